/*
 * Stacks looping pager pages: the page transformer leaves the current and earlier pages untouched
 * and pulls each later page back over the current one, shrunk and lowered by its distance.
 */
package com.evnenex.dol.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * A looping card pager: the cards after the current one lie stacked under it, each a little
 * smaller and lower.
 */
public class OverlayView extends LoopViewPager {

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // true draws the pages from last to first, so the current page lies on top of the stacked
        // ones.
        setPageTransformer(true, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                if (position <= 0) {
                    page.setTranslationX(0);
                    page.setTranslationY(0);
                    page.setScaleX(1);
                    page.setScaleY(1);
                } else {
                    // At position 1 a page is 90% size and 8% of its height lower; at position 2,
                    // 80% size and 16% lower.
                    float scale = 1 - 0.1f * position;
                    page.setTranslationX(-page.getWidth() * position);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    page.setTranslationY(page.getHeight() * 0.08f * position);
                }
            }
        });
    }
}
