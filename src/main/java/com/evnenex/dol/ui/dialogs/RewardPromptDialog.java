/*
 * Bottom-anchored reward prompt that counts how many stored date entries equal today's and sends
 * that count with every event it reports. The constructor reads a "##"-separated string from
 * PreferenceStore and counts it once. initViews fills fixed texts and images and recolours
 * countText when the count is positive. Confirm and later call the listener and report without
 * dismissing, while close calls the listener and dismisses.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;

public class RewardPromptDialog extends BaseDialog {

    @BindView(R.id.dDtc)
    TextView titleText;

    @BindView(R.id.dhRk)
    TextView labelText;

    @BindView(R.id.dChY)
    TextView countText;

    @BindView(R.id.dAcH)
    TextView infoText;

    @BindView(R.id.dDjK)
    TextView subtitleText;

    @BindView(R.id.dfZp)
    LinearLayout actionLayout;

    @BindView(R.id.dbhU)
    IconImageView secondImage;

    @BindView(R.id.debX)
    TextView noticeText;

    @BindView(R.id.dGEB)
    IconImageView thirdImage;

    @BindView(R.id.dIaN)
    TextView descText;

    @BindView(R.id.dcbq)
    IconImageView firstImage;

    private RewardPromptListener listener;
    private String channel;
    private String scene;
    private String section;
    private String detailTag;
    /** Number of stored entries that match today's date. */
    private int count = 0;
    private int limit = 20;

    public RewardPromptDialog(Context context, String channel,
                              String scene, String section, String detailTag,
                              RewardPromptListener listener) {
        super(context, R.style.NoBackGroundDialog);
        this.listener = listener;
        this.channel = channel;
        this.scene = scene;
        this.section = section;
        this.detailTag = detailTag;

        // A missing value defaults to the empty string and leaves count at 0; the cast assumes any
        // stored value is a String.
        String resultStr = (String) PreferenceStore.getPreference(ResourceUtil.getContext(), EncodedStringConstants.SEEN_DATES_KEY, "");
        // Matching is exact string equality, so only stored entries in the same format as
        // formatDate's output are counted.
        String dateStr = DateUtil.formatDate(System.currentTimeMillis());
        if(!TextUtils.isEmpty(resultStr)){
            // With today's string A, the stored value "A##B##A" splits into three entries, two
            // match, and count becomes 2; repeated entries are each counted.
            String[] resultArr = resultStr.split("##");
            // The list is only used for its size.
            ArrayList<String> temList = new ArrayList<>();
            for(String date : resultArr){
                if(TextUtils.equals(dateStr,date)){
                    temList.add(date);
                }
            }
            count = temList.size();
        }
    }

    @OnClick(R.id.dGZA)
    public void onConfirmClick() {
        // The dialog stays open after confirm; closing it is left to the listener.
        if (listener != null) {
            listener.onConfirm();
        }
        // count is sent as a decimal string; only the last argument differs between confirm ("4")
        // and later ("5").
        EventReporter.reportOrder(channel, scene, section, detailTag, count+"", "4");
    }

    /**
     * actionLayout itself is the click target for this action.
     */
    @OnClick(R.id.dfZp)
    public void onLaterClick() {
        if (listener != null) {
            listener.onLater();
        }
        EventReporter.reportOrder(channel, scene, section, detailTag, count+"", "5");
    }

    @OnClick(R.id.dilm)
    public void onCloseClick() {
        if (listener != null) {
            listener.onClose();
        }
        // Close is the only button that dismisses the dialog itself.
        dismiss();
    }

    @Override
    public void initViews() {
        titleText.setText(StringResolver.getInstance().getString(2105));
        labelText.setText(StringResolver.getInstance().getString(2107)+" ");
        subtitleText.setText(StringResolver.getInstance().getString(2103));
        noticeText.setText(StringResolver.getInstance().getString(2108));
        descText.setText(StringResolver.getInstance().getString(2106));


        firstImage.setMyImageDrawable(673);
        secondImage.setMyImageDrawable(676);
        thirdImage.setMyImageDrawable(672);

        // Only the colour changes here; countText's text is not set in this method.
        if(count>0){
            countText.setTextColor(ResourceUtil.getColor(R.color.aKg));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.s4final_right;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // Requires the dialog to be built from an Activity; if it is finishing, nothing is shown
        // or reported.
        if( ((Activity)context).isFinishing() ){
            return;
        }
        super.show();

        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);

        // The count was computed once in the constructor, so showing the same instance again
        // resends the same value.
        EventReporter.reportFiveFields(channel, scene, section, detailTag, count+"");
    }

    public interface RewardPromptListener {
        void onConfirm();

        void onLater();

        void onClose();
    }
}
