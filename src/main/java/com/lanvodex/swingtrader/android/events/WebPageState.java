/*
 * Loading stages of a WebView page: started, progressing, finished, or stopped.
 */
package com.lanvodex.swingtrader.android.events;

public enum WebPageState {
    ON_PAGE_START,
    ON_PAGE_FINISHED,
    ON_PROGRESS,
    ON_STOP_LOADING
}
