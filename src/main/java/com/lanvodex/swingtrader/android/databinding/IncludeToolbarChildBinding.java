/*
 * Binds the toolbar include layout, which holds three image views (next arrow, previous arrow,
 * search) and two text views (title, year selector) under a RelativeLayout root. inflate creates
 * the tree and hands it to bind. bind resolves the five children by id one after another and stops
 * at the first absent one, throwing a NullPointerException that names it. Otherwise it casts the
 * root and calls the private constructor. Every field is final and set once, so an instance always
 * refers to the views it was bound to.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvodex.swingtrader.android.R;

public final class IncludeToolbarChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityMainImageViewNextArrow;

  @NonNull
  public final ImageView activityMainImageViewPreviousArrow;

  @NonNull
  public final ImageView activityMainImageViewSearch;

  @NonNull
  public final TextView activityMainTextViewTitle;

  @NonNull
  public final TextView activityMainYearSelectorTextView;

  /**
   * Parameter order matches the order in which bind looks the views up, and each argument is
   * stored unchanged in the field of the same name.
   */
  private IncludeToolbarChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityMainImageViewNextArrow,
      @NonNull ImageView activityMainImageViewPreviousArrow,
      @NonNull ImageView activityMainImageViewSearch, @NonNull TextView activityMainTextViewTitle,
      @NonNull TextView activityMainYearSelectorTextView) {
    this.rootView = rootView;
    this.activityMainImageViewNextArrow = activityMainImageViewNextArrow;
    this.activityMainImageViewPreviousArrow = activityMainImageViewPreviousArrow;
    this.activityMainImageViewSearch = activityMainImageViewSearch;
    this.activityMainTextViewTitle = activityMainTextViewTitle;
    this.activityMainYearSelectorTextView = activityMainYearSelectorTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeToolbarChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the manual addView when attachToParent is true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.include_toolbar_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeToolbarChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With five lookups, the thrown message reflects only the first gap: if both the search icon
    // and the title are absent, only activity_main_imageView_search is reported, since its lookup
    // runs third and the title's fourth.
    missingId: {
      id = R.id.activity_main_imageView_nextArrow;
      ImageView activityMainImageViewNextArrow = ViewBindings.findChildViewById(rootView, id);
      if (activityMainImageViewNextArrow == null) {
        break missingId;
      }

      id = R.id.activity_main_imageView_previousArrow;
      ImageView activityMainImageViewPreviousArrow = ViewBindings.findChildViewById(rootView, id);
      if (activityMainImageViewPreviousArrow == null) {
        break missingId;
      }

      id = R.id.activity_main_imageView_search;
      ImageView activityMainImageViewSearch = ViewBindings.findChildViewById(rootView, id);
      if (activityMainImageViewSearch == null) {
        break missingId;
      }

      id = R.id.activity_main_textView_title;
      TextView activityMainTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (activityMainTextViewTitle == null) {
        break missingId;
      }

      id = R.id.activity_main_year_selector_textView;
      TextView activityMainYearSelectorTextView = ViewBindings.findChildViewById(rootView, id);
      if (activityMainYearSelectorTextView == null) {
        break missingId;
      }

      // The RelativeLayout cast runs after all five lookups, so a wrong root type surfaces as
      // ClassCastException only when every child was found.
      return new IncludeToolbarChildBinding((RelativeLayout) rootView,
          activityMainImageViewNextArrow, activityMainImageViewPreviousArrow,
          activityMainImageViewSearch, activityMainTextViewTitle, activityMainYearSelectorTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
