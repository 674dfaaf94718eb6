/*
 * Binds the fragment_more layout to typed references under a FrameLayout root: a MoreWebView, a
 * ProgressBar and a PtrFrameLayout. inflate builds the tree and passes its root to bind. bind
 * resolves the three children and constructs the holder only when every lookup succeeds; otherwise
 * it throws with the first missing id's resource name.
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
import com.lanvodex.swingtrader.android.widgets.webview.MoreWebView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public final class FragmentMoreBinding implements ViewBinding {
    /**
     * Private root returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final MoreWebView fragmentMoreWebView;

    @NonNull
    public final ProgressBar fragmentProgressbar;

    @NonNull
    public final PtrFrameLayout fragmentPtrFrameLayout;

    private FragmentMoreBinding(@NonNull FrameLayout rootView,
                                @NonNull MoreWebView fragmentMoreWebView,
                                @NonNull ProgressBar fragmentProgressbar,
                                @NonNull PtrFrameLayout fragmentPtrFrameLayout) {
        this.rootView = rootView;
        this.fragmentMoreWebView = fragmentMoreWebView;
        this.fragmentProgressbar = fragmentProgressbar;
        this.fragmentPtrFrameLayout = fragmentPtrFrameLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so no container layout params are built for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attach is false so that bind always receives the layout root. Adding to the parent, if
        // requested, follows.
        View root = inflater.inflate(R.layout.fragment_more, parent, false);
        // Requires a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMoreBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up so the code after the block can report it.
        int id;
        missingId: {
            // Lookup order is web view, progress bar, then the pull-to-refresh frame, and the
            // first failure ends the search.
            id = R.id.fragment_more_webView;
            MoreWebView fragmentMoreWebView = ViewBindings.findChildViewById(rootView, id);
            if (fragmentMoreWebView == null) {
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

            // Reached only when all three views were found. The root must be a FrameLayout for the
            // cast.
            return new FragmentMoreBinding((FrameLayout) rootView, fragmentMoreWebView,
                    fragmentProgressbar, fragmentPtrFrameLayout);
        }
        // For example, if the PtrFrameLayout is absent, the first two lookups pass, id stays at
        // fragment_ptrFrameLayout, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
