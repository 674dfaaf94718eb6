/*
 * Binds the dialog_grace_period layout to typed references under a ConstraintLayout root: an
 * update button, close and warning images, and title and description text views. inflate builds
 * the tree and hands its root to bind. bind resolves the five children in a fixed order and
 * returns a holder only when none is missing; otherwise it throws with the resource name of the
 * first absent id.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvodex.swingtrader.android.R;

public final class DialogGracePeriodBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvGraceDescription;

  @NonNull
  public final TextView tvGraceTitle;

  /**
   * Called only from bind after every argument has passed its null check.
   */
  private DialogGracePeriodBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUpdate,
      @NonNull ImageView ivClose, @NonNull ImageView ivWarning,
      @NonNull TextView tvGraceDescription, @NonNull TextView tvGraceTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.ivClose = ivClose;
    this.ivWarning = ivWarning;
    this.tvGraceDescription = tvGraceDescription;
    this.tvGraceTitle = tvGraceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGracePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGracePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so that bind below always receives the inflated root, even when it
    // is then added to the parent.
    View root = inflater.inflate(R.layout.dialog_grace_period, parent, false);
    // A true flag with a null parent fails inside addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGracePeriodBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order btnUpdate, ivClose, ivWarning, tvGraceDescription, tvGraceTitle,
      // and that order decides which id is reported when several are missing.
      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivWarning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tvGraceDescription;
      TextView tvGraceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGraceDescription == null) {
        break missingId;
      }

      id = R.id.tvGraceTitle;
      TextView tvGraceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGraceTitle == null) {
        break missingId;
      }

      // Reached only when all five views exist. The cast requires the layout root to be a
      // ConstraintLayout.
      return new DialogGracePeriodBinding((ConstraintLayout) rootView, btnUpdate, ivClose, ivWarning,
          tvGraceDescription, tvGraceTitle);
    }
    // Reached by any break. For example, if ivClose and tvGraceTitle are both absent, the break at
    // ivClose fires first, so the message names ivClose.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
