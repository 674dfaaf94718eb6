// Stand-in for the kiba bottom-navigation library (no registry serves it): unit conversion.
package com.kiba.bottomnavigation;

import android.content.Context;

public class Utils {
    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
