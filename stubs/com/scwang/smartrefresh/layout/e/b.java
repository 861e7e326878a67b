// Stands in for SmartRefreshLayout 1.x's SmartUtil under its shrunk name: dp to px.
package com.scwang.smartrefresh.layout.e;

import android.content.res.Resources;

public class b {
    public static int d(float dpValue) {
        return (int) (0.5f + dpValue * Resources.getSystem().getDisplayMetrics().density);
    }
}
