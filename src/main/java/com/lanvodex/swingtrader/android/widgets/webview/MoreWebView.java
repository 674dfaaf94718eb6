/*
 * Variant of the shared web view in which Back first dispatches a synthetic touch move and then
 * steps back. When no history remains, it posts the string "onLeftDetailPage". Links starting with
 * mailto: are handed to an email app instead of being loaded.
 */
package com.lanvodex.swingtrader.android.widgets.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import org.greenrobot.eventbus.EventBus;

public class MoreWebView extends BaseWebView {
    public MoreWebView(Context context) {
        super(context);
    }

    public MoreWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onKeyBack() {
        // A synthetic ACTION_MOVE at (0, 0) is dispatched as if a finger moved, so this view's
        // touch handling, including the inherited getTop call, runs before the step back.
        MotionEvent motionEvent = MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 0, 0, 0);
        dispatchTouchEvent(motionEvent);

        super.onKeyBack();

        // Checked after the step back, so it posts only when this step reached the start of
        // history.
        if(!canGoBack()){
            resetTitle();
        }
    }

    private void resetTitle(){
        // Posts a bare String, so only subscribers that accept String events receive it.
        EventBus.getDefault().post("onLeftDetailPage");
    }

    @Override
    protected void setCustomWebViewClient() {
        setWebViewClient(new MoreWebViewClient());
        // A long-click listener that returns false does not consume the press, so default
        // long-press handling still runs.
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
    }

    private class MoreWebViewClient extends BaseWebViewClient{
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Example: "mailto:x?subject=y" gives data of the whole URL and EXTRA_EMAIL of
            // {"x?subject=y"}, because only the prefix text is removed. The link counts as handled
            // even when no app can take it.
            if(url.startsWith("mailto:")){
                String[] email={url.replace("mailto:","")};
                Intent intent=new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse(url));
                intent.putExtra(Intent.EXTRA_EMAIL,email);
                try {
                    getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // No mail application is installed; the link does nothing.
                    e.printStackTrace();
                }
                return true;
            }
            // Other URLs load in this view through BaseWebViewClient.
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
