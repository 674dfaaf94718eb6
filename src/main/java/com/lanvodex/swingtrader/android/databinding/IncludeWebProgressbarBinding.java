/*
 * Binds the web progress-bar include layout, a LinearLayout root holding one ProgressBar. inflate
 * produces the tree and passes it to bind, which finds the bar by id, casts the root and returns
 * the binding. If the bar is absent, bind throws a NullPointerException with the id's resource
 * name.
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

public final class IncludeWebProgressbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar activityMainIncludeProgressbar;

  private IncludeWebProgressbarBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar activityMainIncludeProgressbar) {
    this.rootView = rootView;
    this.activityMainIncludeProgressbar = activityMainIncludeProgressbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeWebProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults to no parent and no attachment, so the returned root is detached and the caller
    // must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeWebProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_web_progressbar, parent, false);
    // When true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeWebProgressbarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.activity_main_include_progressbar;
      ProgressBar activityMainIncludeProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (activityMainIncludeProgressbar == null) {
        break missingId;
      }

      return new IncludeWebProgressbarBinding((LinearLayout) rootView,
          activityMainIncludeProgressbar);
    }
    // Reached only after the break, so id here is activity_main_include_progressbar, the sole
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
