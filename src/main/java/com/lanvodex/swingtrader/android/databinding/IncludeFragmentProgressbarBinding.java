/*
 * Binds the single-progress-bar include layout, whose root is a LinearLayout. inflate creates the
 * tree and forwards it to bind, which finds the progress bar by id, casts the root and returns the
 * binding. If the progress bar is absent, bind throws a NullPointerException carrying the id's
 * resource name.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvodex.swingtrader.android.R;

public final class IncludeFragmentProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar fragmentProgressbar;

  private IncludeFragmentProgressbarBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar fragmentProgressbar) {
    this.rootView = rootView;
    this.fragmentProgressbar = fragmentProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the addView call dereferences
    // it; with false, parent may be null and only shapes the root's layout params.
    View root = inflater.inflate(R.layout.include_fragment_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentProgressbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_progressbar;
      ProgressBar fragmentProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (fragmentProgressbar == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; otherwise the labelled block is left by the break.
      return new IncludeFragmentProgressbarBinding((LinearLayout) rootView, fragmentProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
