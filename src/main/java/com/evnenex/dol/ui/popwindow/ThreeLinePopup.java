/*
 * Shows a full-screen popup, anchored at the bottom center, with three lines of text. The
 * constructor stores the strings and calls initView, which inflates and binds the layout, shows
 * the window, and then fills the three text views. The close icon and the overlay layout both
 * dismiss it. With a null activity nothing is shown and the bound view fields stay null.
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

public class ThreeLinePopup extends PopupWindow {
    public Activity activity;
    String topTextValue;
    String middleTextValue;
    String bottomTextValue;
    @BindView(R.id.dilm)
    IconImageView closeButton;
    @BindView(R.id.dEnR)
    LinearLayout overlayView;
    @BindView(R.id.diOZ)
    TextView topText;
    @BindView(R.id.dDLE)
    TextView middleText;
    @BindView(R.id.ddpk)
    TextView bottomText;
    private OnSelectListener listener;

    /**
     * MATCH_PARENT for both sizes makes the window as large as the screen. The strings must be
     * stored before initView, which reads them.
     */
    public ThreeLinePopup(Activity activity, String topText,String middleText,String bottomText) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.topTextValue = topText;
        this.middleTextValue=middleText;
        this.bottomTextValue=bottomText;
        this.activity = activity;
        initView(activity);
    }

    private void initView(Activity activity) {
        if (activity != null) {
            LayoutInflater mInflater = LayoutInflater.from(activity);
            View view = mInflater.inflate(R.layout.d2contained_concerted, null, false);
            // Binding has to come before any use of the text views, closeButton or overlayView,
            // since they are null until this call.
            ButterKnife.bind(this, view);
            setContentView(view);
            setTouchable(true);
            setOutsideTouchable(true);
            // The window is visible from this point, and the texts are set into it afterwards.
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            topText.setText(topTextValue);
            middleText.setText(middleTextValue);
            bottomText.setText(bottomTextValue);
            // Both handlers dismiss the popup, so either tap closes it the same way.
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
