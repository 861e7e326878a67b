/*
 * Wraps a focusable PopupWindow that fills the screen with a white background and is shown
 * centered as soon as it is constructed. Callers take getPopup() to add dismiss listeners or to
 * close it. With an anchor it is also placed below that anchor. show() repeats the same placement
 * steps.
 */
package com.evnenex.dol.ui.popwindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class FullScreenPopup {
    private View anchor;
    private View root;
    public PopupWindow popup;


    public FullScreenPopup(View root, View anchor) {
        this.anchor = anchor;
        this.root = root;


        popup = new PopupWindow(root, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popup.showAtLocation(root, Gravity.CENTER, 0, 0);
        popup.setOutsideTouchable(false);
        popup.setFocusable(true);
        popup.setTouchable(true);

        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        if (anchor != null) {
            popup.showAsDropDown(anchor);
        }
    }

    public PopupWindow getPopup() {
        return popup;
    }

    public void show() {
        popup.showAtLocation(root, Gravity.CENTER, 0, 0);
        if (anchor != null) {
            popup.showAsDropDown(anchor, 0, 0);
        }
    }

}
