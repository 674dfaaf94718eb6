/*
 * Binds the fragment_market_action layout to typed references under a FrameLayout root: a
 * MarketActionWebView, a ProgressBar and a PtrFrameLayout. Both inflate overloads build the tree
 * and delegate to bind. bind looks up the three children by id and either returns a complete
 * holder or throws, naming the first missing id.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.widgets.webview.MarketActionWebView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class FragmentMarketActionBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MarketActionWebView fragmentMarketActionWebView;

    @NonNull
    public final ProgressBar fragmentProgressbar;

    @NonNull
    public final PtrFrameLayout fragmentPtrFrameLayout;

    /**
     * Called only from bind once all three views are known to be non-null.
     */
    private FragmentMarketActionBinding(@NonNull FrameLayout rootView,
                                        @NonNull MarketActionWebView fragmentMarketActionWebView,
                                        @NonNull ProgressBar fragmentProgressbar,
                                        @NonNull PtrFrameLayout fragmentPtrFrameLayout) {
        this.rootView = rootView;
        this.fragmentMarketActionWebView = fragmentMarketActionWebView;
        this.fragmentProgressbar = fragmentProgressbar;
        this.fragmentPtrFrameLayout = fragmentPtrFrameLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMarketActionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller places the returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarketActionBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // attach is left false so that bind is handed the inflated root rather than the parent,
        // which the inflater returns when attaching.
        View root = inflater.inflate(R.layout.fragment_market_action, parent, false);
        // When true, the parent must be non-null for addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarketActionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The web view is checked first, then the progress bar, then the pull-to-refresh
            // frame, so that order decides the reported id.
            id = R.id.fragment_marketAction_webView;
            MarketActionWebView fragmentMarketActionWebView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentMarketActionWebView == null) {
                break missingId;
            }

            // The ids fragment_progressbar and fragment_ptrFrameLayout also appear in other
            // bindings here. The search is limited to this rootView, so the same id in another
            // layout does not interfere.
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

            // Reached only when all three lookups succeeded. The cast requires the root to be a
            // FrameLayout.
            return new FragmentMarketActionBinding((FrameLayout) rootView,
                    fragmentMarketActionWebView, fragmentProgressbar, fragmentPtrFrameLayout);
        }
        // For example, if only the progress bar is missing, id is left at fragment_progressbar,
        // and that resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
