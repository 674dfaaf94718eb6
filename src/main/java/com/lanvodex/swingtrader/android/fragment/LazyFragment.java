/*
 * Abstract fragment that turns each setUserVisibleHint call into an isVisible update and a visible
 * or invisible callback.
 */
package com.lanvodex.swingtrader.android.fragment;

import androidx.fragment.app.Fragment;

public abstract class LazyFragment extends Fragment {
    protected boolean isVisible = false;
    protected int index;

    protected abstract void onInvisibleToUser();
    protected abstract void onVisibleToUser();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super stores it, so isVisible follows that stored value.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisibleToUser();
        } else {
            isVisible = false;
            onInvisibleToUser();
        }
    }

    public int getIndex() {
        return index;
    }
}
