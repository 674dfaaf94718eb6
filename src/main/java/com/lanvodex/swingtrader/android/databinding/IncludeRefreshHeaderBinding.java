/*
 * Binds the refresh-header include layout, giving typed access to its text view and its
 * LoadingBiggy indicator under a RelativeLayout root. An instance comes from inflate, which builds
 * the tree and calls bind, or straight from bind on an existing tree. bind checks the text view
 * first and the indicator second, and throws a NullPointerException naming whichever id is absent
 * first.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvodex.swingtrader.android.R;
import com.razzaghimahdi78.dotsloading.linear.LoadingBiggy;

public final class IncludeRefreshHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView includeRefreshHeaderText;

  /**
   * Typed as the library view class itself, so callers reach its own API without casting.
   */
  @NonNull
  public final LoadingBiggy includeRefreshIndicatorView;

  private IncludeRefreshHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView includeRefreshHeaderText,
      @NonNull LoadingBiggy includeRefreshIndicatorView) {
    this.rootView = rootView;
    this.includeRefreshHeaderText = includeRefreshHeaderText;
    this.includeRefreshIndicatorView = includeRefreshIndicatorView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when asked, so bind always receives
    // the layout's own RelativeLayout root; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.include_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeRefreshHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_refresh_header_text;
      TextView includeRefreshHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (includeRefreshHeaderText == null) {
        break missingId;
      }

      id = R.id.include_refresh_indicator_view;
      LoadingBiggy includeRefreshIndicatorView = ViewBindings.findChildViewById(rootView, id);
      if (includeRefreshIndicatorView == null) {
        break missingId;
      }

      // Both children are non-null by this point, which matches the @NonNull contract on the
      // fields.
      return new IncludeRefreshHeaderBinding((RelativeLayout) rootView, includeRefreshHeaderText,
          includeRefreshIndicatorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
