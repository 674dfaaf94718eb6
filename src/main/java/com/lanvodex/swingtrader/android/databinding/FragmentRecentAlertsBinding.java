/*
 * Binds the recent-alerts layout, whose FrameLayout root holds a progress bar, a pull-frame layout
 * and a RecentAlertsWebView. Callers get an instance either from inflate, which builds the tree
 * and calls bind, or from bind on an existing tree. The instance then exposes the three children
 * as final fields and the root through getRoot. The fields are set once in the private constructor
 * and never reassigned.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.widgets.webview.RecentAlertsWebView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class FragmentRecentAlertsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar fragmentProgressbar;

  @NonNull
  public final PtrFrameLayout fragmentPtrFrameLayout;

  @NonNull
  public final RecentAlertsWebView fragmentRecentAlertsWebView;

  private FragmentRecentAlertsBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar fragmentProgressbar, @NonNull PtrFrameLayout fragmentPtrFrameLayout,
      @NonNull RecentAlertsWebView fragmentRecentAlertsWebView) {
    this.rootView = rootView;
    this.fragmentProgressbar = fragmentProgressbar;
    this.fragmentPtrFrameLayout = fragmentPtrFrameLayout;
    this.fragmentRecentAlertsWebView = fragmentRecentAlertsWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root receives no container layout
    // params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recent_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentAlertsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is rewritten before each lookup, so after a break it holds exactly the id that failed;
    // for example, if the progress bar is found but the pull-frame layout is not, the message
    // carries the fragment_ptrFrameLayout resource name.
    missingId: {
      id = R.id.fragment_progressbar;
      ProgressBar fragmentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressbar == null) {
        break missingId;
      }

      id = R.id.fragment_ptrFrameLayout;
      PtrFrameLayout fragmentPtrFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPtrFrameLayout == null) {
        break missingId;
      }

      id = R.id.fragment_recentAlerts_webView;
      RecentAlertsWebView fragmentRecentAlertsWebView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecentAlertsWebView == null) {
        break missingId;
      }

      return new FragmentRecentAlertsBinding((FrameLayout) rootView, fragmentProgressbar,
          fragmentPtrFrameLayout, fragmentRecentAlertsWebView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
