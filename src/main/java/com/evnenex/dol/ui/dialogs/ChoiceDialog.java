/*
 * Two-option dialog with a cancel link, where each option carries a title and an enabled flag
 * fixed at construction. initViews fills the fixed texts and paints each option as enabled or
 * disabled. The binding wires taps on the two option containers and on the cancel link to the
 * click methods. A tap on an enabled option, or on cancel, reaches the listener and then dismisses
 * the dialog; show stretches the window to full screen width after the base show.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

public class ChoiceDialog extends BaseDialog {
    @BindView(R.id.dHsR)
    RelativeLayout rootLayout;
    @BindView(R.id.dgFT)
    TextView firstTitleView;
    @BindView(R.id.dgFe)
    TextView secondTitleView;
    @BindView(R.id.deZw)
    LinearLayout firstContainer;
    @BindView(R.id.dBle)
    TextView secondDetailView;
    @BindView(R.id.dDck)
    TextView firstDetailView;
    @BindView(R.id.dEaq)
    LinearLayout secondContainer;
    @BindView(R.id.dDtc)
    TextView headerText;
    @BindView(R.id.dCWK)
    TextView cancelLink;
    /**
     * The flags are read on every tap and once in initViews, so changing one after initViews
     * leaves the colors stale while the tap behaviour changes.
     */
    boolean firstEnabled;
    boolean secondEnabled;
    private String firstTitle;
    private String secondTitle;
    private ChoiceListener listener;

    public ChoiceDialog(Context context, String firstTitle, boolean firstEnabled, String secondTitle, boolean secondEnabled, ChoiceListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.firstEnabled = firstEnabled;
        this.secondEnabled = secondEnabled;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.listener = listener;
    }

    /**
     * A tap on a disabled option does nothing and leaves the dialog open; with no listener, even
     * an enabled option keeps it open.
     */
    @OnClick(2131363433)
    public void onFirstClick() {
        if (firstEnabled) {
            ChoiceListener listener = this.listener;
            if (listener != null) {
                listener.onFirst();
                dismiss();
            }
        }
    }

    @OnClick(2131362551)
    public void onSecondClick() {
        if (secondEnabled) {
            ChoiceListener listener = this.listener;
            if (listener != null) {
                listener.onSecond();
                dismiss();
            }
        }
    }

    /**
     * Cancel has no enabled flag, but like the options it dismisses the dialog only when a
     * listener is present.
     */
    @OnClick(2131362333)
    public void onCancelClick() {
        ChoiceListener listener = this.listener;
        if (listener != null) {
            listener.onCancel();
            dismiss();
        }
    }

    @Override
    public void initViews() {
        firstTitleView.setText(firstTitle);
        secondTitleView.setText(secondTitle);
        // Header and detail texts come from StringResolver by numeric key and do not depend on the
        // constructor arguments.
        headerText.setText(StringResolver.getInstance().getText(944));
        firstDetailView.setText(StringResolver.getInstance().getText(967));
        secondDetailView.setText(StringResolver.getInstance().getText(949));
        cancelLink.setText(ResourceUtil.getString(R.string.CLOSE));
        // Underlined text.
        cancelLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        rootLayout.setBackgroundColor(ResourceUtil.getColor(R.color.aAs));
        // Enabled and disabled options differ only in text color and container background; both
        // containers keep their click handlers either way.
        if (firstEnabled) {
            firstTitleView.setTextColor(context.getResources().getColor(R.color.aGC));
            firstDetailView.setTextColor(context.getResources().getColor(R.color.aGC));
            firstContainer.setBackgroundResource(R.drawable.y7updated_available);
        } else {
            firstTitleView.setTextColor(context.getResources().getColor(R.color.ahi));
            firstDetailView.setTextColor(context.getResources().getColor(R.color.ahi));
            firstContainer.setBackgroundResource(R.drawable.y21ding_moon);
        }
        if (secondEnabled) {
            secondTitleView.setTextColor(context.getResources().getColor(R.color.aGC));
            secondDetailView.setTextColor(context.getResources().getColor(R.color.aGC));
            secondContainer.setBackgroundResource(R.drawable.y7updated_available);
        } else {
            secondTitleView.setTextColor(context.getResources().getColor(R.color.ahi));
            secondDetailView.setTextColor(context.getResources().getColor(R.color.ahi));
            secondContainer.setBackgroundResource(R.drawable.y21ding_moon);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void show() {
        // The context must be an Activity or the cast throws; a finishing activity gets no dialog,
        // and the window sizing below is skipped with it.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // Full screen width, height wraps content, centred.
        Window window = getWindow();
        // The attributes are changed after super.show() and written back with setAttributes, so
        // the new size applies to the window just shown.
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ScreenUtil.getScreenWidth(context);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.z13fetched_invalid;
    }

    /**
     * Each accepted tap runs exactly one of these, always before the dialog dismisses itself.
     */
    public interface ChoiceListener {
        void onCancel();

        void onSecond();

        void onFirst();
    }
}
