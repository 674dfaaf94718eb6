/*
 * One tab of the main screen, built through newInstance with an optional argument bundle. onCreate
 * copies the "index" argument into the inherited index field. onCreateView inflates the tab's own
 * layout. onViewCreated then hands the web view in that layout to the base class, together with
 * the name of the page function that refreshes this tab. The order of these lifecycle steps means
 * the index is already set before the view exists.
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
import com.lanvodex.swingtrader.android.widgets.webview.MarketActionWebView;

/**
 * Market Action tab.
 */
public class MarketActionFragment extends BaseWebViewFragment<MarketActionWebView> {

    /**
     * With a null bundle no arguments are set, and onCreate then leaves index as it is.
     */
    public static MarketActionFragment newInstance(Bundle arguments) {
        MarketActionFragment fragment = new MarketActionFragment();
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Falls back to -1 when the bundle has no "index" key.
            index = bundle.getInt("index", -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_market_action, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and passes the refresh function name together with the
        // view, so the base class can refresh this tab.
        setWebView(view.findViewById(R.id.fragment_marketAction_webView), Constants.JS_FUNCTION_REFRESH_MARKET_ACTION);
    }
}
