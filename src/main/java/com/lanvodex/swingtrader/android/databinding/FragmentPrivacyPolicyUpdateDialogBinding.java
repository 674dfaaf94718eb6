/*
 * Binds the privacy-policy update dialog layout, exposing its accept button and two text views as
 * typed fields. inflate builds the tree, optionally adds it to a parent, then defers to bind. bind
 * resolves the three views by id in order and throws a NullPointerException naming the first one
 * it cannot find. The root is cast to RelativeLayout, so a tree with a different root type fails
 * with ClassCastException after all lookups succeed.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvodex.swingtrader.android.R;

public final class FragmentPrivacyPolicyUpdateDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAccept;

  @NonNull
  public final TextView ppMessageView;

  @NonNull
  public final TextView ppTitleView;

  private FragmentPrivacyPolicyUpdateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAccept, @NonNull TextView ppMessageView,
      @NonNull TextView ppTitleView) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.ppMessageView = ppMessageView;
    this.ppTitleView = ppTitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyUpdateDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only matters for layout params; attachment is done separately so that
    // bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_privacy_policy_update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyUpdateDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_accept;
      Button btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.pp_message_view;
      TextView ppMessageView = ViewBindings.findChildViewById(rootView, id);
      if (ppMessageView == null) {
        break missingId;
      }

      id = R.id.pp_title_view;
      TextView ppTitleView = ViewBindings.findChildViewById(rootView, id);
      if (ppTitleView == null) {
        break missingId;
      }

      // The cast comes last, after every child lookup has passed, so a missing child is reported
      // before a wrong root type would be.
      return new FragmentPrivacyPolicyUpdateDialogBinding((RelativeLayout) rootView, btnAccept,
          ppMessageView, ppTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
