// Stand-in for the kiba bottom-navigation library (no registry serves it): a row of tabs, each an
// icon above its title; a tap selects the tab, shows its active icon and tells the listener.
package com.kiba.bottomnavigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigationView extends LinearLayout {
    private final List<BottomNavigationItem> items = new ArrayList<>();
    private OnNavigationItemSelectListener listener;
    private int currentPosition = 0;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItems(List<BottomNavigationItem> newItems) {
        for (BottomNavigationItem item : newItems) {
            final int position = items.size();
            items.add(item);
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(item.inactiveIcon);
            tab.addView(icon, new LayoutParams(Utils.dip2px(getContext(), 24), Utils.dip2px(getContext(), 24)));
            TextView title = new TextView(getContext());
            title.setText(item.title);
            title.setTextSize(12);
            tab.addView(title);
            tab.setOnClickListener(v -> setTab(position));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setNavigationItemSelectListener(OnNavigationItemSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Selects the tab, even when it is already selected, and tells the listener.
     */
    public void setTab(int position) {
        currentPosition = position;
        for (int i = 0; i < items.size(); i++) {
            showActive(i, i == position);
        }
        if (listener != null) {
            listener.onSelected(this, getChildAt(position), position);
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void resetActiveItemToDefault(int position) {
        showActive(position, false);
    }

    public void setItemToActive(int position) {
        showActive(position, true);
    }

    private void showActive(int position, boolean active) {
        BottomNavigationItem item = items.get(position);
        LinearLayout tab = (LinearLayout) getChildAt(position);
        ((ImageView) tab.getChildAt(0)).setImageResource(active ? item.activeIcon : item.inactiveIcon);
        ((TextView) tab.getChildAt(1)).setTextColor(active ? 0xFF0B3D91 : 0xFF757575);
    }
}
