/*
 * Wraps the inflated past-trades layout and gives callers typed references to its web view,
 * progress bar and pull-frame layout. Either inflate overload builds the view tree and hands it to
 * bind, which looks up each required child by id and creates the instance through the private
 * constructor. Callers can also call bind directly on a tree inflated elsewhere. The root must be
 * a CoordinatorLayout and all three children must be present, or bind fails.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.widgets.webview.PastTradesWebView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class FragmentPastTradesBinding implements ViewBinding {
  /**
   * Held privately so callers reach the root only through getRoot, whose return type is narrowed
   * to CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final PastTradesWebView fragmentPastTradesWebView;

  @NonNull
  public final ProgressBar fragmentProgressbar;

  @NonNull
  public final PtrFrameLayout fragmentPtrFrameLayout;

  private FragmentPastTradesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull PastTradesWebView fragmentPastTradesWebView,
      @NonNull ProgressBar fragmentProgressbar, @NonNull PtrFrameLayout fragmentPtrFrameLayout) {
    this.rootView = rootView;
    this.fragmentPastTradesWebView = fragmentPastTradesWebView;
    this.fragmentProgressbar = fragmentProgressbar;
    this.fragmentPtrFrameLayout = fragmentPtrFrameLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPastTradesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPastTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, letting parent supply layout params
    // while the add happens below; when attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_past_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPastTradesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_pastTrades_webView;
      // Lookups run in the order web view, progress bar, pull-frame layout, so if several views
      // are absent the exception names the web view's id.
      PastTradesWebView fragmentPastTradesWebView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentPastTradesWebView == null) {
        break missingId;
      }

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

      return new FragmentPastTradesBinding((CoordinatorLayout) rootView, fragmentPastTradesWebView,
          fragmentProgressbar, fragmentPtrFrameLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
