// Stands in for SmartRefreshLayout 1.x's InternalClassics (base of the classic footer), fields and super methods under their shrunk names.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public abstract class InternalClassics<T extends InternalClassics> extends RelativeLayout {
    protected SpinnerStyle c = SpinnerStyle.Translate; // spinner style
    protected TextView e;  // title
    protected ImageView f; // arrow
    protected ImageView g; // progress
    protected ArrowDrawable i; // arrow drawable
    protected ProgressDrawable j; // progress drawable
    protected int n = 500; // finish duration (ms)

    public InternalClassics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // setPrimaryColor: the background
    @SuppressWarnings("unchecked")
    public T A(int primaryColor) {
        setBackgroundColor(primaryColor);
        return (T) this;
    }

    // setAccentColor: title, arrow and progress
    @SuppressWarnings("unchecked")
    public T r(int accentColor) {
        e.setTextColor(accentColor);
        if (i != null) i.setColor(accentColor);
        if (j != null) j.setColor(accentColor);
        return (T) this;
    }

    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) A(colors[0]);
        if (colors.length > 1) r(colors[1]);
    }

    // show and turn the progress
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if (g.getVisibility() != VISIBLE) {
            g.setVisibility(VISIBLE);
            Drawable drawable = g.getDrawable();
            if (drawable instanceof Animatable) ((Animatable) drawable).start();
        }
    }

    // stop and hide the progress
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        Drawable drawable = g.getDrawable();
        if (drawable instanceof Animatable && ((Animatable) drawable).isRunning()) ((Animatable) drawable).stop();
        g.setVisibility(GONE);
        return n;
    }
}
