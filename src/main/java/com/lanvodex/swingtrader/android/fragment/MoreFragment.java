/*
 * The More tab is built like the other tabs. newInstance attaches an optional argument bundle.
 * onCreate reads the tab's position from its "index" entry into the inherited field. onCreateView
 * inflates fragment_more, and onViewCreated registers that layout's web view with the base class
 * along with the JavaScript function that refreshes this page.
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
import com.lanvodex.swingtrader.android.widgets.webview.MoreWebView;

/**
 * More tab: links, concierge, terms and logout, reached through the bridge.
 */
public class MoreFragment extends BaseWebViewFragment<MoreWebView> {

    /**
     * A null bundle leaves the fragment without arguments, so onCreate keeps the index it already
     * has.
     */
    public static MoreFragment newInstance(Bundle arguments) {
        MoreFragment fragment = new MoreFragment();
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
            // When the bundle has no "index" key, the index becomes -1.
            index = bundle.getInt("index", -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Called only after super.onViewCreated, with the view looked up by this layout's own id.
        setWebView(view.findViewById(R.id.fragment_more_webView), Constants.JS_FUNCTION_REFRESH_MORE);
    }
}
