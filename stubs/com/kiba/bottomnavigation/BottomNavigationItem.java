// Stand-in for the kiba bottom-navigation library (no registry serves it): one tab of BottomNavigationView.
package com.kiba.bottomnavigation;

public class BottomNavigationItem {
    final String title;
    final int inactiveIcon;
    final int activeIcon;

    public BottomNavigationItem(String title, int inactiveIcon, int activeIcon) {
        this.title = title;
        this.inactiveIcon = inactiveIcon;
        this.activeIcon = activeIcon;
    }
}
