/*
 * Shows past trades in a web view with pull-to-refresh, plus search and year filtering driven by
 * event-bus messages. A pull reloads the base class's web view. The base's refresh start and end
 * hooks are announced to other subscribers as FilterEvents of type refreshing and refreshed. Bus
 * registration spans onCreateView to onDestroyView.
 */
package com.lanvodex.swingtrader.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanvodex.swingtrader.android.R;
import com.lanvodex.swingtrader.android.events.FilterEvent;
import com.lanvodex.swingtrader.android.utils.Constants;
import com.lanvodex.swingtrader.android.widgets.webview.PastTradesWebView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PastTradesFragment extends BaseWebViewFragment<PastTradesWebView> {

    private EventBus eventBus;
    private PastTradesWebView pastTradesWebView;

    public static PastTradesFragment newInstance(Bundle arguments) {
        PastTradesFragment pastTradesFragment = new PastTradesFragment();
        if (arguments != null) {
            pastTradesFragment.setArguments(arguments);
        }
        return pastTradesFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // No arguments leave index at 0; arguments without "index" give -1.
        if (bundle  != null) {
            index = bundle.getInt("index",-1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        eventBus = EventBus.getDefault();
        eventBus.register(this);

        return inflater.inflate(R.layout.fragment_past_trades, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pastTradesWebView = view.findViewById(R.id.fragment_pastTrades_webView);

        setWebView(pastTradesWebView, Constants.JS_FUNCTION_REFRESH_PAST_TRADES);

        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The reload is posted to the layout's queue so it runs after this pull callback
                // returns, and the null check covers a web view gone by then.
                ptrFrameLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            webView.reload();
                        }
                    }
                });
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed when top >= 0 and innerTop >= 300, or when top is exactly -1
                // and innerTop >= 60. For example, top 0 with innerTop 100 is refused, while top
                // -1 with innerTop 100 is accepted.
                return (top >= 0 && innerTop >= 300) || (top == -1 && innerTop >= 60);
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
        // Only the exact message "PastTradesFragment:toggleSearch" starts the page search; other
        // String events, such as "onLeftDetailPage", are ignored.
        if (string.equals(getClass().getSimpleName().concat(":toggleSearch"))) {
            pastTradesWebView.loadUrl("javascript:searchPastTrades()");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterYears(FilterEvent filterEvent) {
        // Acts only on events without a type. The refreshing and refreshed events this fragment
        // posts itself carry a type and a null year, so this check also keeps getYear() from being
        // read on them. The default year label maps to "0", and any other label is passed on
        // unchanged.
        if (filterEvent.getFilterType() == null) {
            if (!filterEvent.getYear().equals(getString(R.string.year_selector_default))) {
                pastTradesWebView.loadUrl(Constants.JS_FUNCTION_FILTER_PAST_TRADES(filterEvent.getYear()));
            } else {
                pastTradesWebView.loadUrl(Constants.JS_FUNCTION_FILTER_PAST_TRADES("0"));
            }
        }
    }

    @Override
    public void onRefreshingBegin() {
        super.onRefreshingBegin();

        // The year is null and the type is set, so filterYears in this fragment ignores this
        // event.
        FilterEvent filterEvent = new FilterEvent(null);
        filterEvent.setFilterType(FilterEvent.Type.refreshing);
        eventBus.post(filterEvent);

    }

    @Override
    public void onRefreshingComplete() {
        super.onRefreshingComplete();

        FilterEvent filterEvent = new FilterEvent(null);
        filterEvent.setFilterType(FilterEvent.Type.refreshed);
        eventBus.post(filterEvent);

    }
}
