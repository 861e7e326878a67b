package com.evnenex.dol.ui.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evnenex.dol.R;

/**
 * Bubble above the clarity button that offers the HD source. A tap on it calls the listener and
 * closes the bubble.
 */
public class HdBubblePopup extends PopupWindow {
    private final Activity activity;
    private final View contentView;

    public HdBubblePopup(Activity activity, HdBubbleClickListener listener) {
        super(activity);
        this.activity = activity;
        contentView = LayoutInflater.from(activity).inflate(R.layout.pop_hd_bubble, null, false);
        contentView.findViewById(R.id.dbtS).setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick();
            }
            dismiss();
        });
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Shows the bubble centred above the anchor; does nothing while it is already showing or the
     * activity is finishing.
     */
    public void showAt(TextView anchor) {
        if (isShowing() || activity.isFinishing()) {
            return;
        }
        contentView.measure(0, 0);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int x = location[0] + anchor.getWidth() / 2 - contentView.getMeasuredWidth() / 2;
        int y = location[1] - contentView.getMeasuredHeight();
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }

    public interface HdBubbleClickListener {
        void onClick();
    }
}
