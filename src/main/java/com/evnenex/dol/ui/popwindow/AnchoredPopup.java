/*
 * Wraps a focusable PopupWindow as wide as the screen and as tall as its content. It is shown
 * either below an anchor view or, with no anchor, at the bottom center of the screen. The popup is
 * created in the constructor but appears only when show() is called.
 */
package com.evnenex.dol.ui.popwindow;

import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class AnchoredPopup {
    private View anchor;
    private View root;
    public PopupWindow popup;


    public AnchoredPopup(View root, View anchor) {
        this.anchor = anchor;
        this.root = root;

        popup = new PopupWindow(root,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,true);
        //如果为true，则在点击Popup窗口之外时会隐藏Popup窗口。
        root.measure(0, 0);
    }

    /**
     * dismiss and setDismissListener do nothing while popup is null.
     */
    public void dismiss() {
        if (popup != null)
            popup.dismiss();
    }

    public PopupWindow getPopup() {
        return popup;
    }


    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        if (popup != null) {
            popup.setOnDismissListener(listener);
        }
    }

    public void show() {
        if (anchor != null) {
            popup.showAsDropDown(anchor);
        }else{
            popup.showAtLocation(root, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
