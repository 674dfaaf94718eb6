/*
 * Binds the main content layout to typed fields: a RelativeLayout root holding a
 * BottomNavigationView and a MyViewPager. Both inflate overloads inflate the content_main layout
 * and delegate to bind. bind resolves the two children and throws before construction if either is
 * absent.
 */
package com.lanvodex.swingtrader.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.widgets.MyViewPager;
import com.kiba.bottomnavigation.BottomNavigationView;

public final class ContentMainBinding implements ViewBinding {
    /**
     * Private root, exposed through getRoot as a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BottomNavigationView activityMainBottomNavigation;

    @NonNull
    public final MyViewPager activityMainViewPager;

    private ContentMainBinding(@NonNull RelativeLayout rootView,
                               @NonNull BottomNavigationView activityMainBottomNavigation,
                               @NonNull MyViewPager activityMainViewPager) {
        this.rootView = rootView;
        this.activityMainBottomNavigation = activityMainBottomNavigation;
        this.activityMainViewPager = activityMainViewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentMainBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating with attach false and adding the view afterwards keeps bind's argument the
        // inflated layout root, never the parent. The parent still supplies the root's layout
        // params.
        View root = inflater.inflate(R.layout.content_main, parent, false);
        // attachToParent true with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentMainBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The navigation view is checked first, so if both children are missing the exception
            // names this id.
            id = R.id.activity_main_bottom_navigation;
            BottomNavigationView activityMainBottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (activityMainBottomNavigation == null) {
                break missingId;
            }

            // id is reassigned before each lookup, so it always names the view currently being
            // searched for.
            id = R.id.activity_main_viewPager;
            MyViewPager activityMainViewPager = ViewBindings.findChildViewById(rootView, id);
            if (activityMainViewPager == null) {
                break missingId;
            }

            // Returned only when both lookups succeeded. The root must be a RelativeLayout for
            // this cast to pass.
            return new ContentMainBinding((RelativeLayout) rootView, activityMainBottomNavigation,
                    activityMainViewPager);
        }
        // getResourceName converts the failing int id into its resource name so the message
        // identifies the view rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
