/*
 * Shows a bottom sheet that presents share text stored in the SHARE_INFO preference and offers
 * copy, share and close actions, each reported to EventReporter with a page mode. initViews splits
 * the stored value on "##", shows the first field, and picks pageMode 17 when the third field is
 * "7" and 18 otherwise. onCreate installs the listeners and sizes the window. show refuses to
 * display when the preference is empty or the Activity is finishing.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.Utility;

public class ShareDialog2 extends BaseDialog implements DialogInterface.OnKeyListener {
    /**
     * Set in initViews and read by every listener; it stays 0 until initViews runs.
     */
    private int pageMode;

    @BindView(R.id.dEzV)
    IconImageView iconView;
    @BindView(R.id.dazB)
    TextView shareTextView;
    @BindView(R.id.didb)
    TextView headingText;
    @BindView(R.id.dfWR)
    TextView subtitleText;
    @BindView(R.id.diJV)
    TextView labelTwoText;
    @BindView(R.id.diFi)
    TextView labelFourText;
    @BindView(R.id.dIdJ)
    TextView labelOneText;
    @BindView(R.id.dGBY)
    TextView labelFiveText;
    @BindView(R.id.dDMj)
    TextView closeButton;

    @BindView(R.id.dcOw)
    IconImageView shareButton;
    @BindView(R.id.dhWi)
    IconImageView copyButton;
    @BindView(R.id.dhQw)
    LinearLayout bottomPanel;

    public ShareDialog2(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;
    }

    private void bindClickListeners() {
        // Copy reports count 10 and copies the visible share text, leaving the dialog open.
        copyButton.setOnClickListener(view -> {
            EventReporter.reportCount(10, pageMode);
            Utility.copyToClipboard(context, shareTextView.getText().toString());
        });
        // Share reports count 11 and dismisses first. It then sends ACTION_SEND with a decoded
        // prefix plus the shown text, through a chooser titled with the app name.
        shareButton.setOnClickListener(view -> {
            EventReporter.reportCount(11, pageMode);
            dismiss();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String shareMsg = StringResolver.decode(new byte[]{}, new byte[]{}) +
                    shareTextView.getText().toString();
            shareIntent.setType(StringResolver.decode(new byte[]{}, new byte[]{}));
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
            context.startActivity(Intent.createChooser(shareIntent,
                    ResourceUtil.getString(R.string.app_name)));
        });
        // A long press copies in the same way as the copy button but reports count 9; returning
        // false leaves the event unconsumed.
        shareTextView.setOnLongClickListener(v -> {
            EventReporter.reportCount(9, pageMode);
            Utility.copyToClipboard(context, shareTextView.getText().toString());
            return false;
        });
        // Close reports count 2 before dismissing.
        closeButton.setOnClickListener(view -> {
            EventReporter.reportCount(2, pageMode);
            dismiss();
        });
    }

    @Override
    public void initViews() {
        iconView.setMyImageDrawable(390);
        shareButton.setMyImageDrawable(364);
        copyButton.setMyImageDrawable(285);
        // Stored as "##"-separated fields; the third one selects the page mode
        String codes = PreferenceUtils.getStringPref(App.getAppContext(),
                EncodedStringConstants.SHARE_INFO, "");
        // For "abc##x##7" this gives ["abc", "x", "7"], so the text is "abc" and pageMode is 17.
        // Java's split drops trailing empty fields, so "abc##x##" gives only two fields, and
        // codeArr[2] then throws ArrayIndexOutOfBoundsException.
        String[] codeArr = codes.split("##");
        shareTextView.setText(codeArr[0]);
        if (TextUtils.equals(codeArr[2], "7")) {
            pageMode = 17;
            headingText.setText(StringResolver.getInstance().getString(1067));
        } else {
            pageMode = 18;
            headingText.setText(StringResolver.getInstance().getString(1043));
        }
        subtitleText.setText(StringResolver.getInstance().getString(1087));
        labelTwoText.setText(StringResolver.getInstance().getString(1031));
        labelFourText.setText(StringResolver.getInstance().getString(1064));
        labelOneText.setText(StringResolver.getInstance().getString(1061));
        labelFiveText.setText(StringResolver.getInstance().getString(1032));
        // Reports the chosen mode once for each initViews call.
        EventReporter.reportPageModeShown(pageMode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listeners dereference the view fields, so those fields must be bound by this point.
        bindClickListeners();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        ViewGroup.LayoutParams lp2 = bottomPanel.getLayoutParams();
        // Full screen width; the height is copied from the bottom panel's layout params, so a
        // WRAP_CONTENT or MATCH_PARENT constant there passes straight through.
        lp.width = ScreenUtil.getScreenWidth(context);
        lp.height = lp2.height;
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.buttom_to_up);
        // Only this second setAttributes carries the width and height set above.
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        // An empty preference means there is no share text, so the dialog is never shown.
        String buffer = PreferenceUtils.getStringPref(App.getAppContext(),
                EncodedStringConstants.SHARE_INFO, "");
        if (TextUtils.isEmpty(buffer)) {
            return;
        }
        super.show();
    }

    /**
     * Returns true for every key, which marks it handled whenever this listener is registered.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.x17hubbub_overcoats;
    }
}
