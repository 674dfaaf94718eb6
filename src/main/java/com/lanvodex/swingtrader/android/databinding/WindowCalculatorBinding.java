/*
 * Binds the calculator window layout, a PercentFrameLayout root holding a CalculatorWebView, a
 * FloatingActionButton and a ProgressBar. inflate builds the tree and calls bind. bind looks the
 * three views up by id in the order calculator, dismiss button, loading bar. It then either
 * returns a binding whose final fields point at them or throws a NullPointerException naming the
 * first missing id. getRoot returns the root typed as PercentFrameLayout.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.percentlayout.widget.PercentFrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.widgets.webview.CalculatorWebView;

public final class WindowCalculatorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose narrowed return type spares callers a cast.
   */
  @NonNull
  private final PercentFrameLayout rootView;

  @NonNull
  public final CalculatorWebView fragmentTradesWindowCalc;

  @NonNull
  public final FloatingActionButton fragmentTradesWindowDismiss;

  @NonNull
  public final ProgressBar fragmentTradesWindowLoading;

  private WindowCalculatorBinding(@NonNull PercentFrameLayout rootView,
      @NonNull CalculatorWebView fragmentTradesWindowCalc,
      @NonNull FloatingActionButton fragmentTradesWindowDismiss,
      @NonNull ProgressBar fragmentTradesWindowLoading) {
    this.rootView = rootView;
    this.fragmentTradesWindowCalc = fragmentTradesWindowCalc;
    this.fragmentTradesWindowDismiss = fragmentTradesWindowDismiss;
    this.fragmentTradesWindowLoading = fragmentTradesWindowLoading;
  }

  @Override
  @NonNull
  public PercentFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WindowCalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WindowCalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, which may be null, only informs the root's layout params here; the separate addView
    // below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.window_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WindowCalculatorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_trades_window_calc;
      CalculatorWebView fragmentTradesWindowCalc = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTradesWindowCalc == null) {
        break missingId;
      }

      // For example, a layout that has the calculator view but no dismiss button stops here and
      // reports fragment_trades_window_dismiss, without looking up the loading bar.
      id = R.id.fragment_trades_window_dismiss;
      FloatingActionButton fragmentTradesWindowDismiss = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTradesWindowDismiss == null) {
        break missingId;
      }

      id = R.id.fragment_trades_window_loading;
      ProgressBar fragmentTradesWindowLoading = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTradesWindowLoading == null) {
        break missingId;
      }

      return new WindowCalculatorBinding((PercentFrameLayout) rootView, fragmentTradesWindowCalc,
          fragmentTradesWindowDismiss, fragmentTradesWindowLoading);
    }
    // getResourceName gives the full resource name of the failing id, which concat appends to the
    // fixed prefix to form the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
