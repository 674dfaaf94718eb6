/*
 * Binds the welcome screen layout to typed references: a RelativeLayout root, a loading container
 * with a LoadingBiggy indicator, and a title container with title, subtitle and footer text views.
 * Both inflate overloads build the view tree and end in bind. A caller that already has the tree
 * can call bind directly. bind looks up each child by id and constructs the holder only once all
 * six are found, so every public field is set for the holder's whole life.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvodex.swingtrader.android.R;
import com.razzaghimahdi78.dotsloading.linear.LoadingBiggy;

public final class ActivityWelcomeBinding implements ViewBinding {
    /**
     * Outermost view of the layout, kept private and returned by getRoot typed as RelativeLayout
     * rather than plain View.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout activityLoadingContainer;

    @NonNull
    public final LoadingBiggy activityWelcomeLoading;

    @NonNull
    public final TextView welcomeTextViewFooter;

    @NonNull
    public final TextView welcomeTextViewSubtitle;

    @NonNull
    public final TextView welcomeTextViewTitle;

    @NonNull
    public final RelativeLayout welcomeTitleContainer;

    private ActivityWelcomeBinding(@NonNull RelativeLayout rootView,
                                   @NonNull RelativeLayout activityLoadingContainer,
                                   @NonNull LoadingBiggy activityWelcomeLoading,
                                   @NonNull TextView welcomeTextViewFooter,
                                   @NonNull TextView welcomeTextViewSubtitle,
                                   @NonNull TextView welcomeTextViewTitle,
                                   @NonNull RelativeLayout welcomeTitleContainer) {
        this.rootView = rootView;
        this.activityLoadingContainer = activityLoadingContainer;
        this.activityWelcomeLoading = activityWelcomeLoading;
        this.welcomeTextViewFooter = welcomeTextViewFooter;
        this.welcomeTextViewSubtitle = welcomeTextViewSubtitle;
        this.welcomeTextViewTitle = welcomeTextViewTitle;
        this.welcomeTitleContainer = welcomeTitleContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params for the root, so
        // its layout_ attributes go unused until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // Passing the parent with attach set to false lets it supply layout params for the root.
        // Inflating with attach true would return the parent instead, and bind would then search
        // from the wrong view.
        View root = inflater.inflate(R.layout.activity_welcome, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityWelcomeBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id whose
        // lookup failed.
        int id;
        missingId: {
            id = R.id.activity_loading_container;
            // findChildViewById searches the views below rootView, not rootView itself, so each id
            // here must belong to a descendant.
            RelativeLayout activityLoadingContainer = ViewBindings.findChildViewById(rootView, id);
            if (activityLoadingContainer == null) {
                break missingId;
            }

            id = R.id.activity_welcome_loading;
            LoadingBiggy activityWelcomeLoading = ViewBindings.findChildViewById(rootView, id);
            if (activityWelcomeLoading == null) {
                break missingId;
            }

            id = R.id.welcome_textView_footer;
            TextView welcomeTextViewFooter = ViewBindings.findChildViewById(rootView, id);
            if (welcomeTextViewFooter == null) {
                break missingId;
            }

            id = R.id.welcome_textView_subtitle;
            TextView welcomeTextViewSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (welcomeTextViewSubtitle == null) {
                break missingId;
            }

            id = R.id.welcome_textView_title;
            TextView welcomeTextViewTitle = ViewBindings.findChildViewById(rootView, id);
            if (welcomeTextViewTitle == null) {
                break missingId;
            }

            id = R.id.welcome_title_container;
            RelativeLayout welcomeTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (welcomeTitleContainer == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded. The cast requires the layout root to be
            // a RelativeLayout, or it throws ClassCastException.
            return new ActivityWelcomeBinding((RelativeLayout) rootView, activityLoadingContainer,
                    activityWelcomeLoading, welcomeTextViewFooter, welcomeTextViewSubtitle,
                    welcomeTextViewTitle, welcomeTitleContainer);
        }
        // Reached only through a break. For example, if the first three lookups succeed and the
        // subtitle view is absent, id holds the subtitle's id, and getResourceName turns it into a
        // readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
