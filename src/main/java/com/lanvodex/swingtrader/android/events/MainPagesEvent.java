/*
 * Event value carrying a WebPageState plus optional details from a WebView: the view itself, a
 * load progress or a URL, and an index. Each constructor fills only its own fields, so the rest
 * stay null, 0 or -1.
 */
package com.lanvodex.swingtrader.android.events;

import android.webkit.WebView;

public class MainPagesEvent {
    private WebPageState state;
    private String url;
    private WebView view;
    private int progress;
    /**
     * -1 means no index was given; only the four-argument constructor sets it.
     */
    private int index = -1;

    public MainPagesEvent(WebPageState state) {
        this.state = state;
    }

    public MainPagesEvent(WebPageState state, WebView view, int progress) {
        this.state = state;
        this.progress = progress;
        this.view = view;
    }

    public MainPagesEvent(WebPageState state, WebView view, String url) {
        this.state = state;
        this.view = view;
        this.url = url;
    }

    public MainPagesEvent(WebPageState state, WebView view, String url, int index) {
        this.state = state;
        this.view = view;
        this.url = url;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public int getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public WebView getView() {
        return view;
    }

    public WebPageState getWebPageState() {
        return state;
    }
}
