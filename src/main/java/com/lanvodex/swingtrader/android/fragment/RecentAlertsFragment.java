/*
 * Shows recent alerts in a web view with pull-to-refresh and a search opened by an event-bus
 * message. The web view and its refresh function constant are handed to the base class, and a pull
 * reloads it. The bus registration made in onCreateView is undone in onDestroyView.
 */
package com.lanvodex.swingtrader.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.utils.Constants;
import com.lanvodex.swingtrader.android.widgets.webview.RecentAlertsWebView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecentAlertsFragment extends BaseWebViewFragment<RecentAlertsWebView> {

    private EventBus eventBus;
    private RecentAlertsWebView recentAlertsWebView;

    public static RecentAlertsFragment newInstance(Bundle arguments) {
        RecentAlertsFragment recentAlertsFragment = new RecentAlertsFragment();
        if (arguments != null) {
            recentAlertsFragment.setArguments(arguments);
        }
        return recentAlertsFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments, index stays 0; without an "index" entry, it becomes -1.
        if (bundle  != null) {
            index = bundle.getInt("index",-1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        eventBus = EventBus.getDefault();
        eventBus.register(this);

        return inflater.inflate(R.layout.fragment_recent_alerts, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recentAlertsWebView = view.findViewById(R.id.fragment_recentAlerts_webView);

        setWebView(recentAlertsWebView, Constants.JS_FUNCTION_REFRESH_RECENT_ALERTS);

        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload runs later from the layout's queue, after the pull callback has
                // returned.
                ptrFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        webView.reload();
                    }
                });
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Replaces the default handler's check: refresh happens only when top >= 0 and
                // innerTop >= 90. For example, innerTop 60 is refused and 120 is accepted, and any
                // negative top refuses.
                return top >= 0 && innerTop >= 90;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Must pair with the register in onCreateView, or the next view's register would throw.
        eventBus.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void onInvisibleToUser() {
        super.onInvisibleToUser();
    }

    @Override
    protected void onVisibleToUser() {
        super.onVisibleToUser();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toggleSearch(String string) {
        // Matches only "RecentAlertsFragment:toggleSearch", so the message meant for
        // PastTradesFragment, or "onLeftDetailPage", does nothing here.
        if (string.equals(getClass().getSimpleName().concat(":toggleSearch"))) {
            recentAlertsWebView.loadUrl("javascript:searchRecentAlerts()");
        }
    }
}
