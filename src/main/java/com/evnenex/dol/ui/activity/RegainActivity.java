/*
 * Shows a prompt screen whose image button either hands off to an installed app through
 * ShareHelper or opens an external link built from the member's info, then closes. startActivity
 * packs a source code and an image URL into the intent, and onCreate reads them back and reports
 * the session. initView then wires the close, text and image actions.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.UserInfo;
import com.evnenex.dol.data.event.BackPressEvent;
import com.evnenex.dol.share.ShareHelper;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ImageLoader;

public class RegainActivity extends BaseActivity {
    @BindView(R.id.dilm)
    ImageView closeImage;
    @BindView(R.id.dHgs)
    IconImageView confirmButton;
    @BindView(R.id.dCct)
    TextView actionText;
    /**
     * Source code from the intent, with a default of 1, reused in both analytics calls.
     */
    private int mSource;
    private String mBgImg;

    @Override
    protected int getLayoutId() {
        return R.layout.f21group_regain;
    }

    @Override
    protected void setViewText() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An absent extra yields 1, which is then passed to reportSessionType and to the close
        // report.
        mSource = getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 1);
        mBgImg = getIntent().getStringExtra("url");
        initView();
        EventReporter.reportSessionType(mSource, 1);
    }

    private void initView() {
        // Close posts a BackPressEvent with 0, reports code 8 with the source, then finishes
        // without running the confirm path.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post(new BackPressEvent(0));
                EventReporter.reportTripleCodes(8, mSource, 1);
                finish();
            }
        });
        // The image at mBgImg is drawn into the confirm button itself.
        ImageLoader.loadImage(this, confirmButton, mBgImg, 0);
        actionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post(new BackPressEvent(0));
                // performClick runs confirmButton's listener synchronously, so tapping the text
                // does everything the button does, after one extra BackPressEvent.
                confirmButton.performClick();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String from = PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_FROM, "");
                // "1" when the stored value contains the marker, otherwise "0"
                String fromType = "0";
                // isEmpty is checked first, so a missing or empty stored value leaves fromType at
                // "0" without calling contains.
                if (!TextUtils.isEmpty(from) && from.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    fromType = "1";
                }
                // The installed app takes priority; the link route is used only when it is absent.
                if (ShareHelper.isAppInstalled(RegainActivity.this, ShareHelper.getBundleId())) {
                    ShareHelper.shareCode(RegainActivity.this, fromType, 0);
                } else {
                    UserInfo userInfo = MembershipManager.getInstance().getUserInfo();
                    // With no user info neither route runs, but the screen still finishes below.
                    if (userInfo != null) {
                        // The flag is cleared just before the app is left through the external
                        // link.
                        App.isStartupReady = false;
                        PathUtils.openUrlExternally(RegainActivity.this, AppHelper.buildLink(userInfo.l3, userInfo.bundleid, "2", userInfo.l2, fromType, 0));
                    }
                }
                finish();
            }
        });
    }

    /**
     * The caller supplies the source code and the image URL that is shown on the confirm button.
     */
    public static void startActivity(Context context, int from, String image) {
        Intent intent = new Intent(context, RegainActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), from);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), image);
        context.startActivity(intent);
    }

    @Override
    protected String pageName() {
        return null;
    }
}
