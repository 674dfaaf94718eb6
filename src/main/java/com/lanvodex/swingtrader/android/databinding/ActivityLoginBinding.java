/*
 * Typed view holder for the login layout. bind finds the progress bar, the LoginWebView and the
 * head view in that order, throwing with the resource name of the first one missing. It keeps them
 * as final fields under the RelativeLayout root.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.widgets.webview.LoginWebView;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar activityLoginProgressbar;

  @NonNull
  public final LoginWebView activityLoginWebView;

  /**
   * Bound as a plain View, so callers get no type-specific methods without a cast.
   */
  @NonNull
  public final View loginHead;

  private ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar activityLoginProgressbar, @NonNull LoginWebView activityLoginWebView,
      @NonNull View loginHead) {
    this.rootView = rootView;
    this.activityLoginProgressbar = activityLoginProgressbar;
    this.activityLoginWebView = activityLoginWebView;
    this.loginHead = loginHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root; the attachToParent
    // branch then adds it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out of this block on null, leaving id on the missing view; the return
    // inside runs only when all three views are found.
    missingId: {
      id = R.id.activity_login_progressbar;
      ProgressBar activityLoginProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginProgressbar == null) {
        break missingId;
      }

      id = R.id.activity_login_webView;
      LoginWebView activityLoginWebView = ViewBindings.findChildViewById(rootView, id);
      if (activityLoginWebView == null) {
        break missingId;
      }

      id = R.id.login_head;
      View loginHead = ViewBindings.findChildViewById(rootView, id);
      if (loginHead == null) {
        break missingId;
      }

      return new ActivityLoginBinding((RelativeLayout) rootView, activityLoginProgressbar,
          activityLoginWebView, loginHead);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without login_head passes the first two checks and reports that ID's
    // resource name here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
