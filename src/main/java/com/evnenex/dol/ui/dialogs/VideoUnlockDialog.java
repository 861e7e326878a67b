/*
 * Shows a panel on the right edge, a third of the screen wide, that offers to unlock a video, and
 * loads a medium-rectangle ad into it when shown. The seven-argument constructor stores the mode,
 * visibility flags, video id and listener. initViews reads them to choose icons, button visibility
 * and colours. The confirm button runs a quota check against MembershipManager and tracks unlocked
 * videos as UnlockRecord rows in a LiteOrm table. It may open a purchase page or a CountDialog
 * before notifying the listener. Every dismissal also pauses the ad.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.evnenex.dol.R;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.UnlockRecord;
import com.evnenex.dol.database.DatabaseHolder;
import com.evnenex.dol.ui.activity.VideoSearchActivity;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;

public class VideoUnlockDialog extends BaseDialog {
    private String videoId;
    private Context dialogContext;
    /**
     * onConfirm fires before the quota check and onUnlocked only after it passes; onSkip comes
     * from the skip button.
     */
    public interface ActionListener {
        void onUnlocked();
        void onSkip();
        void onConfirm();
    }
    /**
     * These three flags are set only by the seven-argument constructor; with the one-argument
     * constructor they stay false.
     */
    private boolean showOptions = false;
    private boolean showTitle = false;
    private boolean hideLock = false;

@BindView(R.id.dfvP) RelativeLayout optionsContainer;
    @BindView(R.id.dFrA) RelativeLayout adContainer;

@BindView(R.id.ddly) TextView confirmButton;
    @BindView(R.id.dgms) TextView skipButton;

@BindView(R.id.dBqm) ImageView lockIcon;
    @BindView(R.id.daKk) ImageView adBadge;

