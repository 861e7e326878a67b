/*
 * Asks the user to share and, on confirm, builds a Firebase dynamic link from a stored link prefix
 * and passes it to ScreenUtil.shareText. mode chooses the entries: 0 uses the first stored link,
 * and any other value uses the second link along with a different prompt string and icon. baseLink
 * goes into the Android parameters of every link. The stored text and link lists are read through
 * SharedPreferencesHelper each time they are used, so initViews and the click handler see whatever
 * is stored at that moment.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.ui.activity.MovieListActivity2;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.ScreenUtil;

import java.util.List;

/**
 * Dialog that shares a dynamic link built from the stored share links.
 */
public class ShareDialog extends BaseDialog {
    @BindView(R.id.dfus)
    IconImageView iconImage;
    @BindView(R.id.dDtc)
    TextView messageText;
    @BindView(R.id.dFwL)
    TextView titleText;
    @BindView(R.id.dilm)
    IconImageView closeIcon;
    private Activity activity;
    private String baseLink;

    /**
     * 0 selects the first stored link and its prompt; any other value selects the second link.
     */
    private int mode;
    private ShareListener listener;

    public ShareDialog(Activity context, int mode, String baseLink) {
        super(context, R.style.NoBackGroundDialog);
        this.activity = context;
        this.mode = mode;
        this.baseLink = baseLink;
    }

    @OnClick({R.id.dFwL, R.id.dfus, R.id.dcnh, R.id.dilm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dFwL:
            case R.id.dfus:
                // Read at click time rather than at construction, so it reflects the lists stored
                // now.
                List<String> txts = com.hdl.m3u8.SharedPreferencesHelper.getList(activity, EncodedStringConstants.KEY_SHARE_TEXTS);
                List<String> shareLinks = com.hdl.m3u8.SharedPreferencesHelper.getList(activity, EncodedStringConstants.KEY_SHARE_LINKS);
                // Requires at least one stored text and enough links for the mode. Mode 0 with
                // links [a] shares a link built from a. Mode 1 with [a] fails 1 > 1 and shares
                // nothing. Mode 1 with [a, b] shares a link built from b.
                if (txts.size() >0 && shareLinks.size() > (mode == 0 ? 0 : 1)) {
                    if (mode == 0) {
                        // The point is sent only when the host is MovieListActivity2: "11" for
                        // mode 0 and "12" for other modes.
                        if (context instanceof MovieListActivity2) {
                            ((MovieListActivity2) context).sentPoint("11");
                        }
                        ScreenUtil.shareText(activity, buildShareLink(shareLinks.get(0)));
                    } else {
                        if (context instanceof MovieListActivity2) {
                            ((MovieListActivity2) context).sentPoint("12");
                        }
                        ScreenUtil.shareText(activity, buildShareLink(shareLinks.get(1)));
                    }
                }
                // Set whether or not anything was shared, just before the dialog closes.
                App.isSkipStartupAd = true;
                dismiss();
                break;
            case R.id.dcnh:
            case R.id.dilm:
                dismiss();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.h21longest_until;
    }

    @Override
    public void initViews() {
        closeIcon.setMyImageDrawable(388);
        iconImage.setMyImageDrawable(176);
        titleText.setText(StringResolver.getInstance().getString(1274));
        List<String> txts = com.hdl.m3u8.SharedPreferencesHelper.getList(activity, EncodedStringConstants.KEY_SHARE_TEXTS);
        if (mode == 0) {
            // When no texts are stored, an empty string is passed to the prompt template.
            messageText.setText(StringFormatter.format(StringResolver.getInstance().getString(1277), txts.size() > 0 ? txts.get(0) : ""));
        } else {
            messageText.setText(StringFormatter.format(StringResolver.getInstance().getString(1271), txts.size() > 0 ? txts.get(0) : ""));
        }
    }

    /**
     * Builds the long dynamic-link URI on the device with the given prefix and baseLink in the
     * Android parameters, and returns its string form.
     */
    private String buildShareLink(String domainUriPrefix) {
        String movieShareTxt = FirebaseDynamicLinks.getInstance().createDynamicLink().setDomainUriPrefix(domainUriPrefix)
                .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().j(baseLink).build()).buildDynamicLink().getUri().toString();
        return movieShareTxt;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = (ScreenUtil.getScreenWidth(context) / 5) * 4;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);

        // Replaces the icon that initViews set whenever the mode is not 0. This runs after
        // super.show(), when the views are in place.
        if (mode == 0) {
            iconImage.setMyImageDrawable(176);
        } else {
            iconImage.setMyImageDrawable(150);
        }

    }

    public interface ShareListener {
        void onShare();
    }
}
