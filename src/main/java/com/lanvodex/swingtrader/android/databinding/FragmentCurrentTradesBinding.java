/*
 * Binds the fragment_current_trades layout to typed references under a CoordinatorLayout root: an
 * ImageView, a CurrentTradesWebView, a ProgressBar and a PtrFrameLayout. The root is also exposed
 * as fragmentCurrentTradesContainer. inflate builds the tree and passes the root to bind. bind
 * takes the container from the root itself, then looks up the four children by id. It builds the
 * holder only if all four are found, and otherwise throws with the name of the first missing id.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.widgets.webview.CurrentTradesWebView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class FragmentCurrentTradesBinding implements ViewBinding {
  /**
   * Private root returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, since bind passes the root for both.
   */
  @NonNull
  public final CoordinatorLayout fragmentCurrentTradesContainer;

  @NonNull
  public final ImageView fragmentCurrentTradesFabCalc;

  @NonNull
  public final CurrentTradesWebView fragmentCurrentTradesWebView;

  @NonNull
  public final ProgressBar fragmentProgressbar;

  @NonNull
  public final PtrFrameLayout fragmentPtrFrameLayout;

  /**
   * Private; bind is the only caller and guarantees every argument is non-null.
   */
  private FragmentCurrentTradesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout fragmentCurrentTradesContainer,
      @NonNull ImageView fragmentCurrentTradesFabCalc,
      @NonNull CurrentTradesWebView fragmentCurrentTradesWebView,
      @NonNull ProgressBar fragmentProgressbar, @NonNull PtrFrameLayout fragmentPtrFrameLayout) {
    this.rootView = rootView;
    this.fragmentCurrentTradesContainer = fragmentCurrentTradesContainer;
    this.fragmentCurrentTradesFabCalc = fragmentCurrentTradesFabCalc;
    this.fragmentCurrentTradesWebView = fragmentCurrentTradesWebView;
    this.fragmentProgressbar = fragmentProgressbar;
    this.fragmentPtrFrameLayout = fragmentPtrFrameLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentTradesBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less inflate; the root's layout_ attributes are not applied by this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Attaching happens separately so that bind
    // always receives the layout's own root.
    View root = inflater.inflate(R.layout.fragment_current_trades, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentTradesBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so that after a break it names the missing view.
    int id;
    missingId: {
      // The root view itself is the container
      CoordinatorLayout fragmentCurrentTradesContainer = (CoordinatorLayout) rootView;

      // findChildViewById skips rootView itself, which is why the container is taken by the cast
      // above instead of a lookup. That cast runs first, so a root of another type fails with
      // ClassCastException before any id is checked.
      id = R.id.fragment_currentTrades_fab_calc;
      ImageView fragmentCurrentTradesFabCalc = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCurrentTradesFabCalc == null) {
        break missingId;
      }

      id = R.id.fragment_currentTrades_webView;
      CurrentTradesWebView fragmentCurrentTradesWebView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCurrentTradesWebView == null) {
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

      // Reached only when all four lookups succeeded.
      return new FragmentCurrentTradesBinding((CoordinatorLayout) rootView,
          fragmentCurrentTradesContainer, fragmentCurrentTradesFabCalc, fragmentCurrentTradesWebView,
          fragmentProgressbar, fragmentPtrFrameLayout);
    }
    // For example, if the web view is missing, the fab lookup has already passed and id holds
    // fragment_currentTrades_webView, which getResourceName turns into the message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
