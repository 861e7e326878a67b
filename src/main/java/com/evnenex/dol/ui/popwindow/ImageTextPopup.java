/*
 * Shows a full-screen popup, anchored at the bottom center, with a line of text above an image
 * loaded from a URL and a second line of text below it. The constructor stores the three values
 * and calls initView, which inflates and binds the layout and shows the window before filling in
 * the text and image, so the popup is already on screen when the constructor returns. The close
 * icon and the overlay layout both dismiss it. With a null activity nothing is inflated or shown,
 * and every bound view field stays null.
 */
package com.evnenex.dol.ui.popwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ImageLoader;

public class ImageTextPopup extends PopupWindow {
    public Activity activity;
    String topTextValue;
    String imageUrl;
    String bottomTextValue;
    @BindView(R.id.dilm)
    IconImageView closeButton;
    @BindView(R.id.dEnR)
    LinearLayout overlayView;
    @BindView(R.id.dEBK)
    TextView topText;
    @BindView(R.id.diJA)
    IconImageView avatarView;
    @BindView(R.id.dHKJ)
    TextView bottomText;
    private OnSelectListener listener;

    /**
     * Passing MATCH_PARENT for both sizes makes the window as large as the screen. The three
     * values must be stored before initView runs, because initView reads them to fill the views.
     */
    public ImageTextPopup(Activity activity, String topText, String imageUrl, String bottomText) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.topTextValue = topText;
        this.imageUrl = imageUrl;
        this.bottomTextValue = bottomText;
        this.activity = activity;
        initView(activity);
    }

    private void initView(Activity activity) {
        if (activity != null) {
            LayoutInflater mInflater = LayoutInflater.from(activity);
            View view = mInflater.inflate(R.layout.m10palettes_fleshy, null, false);
            // Binding must come before any use of topText, bottomText, avatarView, closeButton or
            // overlayView, since those fields stay null until this call assigns them.
            ButterKnife.bind(this, view);
            setContentView(view);
            setTouchable(true);
            setOutsideTouchable(true);
            // The window is shown here, before its content is filled, so the text and image appear
            // in a popup that is already visible.
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            topText.setText(topTextValue);
            bottomText.setText(bottomTextValue);
            ImageLoader.load(activity, avatarView, imageUrl, R.drawable.t5view_action);
            // Both click handlers call dismiss. Because dismiss only defers to PopupWindow,
            // closing by icon and closing by overlay behave the same.
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            overlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        }
    }


    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnSelectListener {
        void onSelected(int position);
    }
}
