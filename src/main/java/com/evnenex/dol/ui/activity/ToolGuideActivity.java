/*
 * Shows a guide screen built from two price-data objects passed through the launching Intent, then
 * sends the user's taps to an external tool flow. startActivity packs a source code and both
 * objects into extras; onCreate unpacks them, marks the guide as shown on GuideController until
 * onDestroy clears it, and initView fills the texts and GIFs and wires the clicks. Taps on the
 * action text or the first three tool buttons go through goToolsJudge. For the first three taps
 * (counted in preferences) it shows a bottom bar that the user or a 4-second timer turns into
 * goTools; later taps call goTools directly, which opens an external URL or shares to an installed
 * app.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.billing.GuideController;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.PriceBean;
import com.evnenex.dol.data.bean.UserInfo;
import com.evnenex.dol.data.event.BackPressEvent;
import com.evnenex.dol.share.ShareHelper;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.GifLoader;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class ToolGuideActivity extends BaseActivity {
    /**
     * Main content. When null, initView sets no texts, GIFs or tool listeners, and only the two
     * close controls work.
     */
    private PriceBean.ToolGuideData myData;
    /**
     * Optional. It chooses the action text in the non-promo case and supplies the second GIF.
     */
    private PriceBean.ToolGuideData2 myData2;

    @BindView(R.id.dilm)
    ImageView closeImage;
    @BindView(R.id.ddWN)
    GifImageView subGifImage;
    @BindView(R.id.diXO)
    GifImageView gifImage;
    @BindView(R.id.dgFT)
    TextView subtitleText;
    @BindView(R.id.dgFe)
    TextView descText;
    @BindView(R.id.dayj)
    TextView actionText;
    @BindView(R.id.ddgA)
    TextView underlinedText;
    @BindView(R.id.dEtQ)
    TextView bottomText;
    @BindView(R.id.dAkp)
    TextView titleText;

    @BindView(R.id.dcfp)
    RelativeLayout bottomDialog;
    @BindView(R.id.dhXe)
    IconImageView closeButton;

    @BindView(R.id.dFlo)
    IconImageView toolButton1;
    @BindView(R.id.dHCf)
    IconImageView toolButton2;
    @BindView(R.id.dFKw)
    IconImageView toolButton3;
    @BindView(R.id.dctL)
    IconImageView toolButton4;

    /**
     * Exists only while the bottom bar is showing and holds its 4-second auto-continue. It is
     * cleared in closeBottonView and onDestroy so the delayed runnable cannot fire after the bar
     * is closed.
     */
    private Handler handler;

    /**
     * Falls back to 1 when the extra is absent, and is passed to every report this screen makes.
     */
    private int mSource;

    @Override
    protected int getLayoutId() {
        return R.layout.f24size_limited;
    }

    /**
     * onCreate reads both data objects back with getSerializableExtra, so they travel as
     * Serializable extras under the same keys used here.
     */
    public static void startActivity(Context activity, int mSource, PriceBean.ToolGuideData myData, PriceBean.ToolGuideData2 myData2) {
        Intent intent = new Intent(activity, ToolGuideActivity.class);
        intent.putExtra(StringResolver.resolveKey(new byte[]{}, new byte[]{}), mSource);
        intent.putExtra(StringResolver.resolveKey(new byte[]{}, new byte[]{}), myData);
        intent.putExtra(StringResolver.resolveKey(new byte[]{}, new byte[]{}), myData2);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posted after the default back handling has started finishing the activity, so RxBus
        // subscribers are told of the back press.
        RxBus.getInstance().post(new BackPressEvent(0));
    }

    @Override
    protected String pageName() {
        return null;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stays true for the whole life of this screen and is reset in onDestroy.
        GuideController.getInstance().guideShown = true;

        mSource = getIntent().getIntExtra(StringResolver.resolveKey(new byte[]{}, new byte[]{}), 1);
        myData = (PriceBean.ToolGuideData) getIntent().getSerializableExtra(StringResolver.resolveKey(new byte[]{}, new byte[]{}));
        myData2 = (PriceBean.ToolGuideData2) getIntent().getSerializableExtra(StringResolver.resolveKey(new byte[]{}, new byte[]{}));
        // Must come after the extras are read, because initView branches on myData and myData2.
        initView();

        EventReporter.reportSessionType(mSource, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GuideController.getInstance().guideShown = false;

        if(handler != null){
            // Passing null removes every pending message, including the 4-second runnable, so it
            // cannot call goTools or finish on a destroyed activity.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    protected void setViewText() {
        underlinedText.setText(StringResolver.getInstance().resolve(206));
        bottomText.setText(StringResolver.getInstance().resolve(1686));
        toolButton1.setMyImageDrawable(646);
        toolButton2.setMyImageDrawable(645);
        toolButton3.setMyImageDrawable(647);
        toolButton4.setMyImageDrawable(648);
    }

    private void initView() {
        // Draws this text underlined; it acts as a second close link.
        underlinedText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // The close image and the underlined text behave identically: they report code 8 and
        // finish without going to the tools.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportTripleCodes(8, mSource, 1);
                finish();
            }
        });

        underlinedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportTripleCodes(8, mSource, 1);
                finish();
            }
        });
        if (myData != null) {
            titleText.setText(StringFormatter.format(StringResolver.getInstance().resolve(1696), myData.getT1()));
            String sub = StringResolver.getInstance().resolve(1716);
            String action = StringResolver.getInstance().resolve(1715) + " " + myData.getT3();
            descText.setText(sub);

            // In the promo case, both texts come from promo strings formatted with myData's T1.
            // Otherwise the subtitle is a resolved prefix plus " " plus T3. The action text is
            // then myData2's T1 formatted into a string, or, when myData2 is null, a fallback
            // string plus " " plus myData's T4.
            if(com.evnenex.dol.util.AppStateUtils.isPromoEligible()) {
                //如果处于促销期
                String action2 = StringResolver.getInstance().resolve(1671);
                subtitleText.setText(action2);
                String down = StringFormatter.format(StringResolver.getInstance().resolve(1675), myData.getT1());
                actionText.setText(down);
            }else{
                subtitleText.setText(action);
                if (myData2 != null) {
                    actionText.setText(StringFormatter.format(StringResolver.getInstance().resolve(1693), " " + myData2.getT1()));
                } else {
                    actionText.setText(StringResolver.getInstance().resolve(1144) + " " + myData.getT4());
                }
            }
            // Uses index 1, so a list with a single GIF loads nothing here; it needs at least two
            // entries.
            if (myData2 != null && myData2.getGif() != null && myData2.getGif().size() > 1) {
                GifLoader.load(subGifImage, myData2.getGif().get(1));
            }
            GifLoader.load(gifImage, myData.getGif());
            // The action text and the first three tool buttons all funnel into goToolsJudge.
            actionText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToolsJudge();
                }
            });
            toolButton1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToolsJudge();
                }
            });
            toolButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToolsJudge();
                }
            });
            toolButton3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goToolsJudge();
                }
            });
        }
    }

    /**
     * The counter lives in preferences, so it survives relaunches. For example, a stored 2 is
     * raised to 3 and the bar is shown; the next tap reads 3 and goes straight to goTools. Counts
     * 0, 1 and 2 each show the bar once.
     */
    private void goToolsJudge() {
        EventReporter.reportTripleCodes(41, mSource, 1);

        int back_tools_count = PreferenceUtils.getIntPref(this, EncodedStringConstants.stringKeyBackTools, 0);

        if(back_tools_count < 3) {
            PreferenceUtils.putIntPref(this, EncodedStringConstants.stringKeyBackTools, back_tools_count +1);
            showBottonDialog();
        }else{
            goTools();
        }
    }

    private void showBottonDialog() {
        //底部栏显示的同时，停止背景动画
        if (subGifImage.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) subGifImage.getDrawable()).stop();
        }

        // The close button only reports and hides the bar. Tapping the bar itself, or waiting 4000
        // ms, calls goTools and then hides it.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventReporter.reportNetworkState("2", "8");
                closeBottonView();
            }
        });
        EventReporter.reportSimpleEvent("8");

        bottomDialog.setVisibility(View.VISIBLE);
        bottomDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTools();
                closeBottonView();
            }
        });

        // The handler is bound to the main looper, so the delayed runnable touches the views on
        // the UI thread.
        handler = new Handler(App.getAppContext().getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                goTools();
                closeBottonView();
            }
        }, 4000);
    }

    private void goTools() {
        // This local shadows the field of the same name and holds cached membership data. When it
        // is null, both URL paths are skipped.
        UserInfo myData = MembershipManager.getInstance().getCachedPlanData();

        final String keyA = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.stringKeyA,"");
        final String keyB = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.stringKeyB,"");
        //判断是否在产品优惠期
        if(AppStateUtils.isPromoEligible() && myData != null){
            App.isStartupReady = false;
            PathUtils.openUrlExternally(ToolGuideActivity.this,
                    AppHelper.buildShareMessageEncoded((myData.l3),
                            myData.bundleid, "2",myData.l2, "0",keyB,keyA));
            finish();
            return;
        }

        //已安装目标应用则直接分享，否则打开网页
        if (ShareHelper.isAppInstalled(ToolGuideActivity.this, ShareHelper.getBundleId())){
            ShareHelper.shareCode(ToolGuideActivity.this, "1",0);
        }else{
            if(myData != null) {
                // Cleared before leaving for the external URL, as in the promo path above.
                App.isStartupReady = false;
                PathUtils.openUrlExternally(ToolGuideActivity.this, AppHelper.buildShareMessage((myData.l3), myData.bundleid, "2", myData.l2, "1", 0));
                finish();
            }
        }
    }

    /**
     * Undoes showBottonDialog: it hides the bar, reloads the main GIF, restarts the sub GIF that
     * was stopped, and drops the pending timer. myData is non-null here because the bar is only
     * reachable through listeners set when myData exists.
     */
    private void closeBottonView() {
        bottomDialog.setVisibility(View.GONE);
        GifLoader.load(gifImage, myData.getGif());

        if (subGifImage.getDrawable() instanceof GifDrawable) {
            ((GifDrawable) subGifImage.getDrawable()).start();
        }

        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
