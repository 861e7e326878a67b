// Stands in for SmartRefreshLayout 1.x's R: the ClassicsFooter styleable, on android attribute ids (ascending) so no library resources are needed.
package com.scwang.smartrefresh.layout;

public final class R {
    public static final class styleable {
        public static final int[] ClassicsFooter = {
                android.R.attr.colorForeground,      // 0 accent color
                android.R.attr.stretchMode,          // 1 spinner style
                android.R.attr.src,                  // 2 arrow drawable
                android.R.attr.maxWidth,             // 3 arrow size
                android.R.attr.maxHeight,            // 4 margin right
                android.R.attr.progressDrawable,     // 5 progress drawable
                android.R.attr.minWidth,             // 6 progress size
                android.R.attr.minHeight,            // 7 drawable size
                android.R.attr.duration,             // 8 finish duration
                android.R.attr.color,                // 9 primary color
                android.R.attr.title,                // 10 failed text
                android.R.attr.titleCondensed,       // 11 finish text
                android.R.attr.summary,              // 12 loading text
                android.R.attr.summaryOn,            // 13 nothing text
                android.R.attr.summaryOff,           // 14 pulling text
                android.R.attr.dialogTitle,          // 15 refreshing text
                android.R.attr.dialogMessage,        // 16 release text
                android.R.attr.labelTextSize,        // 17 title text size
        };
    }
}
