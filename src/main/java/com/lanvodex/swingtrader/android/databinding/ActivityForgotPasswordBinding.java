/*
 * Typed view holder for the forgot-password layout. inflate turns the layout into views. bind then
 * looks up each required child by ID in a fixed order and throws with the resource name of the
 * first one missing. The result keeps final references, so callers need no repeated findViewById
 * calls or casts.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvodex.swingtrader.android.R;
import com.razzaghimahdi78.dotsloading.linear.LoadingBiggy;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final PercentRelativeLayout rootView;

  @NonNull
  public final Button activityForgotPasswordBackToLoginBtn;

  @NonNull
  public final EditText activityForgotPasswordEmailEditText;

  @NonNull
  public final Button activityForgotPasswordSendEmailBtn;

  @NonNull
  public final TextView activityForgotPasswordSubtitleTextView;

  @NonNull
  public final TextView activityForgotPasswordTitleTextView;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it is always the same object as
   * rootView.
   */
  @NonNull
  public final PercentRelativeLayout activityMain;

  /**
   * The dot loading indicator, the same view that ForgotPasswordActivity finds by R.id.avi for its
   * loading helpers.
   */
  @NonNull
  public final LoadingBiggy avi;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView welcomeTextViewFooter;

  @NonNull
  public final TextView welcomeTextViewSubtitle;

  @NonNull
  public final TextView welcomeTextViewTitle;

  @NonNull
  public final RelativeLayout welcomeTitleContainer;

  private ActivityForgotPasswordBinding(@NonNull PercentRelativeLayout rootView,
      @NonNull Button activityForgotPasswordBackToLoginBtn,
      @NonNull EditText activityForgotPasswordEmailEditText,
      @NonNull Button activityForgotPasswordSendEmailBtn,
      @NonNull TextView activityForgotPasswordSubtitleTextView,
      @NonNull TextView activityForgotPasswordTitleTextView,
      @NonNull PercentRelativeLayout activityMain, @NonNull LoadingBiggy avi, @NonNull View divider,
      @NonNull TextView welcomeTextViewFooter, @NonNull TextView welcomeTextViewSubtitle,
      @NonNull TextView welcomeTextViewTitle, @NonNull RelativeLayout welcomeTitleContainer) {
    this.rootView = rootView;
    this.activityForgotPasswordBackToLoginBtn = activityForgotPasswordBackToLoginBtn;
    this.activityForgotPasswordEmailEditText = activityForgotPasswordEmailEditText;
    this.activityForgotPasswordSendEmailBtn = activityForgotPasswordSendEmailBtn;
    this.activityForgotPasswordSubtitleTextView = activityForgotPasswordSubtitleTextView;
    this.activityForgotPasswordTitleTextView = activityForgotPasswordTitleTextView;
    this.activityMain = activityMain;
    this.avi = avi;
    this.divider = divider;
    this.welcomeTextViewFooter = welcomeTextViewFooter;
    this.welcomeTextViewSubtitle = welcomeTextViewSubtitle;
    this.welcomeTextViewTitle = welcomeTextViewTitle;
    this.welcomeTitleContainer = welcomeTitleContainer;
  }

  @Override
  @NonNull
  public PercentRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's own
    // layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that inflate returns the layout's own root; with true it would return
    // parent, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    // Passing true here requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still names the view that was not found.
    int id;
    // Labeled block: any missing view breaks out to the error code below, and the complete path
    // returns from inside, so falling out of the block always means failure.
    missingId: {
      id = R.id.activity_forgot_password_back_to_login_btn;
      // The search covers only rootView's descendants, so the root's own ID never matches here.
      Button activityForgotPasswordBackToLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityForgotPasswordBackToLoginBtn == null) {
        break missingId;
      }

      id = R.id.activity_forgot_password_email_editText;
      EditText activityForgotPasswordEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (activityForgotPasswordEmailEditText == null) {
        break missingId;
      }

      id = R.id.activity_forgot_password_send_email_btn;
      Button activityForgotPasswordSendEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (activityForgotPasswordSendEmailBtn == null) {
        break missingId;
      }

      id = R.id.activity_forgot_password_subtitle_textView;
      TextView activityForgotPasswordSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityForgotPasswordSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.activity_forgot_password_title_textView;
      TextView activityForgotPasswordTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityForgotPasswordTitleTextView == null) {
        break missingId;
      }

      // If the root is not a PercentRelativeLayout, this cast throws ClassCastException instead of
      // the missing-view error.
      PercentRelativeLayout activityMain = (PercentRelativeLayout) rootView;

      id = R.id.avi;
      LoadingBiggy avi = ViewBindings.findChildViewById(rootView, id);
      if (avi == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.welcome_textView_footer;
      TextView welcomeTextViewFooter = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextViewFooter == null) {
        break missingId;
      }

      id = R.id.welcome_textView_subtitle;
      TextView welcomeTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextViewSubtitle == null) {
        break missingId;
      }

      id = R.id.welcome_textView_title;
      TextView welcomeTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTextViewTitle == null) {
        break missingId;
      }

      id = R.id.welcome_title_container;
      RelativeLayout welcomeTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (welcomeTitleContainer == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type, so swapping
      // two TextViews would still compile but bind the wrong views.
      return new ActivityForgotPasswordBinding((PercentRelativeLayout) rootView,
          activityForgotPasswordBackToLoginBtn, activityForgotPasswordEmailEditText,
          activityForgotPasswordSendEmailBtn, activityForgotPasswordSubtitleTextView,
          activityForgotPasswordTitleTextView, activityMain, avi, divider, welcomeTextViewFooter,
          welcomeTextViewSubtitle, welcomeTextViewTitle, welcomeTitleContainer);
    }
    // The name has the form package:type/entry, for example
    // "com.lanvodex.swingtrader.android:id/avi".
    String missingId = rootView.getResources().getResourceName(id);
    // The order of checks decides what is reported: if both avi and divider are absent, the avi
    // check runs first, so only avi is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