@BindView(R.id.dDqS) TextView closeButton;

    /**
     * Leaves mode at 0, every flag false, and videoId and listener null.
     */
    public VideoUnlockDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
        this.dialogContext = context;
    }

    @OnClick(R.id.dDqS) public void onCloseClicked() {
        dismiss();
    }
    /**
     * Always dismisses first. In mode 2 nothing else happens; otherwise the listener gets
     * onConfirm, and onUnlocked follows only when consumeQuota returns true.
     */
    @OnClick(R.id.ddly) public void onConfirmClicked() {
        dismiss();
        if(mode == 2){
            return;
        }
        if (listener != null){
            listener.onConfirm();
        }
        if (!consumeQuota()) {
            return;
        }
        if (listener != null){
            listener.onUnlocked();
        }
    }
    /**
     * Premium users always pass. Otherwise, a getRemainingThird count of 3 or more on a video not
     * yet in the table opens the purchase page and fails. Any other case shows the reward dialog
     * with 3 - (remaining + 1) and passes: remaining 1 gives 1 and remaining 0 gives 2. An already
     * unlocked video with remaining 3 reaches showRewardDialog with -1, which returns at once.
     */
    private boolean consumeQuota() {
        boolean isPremium = MembershipManager.getInstance().isPremium();
        int remaining = MembershipManager.getInstance().getRemainingThird();
        boolean unlocked = isVideoUnlocked(videoId);
        if (isPremium) {
            return true;
        }
        if (!MembershipManager.getInstance().isModeZero()) {
            if (remaining >= 3 && !unlocked) {
                openPurchasePage();
                return false;
            }
            showRewardDialog(3-(remaining + 1));
            return true;
        } else {
            if (MembershipManager.getInstance().isModeZero()) {
                if (remaining >= 3 && !unlocked) {
                    openPurchasePage();
                    return false;
                } else {
                    showRewardDialog(3-(remaining + 1));
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * True when at least one UnlockRecord row has this video id; a null query result counts as not
     * unlocked.
     */
    private boolean isVideoUnlocked(String videoId) {
        LiteOrm db = database;
        ArrayList<UnlockRecord> rows = db.query(
                QueryBuilder.create(UnlockRecord.class).whereIn("video", videoId)
        );
        return rows != null && rows.size() > 0;
    }
    /**
     * Inserts a row only when none exists, so repeated unlocks of one video stay a single row, but
     * incrementDailyB runs on every call.
     */
    private void markVideoUnlocked(String videoId) {
        LiteOrm db = database;
        ArrayList<UnlockRecord> rows = db.query(
                QueryBuilder.create(UnlockRecord.class).whereIn("video", videoId)
        );
        if (rows == null || rows.size() <= 0) {
            UnlockRecord r = new UnlockRecord();
            r.videoId = videoId;
            db.insert(r);
        }
        MembershipManager.getInstance().incrementDailyB();
    }
    private void openPurchasePage() {
       VideoSearchActivity.startActivity(dialogContext, 23);
    }

    /**
     * Does nothing for a video already in the table. Otherwise it shows the CountDialog, then
     * marks the video unlocked at once while getRemainingThird is still below 3, without waiting
     * for the user's answer.
     */
    private void showRewardDialog(int count){
        if (isVideoUnlocked(videoId)) {
            return;
        }
        CountDialog countDialog = new CountDialog(this.dialogContext, count, new CountDialog.CountDialogListener() {
            @Override
            public void onConfirm() {
                // Confirming in the count dialog opens the purchase page only when isModeZero is
                // false; cancelling does nothing.
                if (!MembershipManager.getInstance().isModeZero()) {
                    openPurchasePage();
                } else {
                    MembershipManager.getInstance().isModeZero();
                }
            }

            @Override
            public void onCancel() {}
        });
        countDialog.show();
        if (MembershipManager.getInstance().getRemainingThird() < 3) {
            markVideoUnlocked(videoId);
        }
    }

    /**
     * In mode 1 the dialog just closes; in any other mode the listener gets onSkip.
     */
    @OnClick(R.id.dgms) public void onSkipClicked() {
        dismiss();
	if(mode == 1){
	    return;
	}
        if (listener != null){
            listener.onSkip();
        }
    }
    private int mode = 0;

    /**
     * Obtained when the dialog is constructed and shared by the unlock lookup and the insert.
     */
    private LiteOrm database = DatabaseHolder.getInstance();
    @Override
    public void initViews() {
        confirmButton.setText(StringResolver.getInstance().getString(984));
        skipButton.setText(StringResolver.getInstance().getString(987));
        closeButton.setText(StringResolver.getInstance().getString(983));
        // Fine-grained icon visibility
        boolean isPremium = MembershipManager.getInstance().isPremium();
        int remaining = MembershipManager.getInstance().getRemainingThird();
        // The lock icon shows for a non-premium user when both flags are set and the count is 3 or
        // more, or for a premium user whenever showOptions is set. Otherwise it hides, the ad
        // badge appears for non-premium users unless hideLock is set, and showOptions without
        // showTitle hides the badge again. The badge is touched only in this branch, so in the
        // other two it keeps its layout state.
        if (!isPremium && showOptions && showTitle && remaining >= 3) {
            lockIcon.setVisibility(View.VISIBLE);
        } else if (isPremium && showOptions) {
            lockIcon.setVisibility(View.VISIBLE);
        } else {
		lockIcon.setVisibility(View.GONE);
		if(!hideLock){
			if (!MembershipManager.getInstance().isPremium()) {
	            		adBadge.setVisibility(View.VISIBLE);
            		}
		}

		if(showOptions && !showTitle){
	            adBadge.setVisibility(View.GONE);
		}
        }

        // showOptions drives the options container and showTitle the skip button; mode 3 can hide
        // both again below.
        if (showOptions) {
            optionsContainer.setVisibility(View.VISIBLE);
        } else {
            optionsContainer.setVisibility(View.GONE);
        }

        if (showTitle) {
            skipButton.setVisibility(View.VISIBLE);
        } else {
            skipButton.setVisibility(View.GONE);
        }
        // Modes 1 and 2 swap the two colours between confirm and skip. Mode 3 shows the close
        // button and hides the options and skip views. Any other mode keeps the settings above.
        switch (mode){
            case 1:
                confirmButton.setTextColor(ResourceUtil.getColor(R.color.aGC));
                skipButton.setTextColor(ResourceUtil.getColor(R.color.aKj));
                break;
            case 2:
                confirmButton.setTextColor(ResourceUtil.getColor(R.color.aKj));
                skipButton.setTextColor(ResourceUtil.getColor(R.color.aGC));
                break;
            case 3:
                closeButton.setVisibility(View.VISIBLE);
                closeButton.setTextColor(ResourceUtil.getColor(R.color.aKj));
                optionsContainer.setVisibility(View.GONE);
                skipButton.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * type becomes mode, which also decides whether the confirm and skip presses reach the
     * listener.
     */
    public VideoUnlockDialog(Context context, int type,boolean showOptions,boolean showtitle,String videoId,boolean hideLock,ActionListener listener) {
        super(context, R.style.NoBackGroundDialog);
	this.listener = listener;
	this.dialogContext = context;
	this.mode = type;
        this.showOptions = showOptions;
        this.showTitle = showtitle;
        this.videoId = videoId;
        this.hideLock = hideLock;
    }

    private ActionListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        // Does not show when the host activity is finishing; the cast assumes an Activity context.
        if (((Activity) this.context).isFinishing()) {
            return;
        }

        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window fills the full height and a third of the screen width, for example 1080 / 3 =
        // 360 px, and sits against the right edge.
        layoutParams.width = ScreenUtil.getScreenWidth(context) / 3;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.right_to_left);
        window.setAttributes(layoutParams);

        // The ad container is made visible only when an ad loads. The other callbacks do nothing,
        // so a failed load leaves the container as the layout set it.
        BannerAdManager.getInstance().showMrecAlt(adContainer, (Activity) this.context, new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {
                if (adContainer != null) adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdLoadFailed(String s, MaxError maxError) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

            }

            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }
        });
    }

    @Override
    public void dismiss() {
        // Every dismissal, including those from the three buttons, goes through here, so the ad is
        // paused after the window closes.
        super.dismiss();
        BannerAdManager.getInstance().pauseMrecAlt();
    }

    @Override
    public int getLayoutId() {
        return R.layout.k2border_bawled;
    }
}
