/*
 * Extends the shared web view with two behaviors. Back jumps to the oldest page in history instead
 * of one step. When enabled, horizontal swipes post DetailSwitchOverEvent with next or previous on
 * the EventBus. Swipe detection uses a VelocityTracker obtained on demand in onTouchEvent and
 * released at the end of each gesture. Swiping is off by default, and both directions are allowed
 * once it is enabled.
 */
package com.lanvodex.swingtrader.android.widgets.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;

import com.lanvodex.swingtrader.android.events.CurrentTradesCalculatorEvent;
import com.lanvodex.swingtrader.android.events.DetailSwitchOverEvent;

import org.greenrobot.eventbus.EventBus;

public class CurrentTradesWebView extends BaseWebView {
    private boolean canSwipeTradeDetail;
    private VelocityTracker velocityTracker;
    private float startX = 0, startY = 0;
    private int pointerId;
    private float endX = 0, endY = 0;
    /**
     * canSlidingRight gates the right-to-left swipe (next); canSlidingLeft gates the left-to-right
     * swipe (previous).
     */
    private boolean canSlidingLeft, canSlidingRight;

    public CurrentTradesWebView(Context context) {
        super(context);
        canSwipeTradeDetail = false;
        canSlidingLeft = true;
        canSlidingRight = true;
    }

    public CurrentTradesWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        canSwipeTradeDetail = false;
        canSlidingLeft = true;
        canSlidingRight = true;
    }

    public CurrentTradesWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        canSwipeTradeDetail = false;
        canSlidingLeft = true;
        canSlidingRight = true;
    }

    @Override
    protected void onKeyBack() {
        goToHomePage();
    }

    /**
     * Looks back at most 100 entries for the farthest reachable one. Example: with three pages
     * behind the current one, -100 to -4 fail and -3 succeeds, so it goes back three. Through Back
     * it runs only when canGoBack is true, so at least -1 is reachable. If no earlier page remains
     * afterwards, it posts CurrentTradesCalculatorEvent.
     */
    public void goToHomePage() {
        // Find the oldest reachable history entry
        int steps = -100;
        for (int i = -100; i < 0; i++) {
            if (canGoBackOrForward(i)) {
                steps = i;
                break;
            }
        }
        goBackOrForward(steps);
        if (!canGoBack()) {
            setFloatingButtonInvisible();
        }
    }

    private void setFloatingButtonInvisible() {
        EventBus.getDefault().post(new CurrentTradesCalculatorEvent());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is created per gesture because sliding releases it on up or cancel.
        if (canSwipeTradeDetail) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            sliding(event);
        }
        // The swipe check never consumes the event, and the base handler still runs the page's
        // getTop.
        return super.onTouchEvent(event);
    }

    private void sliding(MotionEvent event) {
        velocityTracker.addMovement(event);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            startX = event.getX();
            startY = event.getY();
            pointerId = event.getPointerId(0);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The unit is 100 ms, so velocities are in pixels per 100 ms. ACTION_UP reads the
            // value computed on the last move, since it does not recompute.
            velocityTracker.computeCurrentVelocity(100);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            endX = event.getX();
            endY = event.getY();
            float xLength = endX - startX;
            float yLength = endY - startY;
            // Example: start (500, 300) and end (350, 340) give xLength -150 and yLength 40. That
            // is within 200 vertically and beyond 100 horizontally, so it posts next if the x
            // velocity exceeds 50. A zero xLength falls into the left-to-right branch but fails
            // the 100 px test.
            if (xLength < 0) {
                // RIGHT->LEFT
                if (Math.abs(yLength) < 200 && Math.abs(xLength) > 100 && Math.abs(velocityTracker.getXVelocity(pointerId)) > 50) {
                    if (canSlidingRight) {
                        EventBus.getDefault().post(new DetailSwitchOverEvent(DetailSwitchOverEvent.Direction.next));
                    }
                }
            } else {
                // LEFT->RIGHT
                if (Math.abs(yLength) < 200 && Math.abs(xLength) > 100) {
                    if (canSlidingLeft && Math.abs(velocityTracker.getXVelocity(pointerId)) > 50) {
                        EventBus.getDefault().post(new DetailSwitchOverEvent(DetailSwitchOverEvent.Direction.previous));
                    }
                }
            }
            // Released after the swipe is evaluated; the next touch obtains a fresh tracker.
            releaseVelocityTracker();
        }
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            releaseVelocityTracker();
        }
    }

    private void releaseVelocityTracker() {
        velocityTracker.clear(); //重置
        velocityTracker.recycle(); //回收内存
        velocityTracker = null;
    }

    public boolean canSlidingLeft() {
        return canSlidingLeft;
    }

    public boolean canSlidingRight() {
        return canSlidingRight;
    }

    /**
     * Off by default; when off, no tracker is created and touches go straight to the base handler.
     */
    public void enableSwipeTradeDetail(boolean enable) {
        canSwipeTradeDetail = enable;
    }

    public void setCanSlidingLeft(boolean canSlidingLeft) {
        this.canSlidingLeft = canSlidingLeft;
    }

    public void setCanSlidingRight(boolean canSlidingRight) {
        this.canSlidingRight = canSlidingRight;
    }
}
