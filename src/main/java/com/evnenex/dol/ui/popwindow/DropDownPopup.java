/*
 * Creates a focusable, content-sized PopupWindow and, when an anchor is given, shows it below that
 * anchor straight away. Callers therefore only build it and keep getPopup() for listeners and
 * dismissal. In landscape the content view is first switched to fullscreen system UI flags.
 */
package com.evnenex.dol.ui.popwindow;

import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;

public class DropDownPopup {
    private View anchor;
    private View content;
    public PopupWindow popup;

    public DropDownPopup(int offset, View content, View anchor) {
        this.anchor = anchor;
        this.content = content;
        if (content.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ScreenUtil.getLandscapeWidth(ResourceUtil.getContext());
            setFullscreen(content);
        } else {
            ScreenUtil.getPortraitWidth(ResourceUtil.getContext());
        }

        popup = new PopupWindow(content, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,true);
        content.measure(0,0);
        // With a null anchor the window is created but not shown here. An offset of 0 uses the
        // plain drop-down call. Any other value shifts the window that many pixels along x; for
        // example, 24 places it 24 pixels from the anchor's left edge.
        if (anchor != null) {
            if (offset == 0) {
                popup.showAsDropDown(anchor);
            } else {
                popup.showAsDropDown(anchor, offset, 0);
            }

        }
    }

    /**
     * On API 19 and up the flags hide the status and navigation bars and lay the view out behind
     * them. Older versions get low-profile plus the same hide and layout flags.
     */
    public static void setFullscreen(View view) {
        view.setSystemUiVisibility(Build.VERSION.SDK_INT >= 19 ? 0x00001000 | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN : View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

    }

    public PopupWindow getPopup() {
        return popup;
    }
}
