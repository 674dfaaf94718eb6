// Stand-in for the kiba bottom-navigation library (no registry serves it): told of each selected tab.
package com.kiba.bottomnavigation;

import android.view.View;

public interface OnNavigationItemSelectListener {
    void onSelected(BottomNavigationView bottomNavigationView, View view, int position);
}
