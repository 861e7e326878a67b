/*
 * A small, focusable popup with one text item and an icon on a transparent background, which
 * closes when touched outside. Its size is measured once in the constructor so that showAboveView
 * can center it above an anchor. Tapping the text reports position 0 to the optional
 * PositionListener and then closes the popup.
 */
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
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;

public class TextLinePopup extends PopupWindow {

    private int height;
    private int width;


    public TextLinePopup(Activity activity) {
        super(activity);

        View popupView = LayoutInflater.from(activity).inflate(R.layout.s8recovery_line, null);
        TextView tvItem = popupView.findViewById(R.id.dbtS);
        tvItem.setText(StringResolver.getInstance().getString(597));
        tvItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one, the tap only dismisses.
                if (listener != null)
                    listener.onSelect(0);
                dismiss();
            }
        });

        IconImageView imageView = popupView.findViewById(R.id.dbvY);
        imageView.setMyImageDrawable(619);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(popupView);
        popupView.measure(0, 0);
        // measure(0, 0) uses UNSPECIFIED specs, so these are the content's natural size, which
        // showAboveView needs before the window is laid out.
        height = popupView.getMeasuredHeight();
        width = popupView.getMeasuredWidth();
        // Transparent background
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    public void setListener(PositionListener listener) {
        this.listener = listener;
    }

    private PositionListener listener;

    public interface PositionListener {
        void onSelect(int position);
    }

    public void showAboveView(View anchorView) {
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // Example: an anchor at x 100 that is 200 wide and a popup 80 wide give 100 + 100 - 40 =
        // 160, so both share one center. With the anchor at y 500 and a popup 60 tall, y is 500 -
        // 60 + 20 = 460, so the popup's bottom overlaps the anchor's top by 20 pixels.
        int centerX = location[0] + (anchorView.getWidth() / 2) - (width / 2);
        int centerY = location[1] - height + 20;  // Position above the anchor view

        // Show the popup horizontally centered above the anchor view
        showAtLocation(anchorView, Gravity.NO_GRAVITY, centerX, centerY);
    }
}
