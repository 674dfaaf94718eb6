/*
 * Typed view holder for the GDPR consent layout. inflate creates the views, and bind checks six
 * required children by ID in order, throwing with the first missing resource name. The found views
 * are exposed as final fields beside the RelativeLayout root.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.widgets.webview.BaseWebView;

public final class ActivityGdprBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final Button btnBackToGdpr;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout btnSection;

  /**
   * If the view with this ID is not a BaseWebView, the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final BaseWebView gdprTermsWebview;

  @NonNull
  public final ScrollView scrollView;

  private ActivityGdprBinding(@NonNull RelativeLayout rootView, @NonNull Button btnAccept,
      @NonNull Button btnBackToGdpr, @NonNull Button btnCancel, @NonNull LinearLayout btnSection,
      @NonNull BaseWebView gdprTermsWebview, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.btnBackToGdpr = btnBackToGdpr;
    this.btnCancel = btnCancel;
    this.btnSection = btnSection;
    this.gdprTermsWebview = gdprTermsWebview;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGdprBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGdprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root rather than parent; when
    // attachToParent is true the root is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_gdpr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGdprBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the error after the block names the first view not found.
    int id;
    missingId: {
      id = R.id.btn_accept;
      // The search covers only rootView's descendants, so the root's own ID never matches.
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.btn_back_to_gdpr;
      Button btnBackToGdpr = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToGdpr == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_section;
      LinearLayout btnSection = ViewBindings.findChildViewById(rootView, id);
      if (btnSection == null) {
        break missingId;
      }

      id = R.id.gdpr_terms_webview;
      BaseWebView gdprTermsWebview = ViewBindings.findChildViewById(rootView, id);
      if (gdprTermsWebview == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityGdprBinding((RelativeLayout) rootView, btnAccept, btnBackToGdpr,
          btnCancel, btnSection, gdprTermsWebview, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if btn_accept and btn_back_to_gdpr are found but btn_cancel is missing, id
    // still holds R.id.btn_cancel and its full resource name goes into the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
