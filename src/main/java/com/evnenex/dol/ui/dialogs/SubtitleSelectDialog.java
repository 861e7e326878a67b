/*
 * Shows a subtitle picker that lists the caller's subtitle entries, lets the user switch subtitles
 * on or off, and moves between a main list panel and two sub-panels. The constructor keeps the
 * caller's list itself. setupViews, run from onCreate, inserts a placeholder entry at the top and
 * rewrites the isSclect flags before handing the list to SubtitleAdapter, which reports row
 * choices to the same SubtitleSelectListener. displayMode picks the layout, text sizes and window
 * placement. For any value other than 1, an ad container is also sized and filled through
 * BannerAdManager. Every dismiss pauses that ad and calls listener.onCancel, so a toggle reports
 * onSubtitleEnabledChanged and then onCancel.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.avery.subtitle.Subtitle;
import com.evnenex.dol.R;
import com.evnenex.dol.ads.BannerAdManager;
import com.evnenex.dol.data.bean.SubtitleInfoBean;
import com.evnenex.dol.ui.adapter.SubtitleAdapter;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceStore;
import com.evnenex.dol.util.PromoViews;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.view.SrtView.LyricView;

import java.util.List;

public class SubtitleSelectDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    /**
     * A value of 1 selects layout x5should_guide, hides lanLayout, uses the _v text sizes and
     * gives a bottom-anchored window. Any other value selects the other layout and the _h sizes,
     * and gives a full-size right-anchored window with the ad container.
     */
    private final int displayMode;
    /**
     * This is the caller's list, not a copy. setupViews inserts into it and changes its selection
     * flags, and the caller sees those changes.
     */
    private final List<SubtitleInfoBean.MovieSubittleInfoBean2> subtitles;
    /**
     * Subtracted from the screen height when displayMode is 1; not read in any other mode.
     */
    private final int bottomInset;

    @BindView(R.id.dfiv)
    RecyclerView subtitle_list;
    @BindView(R.id.dhmF)
    TextView cancelBtn;
    @BindView(R.id.dIlF)
    IconImageView msImageview;
    @BindView(R.id.dHZf)
    LinearLayout offLayout;
    @BindView(R.id.dfdp)
    TextView loadOnlineBtn;
    @BindView(R.id.dEvg)
    TextView offlineBtn;
    @BindView(R.id.dDnj)
    IconImageView moreImageview;
    @BindView(R.id.dbXJ)
    TextView load_text;
    @BindView(R.id.dbRB)
    LinearLayout lineLayout;
    @BindView(R.id.dfai)
    LyricView mLrcView;
    @BindView(R.id.dGvE)
    TextView hint2Btn;
    @BindView(R.id.dHzl)
    IconImageView otherImageview;
    @BindView(R.id.dEcx)
    TextView clickButton;
    @BindView(R.id.dcCH)
    RelativeLayout onLayout;
    @BindView(R.id.dEDp)
    LinearLayout linearLayout;
    @BindView(R.id.dDtc)
    TextView titleBtn;
    @BindView(R.id.dfFd)
    TextView okBtn;
    @BindView(R.id.dGCc)
    TextView hintBtn;
    @BindView(R.id.dDYq)
    IconImageView hiddenImageview;
    @BindView(R.id.dcKR)
    TextView hinButton;
    @BindView(R.id.dckP)
    LinearLayout lanLayout;
    @BindView(R.id.dCDo)
    LinearLayout lrcProgressBar;
    @BindView(R.id.dCHc)
    ImageView imgBack;
    @BindView(R.id.dggZ)
    TextView onoffTextview;
    @BindView(R.id.diYO)
    IconImageView up_img;
    @BindView(R.id.dazx)
    IconImageView imageView;
    @BindView(R.id.dHWC)
    IconImageView rightImag;
    @BindView(R.id.dFrA)
    RelativeLayout adAtyLayout;
    @BindView(R.id.dgAA)
    ImageView adExit;
    @BindView(R.id.dEfD)
    LinearLayout adH5Layout;
    private SubtitleSelectListener listener;
    private int position;
    private String movieId;
    private String movieTitle;
    private String selectedLang;
    /**
     * The starting on/off state. msImageview flips it, but onoffTextview does not; that view keeps
     * its own state in its selected flag.
     */
    private boolean subtitleEnabled;
    private Activity activity;

    public SubtitleSelectDialog(Context context, boolean enabled, String movieId, String movieTitle, int displayMode,
                                List<SubtitleInfoBean.MovieSubittleInfoBean2> subtitles, int bottomInset,
                                SubtitleSelectListener listener, int position) {
        super(context, R.style.NoBackGroundDialog);
        this.context = context;

        this.displayMode = displayMode;
        this.subtitles = subtitles;
        this.bottomInset = bottomInset;
        this.listener = listener;
        this.movieId = movieId;
        this.movieTitle = movieTitle;
        this.subtitleEnabled = enabled;
        this.position = position;
    }

    /**
     * Changes only the label. The caller handles the selected flag and the listener.
     */
    private void updateToggleText(boolean on) {
        if (on) {
            onoffTextview.setText(StringResolver.getInstance().getString(1123));
        } else {
            onoffTextview.setText(StringResolver.getInstance().getString(1140));
        }
    }

    /**
     * Every step here touches bound views, so this must run after binding. onCreate calls it right
     * after super.onCreate.
     */
    private void setupViews() {
        SubtitleInfoBean info = new SubtitleInfoBean();
        // The placeholder uses resolved string 892 for all three name fields, which lets the
        // duplicate check below recognise it by lang.
        SubtitleInfoBean.MovieSubittleInfoBean2 item = info.new MovieSubittleInfoBean2();

        String noSubtitle = StringResolver.getInstance().getString(892);

        item.l_short = noSubtitle;
        item.lang = noSubtitle;
        item.l_display = noSubtitle;
        // The placeholder is selected exactly when subtitles are off, so it shows as the active
        // choice in that state.
        item.isSclect = !subtitleEnabled;

        // A placeholder is inserted only when the first entry's lang does not already contain its
        // text, so a reused list never gains a second one. A null or empty list gets no
        // placeholder.
        if (subtitles != null && subtitles.size() > 0 && !subtitles.get(0).lang.contains(noSubtitle)) {// prevent duplicated item
            subtitles.add(0, item);
        }

        if (subtitleEnabled) {
            String language = AppHelper.getLanguage2();

            // find ends up true only if some selected entry has a lang other than the decoded
            // value compared here. Entries whose lang equals that value are deselected in the same
            // pass, so they never count as the current choice.
            boolean find = false;
            for (SubtitleInfoBean.MovieSubittleInfoBean2 subtitle : subtitles) {

                if (subtitle.isSclect) {
                    if (!subtitle.lang.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        find = true;   // subtitle is selected
                    }
                }

                if (subtitle.lang.equals(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    if (subtitle.isSclect) {
                        subtitle.isSclect = false;
                    }
                }
            }

            // With no valid selection, the first entry whose l_short equals the app language from
            // AppHelper.getLanguage2 is selected. Its l_display is saved under SUBTITLE_LANGUAGE
            // and the listener is told. The break stops at that first match; if nothing matches,
            // nothing is selected.
            if (!find) {
                for (SubtitleInfoBean.MovieSubittleInfoBean2 subtitle : subtitles) {

                    if ((subtitle.l_short != null) && (subtitle.l_short.equals(language))) {
                        subtitle.isSclect = true;
                        PreferenceStore.putString(context, EncodedStringConstants.SUBTITLE_LANGUAGE, subtitle.l_display);
                        listener.onSubtitleSelected(subtitle);
                        break;
                    }
                }
            }
        } else {
            // When subtitles are off, index 0 is selected and every other entry is cleared. After
            // the insertion above, index 0 is the placeholder.
            if (subtitles != null && subtitles.size() > 0) {
                for (int i = 0, length = subtitles.size(); i < length; ++i) {

                    if (i == 0) {
                        subtitles.get(i).isSclect = true;
                    } else {
                        subtitles.get(i).isSclect = false;
                    }
                }
            }
        }

        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        subtitle_list.setLayoutManager(layoutManager);

        SubtitleAdapter mAdapter = new SubtitleAdapter(context);
        mAdapter.setData(subtitles);
        // The adapter gets the dialog's own listener, so row taps reach onSubtitleSelected
        // directly.
        mAdapter.setcallback(listener);
        subtitle_list.setAdapter(mAdapter);

        // lanLayout and linearLayout are never shown together. Mode 1 shows linearLayout and
        // applies the _v pair of current and normal lyric text sizes.
        if (displayMode == 1) {
            lanLayout.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);

            mLrcView.setCurrentTextSize(context.getResources().getDimension(R.dimen.srt_text_current_size_v));
            mLrcView.setNormalTextSize(context.getResources().getDimension(R.dimen.srt_text_normal_size_v));
        } else {
            lanLayout.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);

            mLrcView.setCurrentTextSize(context.getResources().getDimension(R.dimen.srt_text_current_size_h));
            mLrcView.setNormalTextSize(context.getResources().getDimension(R.dimen.srt_text_normal_size_h));
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {// 取消
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Icon 210 marks on and 146 marks off. initViews has already set 210, so this line is what
        // switches it when the dialog opens with subtitles off.
        if (subtitleEnabled) {
            msImageview.setMyImageDrawable(210);
        } else {
            msImageview.setMyImageDrawable(146);
        }
        msImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes right after reporting, and dismiss then also calls onCancel.
                subtitleEnabled = !subtitleEnabled;

                if (subtitleEnabled) {
                    msImageview.setMyImageDrawable(210);
                } else {
                    msImageview.setMyImageDrawable(146);
                }

                listener.onSubtitleEnabledChanged(subtitleEnabled);
                dismiss();
            }
        });

        offlineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is reported only for a non-empty movieId. Code 7 here and code 1 in
                // the online handler are passed as given.
                if (!TextUtils.isEmpty(movieId)) { // to avoid null
                    EventReporter.reportError(7, movieId, movieTitle, "", "", position);
                }

                titleBtn.setText(StringResolver.getInstance().getString(647));

                // Only offLayout stays visible; the main list, the online panel and the on/off
                // icon are hidden. imgBack later brings back lineLayout and hides both panels.
                onLayout.setVisibility(View.GONE);
                lineLayout.setVisibility(View.GONE);
                msImageview.setVisibility(View.GONE);
                offLayout.setVisibility(View.VISIBLE);
            }
        });

        loadOnlineBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(movieId)) {
                    EventReporter.reportError(1, movieId, movieTitle, "", "", position);
                }

                titleBtn.setText(StringResolver.getInstance().getString(655));

                onLayout.setVisibility(View.VISIBLE);
                lineLayout.setVisibility(View.GONE);
                msImageview.setVisibility(View.GONE);
                offLayout.setVisibility(View.GONE);
            }
        });

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first leaves a sub-panel for the main list. It closes the dialog only when
                // neither sub-panel is visible.
                if ((offLayout.getVisibility() == View.VISIBLE) || (onLayout.getVisibility() == View.VISIBLE)) {
                    lineLayout.setVisibility(View.VISIBLE);
                    offLayout.setVisibility(View.GONE);
                    onLayout.setVisibility(View.GONE);
                } else {
                    dismiss();
                }
            }
        });

        updateToggleText(subtitleEnabled);
        // The selected flag holds the on/off state for the taps below, separately from
        // subtitleEnabled.
        onoffTextview.setSelected(subtitleEnabled);
        onoffTextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either branch inverts the state, updates the label, reports the new value and
                // closes the dialog.
                if (onoffTextview.isSelected()) {
                    onoffTextview.setSelected(false);
                    updateToggleText(false);

                    listener.onSubtitleEnabledChanged(false);

                    dismiss();
                } else {
                    onoffTextview.setSelected(true);
                    updateToggleText(true);

                    listener.onSubtitleEnabledChanged(true);

                    dismiss();
                }
            }
        });

        // These three handlers make hinButton act as hint2Btn, hintBtn as clickButton and
        // hiddenImageview as otherImageview. A listener installed through setRowClickListener,
        // setRowActionClickListener or setCloseClickListener therefore serves both views of its
        // pair.
        hinButton.setOnClickListener(v -> {
            hint2Btn.performClick();
        });

        hintBtn.setOnClickListener(v -> {
            clickButton.performClick();
        });

        hiddenImageview.setOnClickListener(v -> {
            otherImageview.performClick();
        });
    }

    /**
     * The null check makes this do nothing before the views are bound or after unbind clears them.
     * It can be called after setupViews, because the forwarding handlers only call performClick on
     * okBtn's partner views.
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        if (okBtn != null) {
            okBtn.setOnClickListener(listener);
        }
    }

    public void setCloseClickListener(View.OnClickListener listener) {
        if (otherImageview != null) {
            otherImageview.setOnClickListener(listener);
        }
    }

    public void setLyricDragListener(LyricView.OnPlayClickListener listener) {
        if (mLrcView != null) {
            mLrcView.setDraggable(true, listener);
        }
    }

    /**
     * A startTime of 0 shows the loading bar and leaves the position alone. Any other value moves
     * the lyric view to that time and hides the bar through updateLyricTime. When lrcProgressBar
     * is null, a 0 is passed on as a time instead.
     */
    public void updateLyrics(List<Subtitle> lyricInfos, long startTime) {
        if (mLrcView != null) {
            mLrcView.onLrcLoaded(lyricInfos);

            if (lrcProgressBar != null && (startTime == 0)) {
                lrcProgressBar.setVisibility(View.VISIBLE);
            } else {
                updateLyricTime(startTime);
            }
        }
    }

    /**
     * Every time update also hides the loading bar, so the first position given after loading ends
     * the loading state.
     */
    public void updateLyricTime(long timeInMillis) {
        if (mLrcView != null) {
            mLrcView.updateTime(timeInMillis);
        }

        if ((lrcProgressBar != null) && (lrcProgressBar.getVisibility() == View.VISIBLE)) {
            lrcProgressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on every close, including those the toggle handlers trigger, so onCancel follows
     * onSubtitleEnabledChanged. The listener must be non-null here.
     */
    @Override
    public void dismiss() {
        super.dismiss();

        BannerAdManager.getInstance().pauseMrecAlt();
        listener.onCancel();
    }

    @Override
    public int getLayoutId() {
        if (displayMode == 1) {
            return R.layout.x5should_guide;
        } else {
            return R.layout.i21chunk_reward;
        }
    }

    /**
     * Sets the icons and the labels that do not depend on state. setupViews runs afterwards and
     * replaces the msImageview icon, and the panel buttons later replace the title text.
     */
    @Override
    public void initViews() {
        otherImageview.setMyImageDrawable(141);
        moreImageview.setMyImageDrawable(10);
        up_img.setMyImageDrawable(3);
        imageView.setMyImageDrawable(134);
        rightImag.setMyImageDrawable(343);
        msImageview.setMyImageDrawable(210);
        hiddenImageview.setMyImageDrawable(141);
        titleBtn.setText(StringResolver.getInstance().getString(218));
        loadOnlineBtn.setText(StringResolver.getInstance().getString(655));
        offlineBtn.setText(StringResolver.getInstance().getString(647));
        okBtn.setText(StringResolver.getInstance().getString(382));
        load_text.setText(ResourceUtil.getString(R.string.text_loading));
        cancelBtn.setText(StringResolver.getInstance().getString(589));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupViews runs before the window setup, and both run after super.onCreate, which must
        // have bound the views by then.
        setupViews();

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // In mode 1 the window is full width, shortened by bottomInset and anchored to the bottom.
        // For example, a 1080 by 2400 screen with bottomInset 120 gives 1080 by 2280. Other modes
        // fill the screen and anchor to the right.
        if (displayMode == 1) {
            lp.width = ScreenUtil.getScreenWidth(context);
            lp.height = ScreenUtil.getScreenHeight(context) - bottomInset;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setWindowAnimations(R.style.buttom_to_up);
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialogWindow.setGravity(Gravity.RIGHT);
            dialogWindow.setWindowAnimations(R.style.right_to_left);
        }
        dialogWindow.setAttributes(lp);

        if (displayMode != 1) {
            // The ad area takes half the screen width, for example 540 pixels on a 1080-pixel
            // screen. The cast requires adH5Layout's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) adH5Layout.getLayoutParams();
            layoutParams.width = ScreenUtil.getScreenWidth(context) / 2;
            adH5Layout.setLayoutParams(layoutParams);
            adExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The promo dialog is sized to the ad container's current size. Its close
                    // handler hides the exit button and the container and pauses the ad.
                    PromoViews.showPromoDialogSized(context, adAtyLayout, adAtyLayout.getWidth(), adAtyLayout.getHeight(),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    adExit.setVisibility(View.GONE);
                                    adAtyLayout.setVisibility(View.GONE);
                                    BannerAdManager.getInstance().pauseMrecAlt();
                                }
                            }
                    );
                }
            });
            BannerAdManager.getInstance().showMrecAlt(adAtyLayout, (Activity) context, new MaxAdViewAdListener() {
                @Override
                public void onAdExpanded(MaxAd ad) {

                }

                @Override
                public void onAdCollapsed(MaxAd ad) {
                }

                @Override
                public void onAdLoaded(MaxAd ad) {
                    // Both views are checked for null because the load can finish after unbind has
                    // cleared them.
                    if ((adExit != null) && (adAtyLayout != null)) {
                        adExit.setVisibility(View.VISIBLE);
                        adAtyLayout.setVisibility(View.VISIBLE);
                    }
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
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                }

                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                }
            });
            // If the container is already visible right after the call, the exit button is shown
            // now instead of waiting for onAdLoaded.
            if (adAtyLayout.getVisibility() == View.VISIBLE) {
                adExit.setVisibility(View.VISIBLE);
            }
        }
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void show() {
        // The context is cast to Activity, so it must be one. When that activity is finishing,
        // show does nothing.
        if (((Activity) context).isFinishing()) {
            return;
        }

        super.show();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRowActionClickListener(View.OnClickListener listener) {
        if (clickButton != null) {
            clickButton.setOnClickListener(listener);
        }
    }

    public void setRowClickListener(View.OnClickListener listener) {
        if (hint2Btn != null) {
            hint2Btn.setOnClickListener(listener);
        }
    }

    /**
     * Returning true marks every key, Back included, as handled whenever this is installed as the
     * dialog's key listener.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * onCancel fires on every dismiss, not only on an explicit cancel.
     */
    public interface SubtitleSelectListener {
        void onSubtitleSelected(SubtitleInfoBean.MovieSubittleInfoBean2 subtitleItem);

        void onSubtitleEnabledChanged(boolean on);

        void onCancel();
    }
}
