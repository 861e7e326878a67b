/*
 * Shows a screen in one of two layouts picked by the type extra. Type 1 shows the main image, the
 * status text and the secondary action text; any other type shows the container, the primary
 * action button and a close icon. For logged-in users outside type 1, it queries the server with
 * status 0 and restyles the primary button from the reply, storing a claimed flag when the reply's
 * status is 1. Both action views either open the stored reward URL in a browser, for logged-in
 * users with ubt set, or show an IdiomPromptDialog; taps on the image or the close icon finish the
 * activity.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.data.bean.SignInResult;
import com.evnenex.dol.ui.dialogs.IdiomPromptDialog;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;

public class RewardActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.dGMX)
    ImageView closeImage;

    @BindView(R.id.dart)
    TextView titleText;

    @BindView(R.id.dACh)
    IconImageView firstIcon;

    @BindView(R.id.darb)
    TextView subtitleText;

    @BindView(R.id.dasC)
    TextView infoText;

    @BindView(R.id.dasS)
    TextView hintText;

    @BindView(R.id.dGFA)
    IconImageView thirdIcon;

    @BindView(R.id.ditR)
    TextView actionTextB;

    @BindView(R.id.daQQ)
    TextView statusText;

    @BindView(R.id.daRJ)
    TextView captionText;

    @BindView(R.id.dilm)
    IconImageView mainImage;

    @BindView(R.id.dhDo)
    TextView actionButton;

    @BindView(R.id.dESl)
    LinearLayout containerLayout;

    private int mSource;

    /**
     * Only 1 selects the first layout; every other value, not only 0, gets the second, while
     * sendBPoint reports only when the value is exactly 0.
     */
    private int mType; //展示的页面样式
    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void setViewText() {
        // Icons and texts are resolved from numeric ids through IconImageView and StringResolver,
        // so the wording does not live in the layout.
        mainImage.setMyImageDrawable(299);
        firstIcon.setMyImageDrawable(43);
        thirdIcon.setMyImageDrawable(82);

        captionText.setText(StringResolver.getInstance().getString(1234));
        infoText.setText(StringResolver.getInstance().getString(1232));
        // The hint format gets the app name once, and the title format below is passed it twice.
        hintText.setText(StringFormatter.format(StringResolver.getInstance().getString(1233), ResourceUtil.getString(R.string.app_name)));
        statusText.setText(StringResolver.getInstance().getString(1230));
        subtitleText.setText(StringResolver.getInstance().getString(1253));
        titleText.setText(StringFormatter.format(StringResolver.getInstance().getString(1228), ResourceUtil.getString(R.string.app_name), ResourceUtil.getString(R.string.app_name)));

        // Both action views start with the same label; setButtonType later changes only
        // actionButton's.
        actionButton.setText(StringResolver.getInstance().getString(1249));
        actionTextB.setText(StringResolver.getInstance().getString(1249));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.i15playback_storage;
    }

    private void initView() {
        // All four listeners are set whatever the type; hidden views simply never receive taps.
        closeImage.setOnClickListener(this);
        mainImage.setOnClickListener(this);
        actionTextB.setOnClickListener(this);
        actionButton.setOnClickListener(this);

        // Each branch sets the visibility of the same six views, so the result does not depend on
        // defaults in the layout file.
        if (mType == 1) {
            containerLayout.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
            actionTextB.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
            mainImage.setVisibility(View.VISIBLE);
            closeImage.setVisibility(View.GONE);
        } else {
            containerLayout.setVisibility(View.VISIBLE);
            actionTextB.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            actionButton.setVisibility(View.VISIBLE);
            mainImage.setVisibility(View.GONE);
            closeImage.setVisibility(View.VISIBLE);
        }

        // Type 1 hides actionButton, so the status query that restyles it is skipped there.
        if (UserManager.isLoggedIn() && mType != 1) {//如果登录了，判断一下当前签到的情况
            loadData(0);
        }
    }

    //查询签到状态
    private void loadData(final int status) {
        // Calls while logged out are ignored; the current user's uid is sent with the given
        // status, which is 0 from initView and 1 from the action taps.
        if (UserManager.isLoggedIn()) {
            HttpApi.postStrIntQuery(UserManager.getUser().uid, status, new ResponseCallback() {
                @Override
                public void onFailed(int code, String message) {
                    // A failure leaves the button as it was.
                    System.out.println();
                }

                @Override
                public void onSuccess(int code, String body) {
                    // If parsing returns null, the button is left unchanged.
                    SignInResult signInResult = JsonParser.fromJson(body, SignInResult.class);
                    if (signInResult != null) {
                        // Example: a reply whose data.status is 1 stores the claimed flag and
                        // disables the button; 0 or any other value re-enables it.
                        if (signInResult.data.status == 1) {
                            PreferenceUtils.putBoolean(App.getAppContext(), EncodedStringConstants.KEY_REWARD_CLAIMED, true);
                            setButtonType(1);
                        } else {
                            setButtonType(0);
                        }
                    }
                }
            });
        }
    }

    /**
     * 埋点
     */
    private void sendBPoint(int result) {
        // Types other than 0 report nothing, so in type 1 button changes go unrecorded.
        if (mType == 0) {
            EventReporter.reportCode(result);
        }
    }

    //设置按钮样式
    private void setButtonType(int result) {
        // The reported code is shifted: result 1 reports 2, and any other result reports 1.
        if (result == 1) { //不可点
            // setClickable(false) only blocks clicks; the view stays visible and keeps its
            // listener for when it is enabled again.
            actionButton.setClickable(false);
            actionButton.setBackground(ResourceUtil.getDrawable(R.drawable.t25verbose_operations));
            actionButton.setTextColor(ResourceUtil.getColor(R.color.acV));
            actionButton.setText(StringResolver.getInstance().getString(237));
            //埋点
            sendBPoint(2);
        } else { //可点击
            actionButton.setClickable(true);
            actionButton.setBackground(ResourceUtil.getDrawable(R.drawable.k7honore_shadow));
            actionButton.setTextColor(ResourceUtil.getColor(R.color.aGx));
            actionButton.setText(StringResolver.getInstance().getString(1249));
            //埋点
            sendBPoint(1);
        }
    }

    /**
     * state and type go into the two extras that onCreate reads; a context that is not an activity
     * would need FLAG_ACTIVITY_NEW_TASK, which is not added here.
     */
    public static void startMyActivity(Context context, int state, int type) {
        Intent intent = new Intent(context, RewardActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), state);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), type);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dhDo:
                // Logged-in users with ubt set query again with status 1 and, if a reward URL is
                // stored, leave for the browser; everyone else, logged in or not, sees the prompt
                // dialog built with the current type.
                if (UserManager.isLoggedIn() && UserManager.getUser().ubt) {
                    loadData(1);
                    String bossUrl = (String) PreferenceStore.get(RewardActivity.this,
                            EncodedStringConstants.KEY_REWARD_URL, "");
                    if (!TextUtils.isEmpty(bossUrl)) {
                        //直接打开浏览器
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(bossUrl));
                        startActivity(i);
                        // The flag is set only when the browser is actually launched, that is,
                        // when the stored URL is non-empty.
                        App.isSkipStartupAd = true;
                    }
                } else {
                    if (UserManager.isLoggedIn() && !UserManager.getUser().ubt) {
                        IdiomPromptDialog idiomPromptDialog = new IdiomPromptDialog(this, mType);
                        idiomPromptDialog.show();
                    } else {
                        IdiomPromptDialog idiomPromptDialog = new IdiomPromptDialog(this, mType);
                        idiomPromptDialog.show();
                    }
                }
                // This is reported for every tap on actionButton, whichever branch ran.
                EventReporter.reportCounter(1);
                break;
            // The flow is the same as for actionButton; only the event reported afterwards
            // differs.
            case R.id.ditR:
                if (UserManager.isLoggedIn() && UserManager.getUser().ubt) {
                    loadData(1);
                    String bossUrl = (String) PreferenceStore.get(RewardActivity.this,
                            EncodedStringConstants.KEY_REWARD_URL, "");
                    if (!TextUtils.isEmpty(bossUrl)) {
                        //直接打开浏览器
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(bossUrl));
                        startActivity(i);
                        App.isSkipStartupAd = true;
                    }
                } else {
                    if (UserManager.isLoggedIn() && !UserManager.getUser().ubt) {
                        IdiomPromptDialog idiomPromptDialog = new IdiomPromptDialog(this, mType);
                        idiomPromptDialog.show();
                    } else {
                        IdiomPromptDialog idiomPromptDialog = new IdiomPromptDialog(this, mType);
                        idiomPromptDialog.show();
                    }
                }
                EventReporter.reportCount(8, 2);
                break;
            // Both close paths report the same event; finish only schedules the close, so the
            // report after it in the next case still runs.
            case R.id.dilm: //关闭弹窗
                EventReporter.reportCount(8, 1);
                finish();
                break;
            case R.id.dGMX: //X关闭按钮
                finish();
                EventReporter.reportCount(8, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //activity传过来的信息
        mSource = getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);
        mType = getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);
        // mType must be read before initView, because both the layout branch and the status query
        // depend on it.
        initView();
        // Only type 1 reports at creation; type 0 reports through setButtonType once the status
        // reply arrives.
        if (mType == 1) {
            EventReporter.reportSingleValue(8);
        }
    }
}
