/*
 * Base for the screens in this package. onCreate reads the screen size, then calls the four
 * subclass hooks in a fixed order: layout, toolbar, view lookup, and finally init once the
 * application object is stored. The loading and toast helpers post their work with runOnUiThread,
 * so they can be called from any thread.
 */
package com.lanvodex.swingtrader.android.activity.forgotpassword;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvodex.swingtrader.android.MyApplication;
import com.razzaghimahdi78.dotsloading.linear.LoadingBiggy;

public abstract class BaseActivity extends AppCompatActivity {
    protected MyApplication app;
    protected int width;
    protected int height;
    /**
     * The subclass must assign this, usually in bindViewById, before showLoading or dismissLoading
     * runs; otherwise their posted code throws NullPointerException.
     */
    protected LoadingBiggy loadingIndicatorView;

    protected abstract void initToolbar();

    protected abstract void bindViewById();

    protected abstract void init();

    protected abstract void setContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Runs first so that width and height are already set when any subclass hook runs.
        getDisplayInfo();
        // Comes before bindViewById because views can only be found once the layout is inflated.
        setContentView();
        initToolbar();
        bindViewById();
        // Stored after bindViewById, so only init and later code can rely on app.
        app = (MyApplication) getApplicationContext();
        init();
    }

    private void getDisplayInfo() {
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);
        width = display.widthPixels;
        height = display.heightPixels;
    }

    protected int getScreenHeight() {
        return height;
    }

    protected int getScreenWidth() {
        return width;
    }

    protected void showLoading() {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingIndicatorView == null)
                    throw new NullPointerException("AVLoadingIndicatorView is null, did you forget to init it?");
                if (!loadingIndicatorView.isShown())
                    loadingIndicatorView.setVisibility(View.VISIBLE);
            }
        });
    }

    protected void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingIndicatorView == null)
                    throw new NullPointerException("AVLoadingIndicatorView is null, did you forget to init it?");
                // INVISIBLE keeps the indicator's layout space, so the views around it do not
                // shift.
                if (loadingIndicatorView.isShown())
                    loadingIndicatorView.setVisibility(View.INVISIBLE);
            }
        });
    }


    protected void toast(final String message) {

        runOnUiThread(() -> Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show());
    }

}
