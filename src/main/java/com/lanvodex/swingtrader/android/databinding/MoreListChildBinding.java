/*
 * Binds one row of the more-list layout, a LinearLayout holding an image view and a text view. A
 * caller uses inflate to build the row or bind on an existing one. bind resolves the image view
 * first and the text view second, then builds the instance, or throws a NullPointerException
 * naming the first missing id.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvodex.swingtrader.android.R;

public final class MoreListChildBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fragmentMoreListChildImageView;

  @NonNull
  public final TextView fragmentMoreListChildTextView;

  /**
   * Private so instances come only from bind, which ensures both children were found before
   * construction.
   */
  private MoreListChildBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView fragmentMoreListChildImageView,
      @NonNull TextView fragmentMoreListChildTextView) {
    this.rootView = rootView;
    this.fragmentMoreListChildImageView = fragmentMoreListChildImageView;
    this.fragmentMoreListChildTextView = fragmentMoreListChildTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the row's own root instead of
    // parent, which bind relies on for its LinearLayout cast; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.more_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreListChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_more_list_child_imageView;
      ImageView fragmentMoreListChildImageView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreListChildImageView == null) {
        break missingId;
      }

      // Reached only once the image view is found, so a row missing both views reports the image
      // view's id.
      id = R.id.fragment_more_list_child_textView;
      TextView fragmentMoreListChildTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMoreListChildTextView == null) {
        break missingId;
      }

      return new MoreListChildBinding((LinearLayout) rootView, fragmentMoreListChildImageView,
          fragmentMoreListChildTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
