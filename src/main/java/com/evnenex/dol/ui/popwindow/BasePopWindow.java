package com.evnenex.dol.ui.popwindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.evnenex.dol.R;
import com.evnenex.dol.util.ScreenUtil;

/**
 * Base of the popups that fill the bottom of the screen in portrait and the right side in landscape.
 * The constructor inflates the content through createContentView, so a subclass's bound views exist
 * as soon as super() returns; the size comes from getWindowWidth/getWindowHeight.
 */
public abstract class BasePopWindow extends PopupWindow {
    protected FragmentActivity activity;

    public BasePopWindow(FragmentActivity activity) {
        super(activity);
        this.activity = activity;
        setContentView(createContentView());
        setWidth(getWindowWidth());
        setHeight(getWindowHeight());
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(isPortrait() ? R.style.mypopwindow_anim_style : R.style.right_to_left);
    }

    protected abstract View createContentView();

    protected int getScreenWidth() {
        return ScreenUtil.getScreenWidth(activity);
    }

    protected boolean isPortrait() {
        return true;
    }

    /**
     * Full width in portrait; two fifths of the screen width in landscape.
     */
    protected int getPopupWidth() {
        return isPortrait() ? getScreenWidth() : (getScreenWidth() / 5) * 2;
    }

    protected int getPopupHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int getWindowWidth() {
        return getPopupWidth();
    }

    protected int getWindowHeight() {
        return getPopupHeight();
    }
}
