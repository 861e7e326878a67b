/*
 * Shows a promo sheet at the bottom of the screen that sends the user to the config's glink. The
 * constructors choose the content: one episode, a list of episodes, or, with showEndButton, the
 * config and list held by MembershipManager's secondRecord. onCreate fills the optional horizontal
 * episode row and the cover, and may start a countdown that opens the link by itself; initViews
 * sets the texts. Each bound view's click reports an event through logClick with its own type code
 * and then dismisses, and dismiss() stops the countdown.
 */
package com.evnenex.dol.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.data.bean.CollectionData;
import com.evnenex.dol.data.bean.EpisodeBean;
import com.evnenex.dol.ui.adapter.EpisodeListAdapter2;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ScreenUtil;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Bottom promo sheet built from a CollectionData plus either one EpisodeBean or a list of them. Its
 * clickable views open the config's glink with query data and then dismiss the dialog.
 */
public class AnimeGuideDialog extends BaseDialog {
    private String source = "";
    private String extra = "";
    /**
     * Seconds left on the auto-open countdown; each tick shows it and then decrements it, and the
     * link opens when it has reached 0.
     */
    private int countdown = 2;
    /**
     * True only through the listener constructor; it shows the end button instead of the cancel
     * link and skips the countdown and its show counter entirely.
     */
    private boolean showEndButton = false;
    @BindView(R.id.dcGD)
    RelativeLayout bannerLayout;
    private DismissListener dismissListener;
    @BindView(R.id.dBsl)
    ImageView blurCover;
    @BindView(R.id.dCjA)
    TextView endButton;
    @BindView(R.id.dgob)
    TextView descriptionText;
    @BindView(R.id.dFLs)
    TextView titleText;
    @BindView(R.id.dBnO)
    ImageView coverImage;
    @BindView(R.id.dfJz)
    ImageView logoImage;
    /**
     * Handle of the one-second interval; it is disposed when the countdown fires and again in
     * dismiss(), so no tick runs after the sheet is gone.
     */
    private Disposable rxCountDown;
    /**
     * Set by the single-episode constructors; when non-null, its id and title go into the opened
     * links and its cover is shown.
     */
    private EpisodeBean item;
    /**
     * Set by the list and listener constructors; a non-empty list shows the horizontal episode
     * row.
     */
    private List<EpisodeBean> items;
    @BindView(R.id.dDGN)
    RecyclerView itemList;
    @BindView(R.id.diwh)
    RelativeLayout itemClickArea;
    @BindView(R.id.daom)
    TextView countdownText;
    @BindView(R.id.disi)
    TextView cancelButton;
    private CollectionData config;
    @BindView(R.id.dHcW)
    Button installButton;

    /**
     * Reports a click with the dialog's source, a type code and, when an episode is involved, its
     * id and title; otherwise empty strings.
     */
    private void logClick(String type, String itemId, String itemTitle) {
        EventReporter.reportRecommendClick(source, type, itemId, itemTitle);
    }

    private void logView() {
        EventReporter.reportSearchKeyword(source);
    }

    /**
     * Disposing after super.dismiss() stops the interval, so a pending tick cannot open the link
     * after the user has closed the sheet.
     */
    @Override //android.app.Dialog
    public void dismiss() {
        super.dismiss();
        Disposable disposable = rxCountDown;
        if (disposable != null)
            disposable.dispose();
    }

    public AnimeGuideDialog(Context context, String source, List<EpisodeBean> list, CollectionData config, String extra) {
        super(context, R.style.NoBackGroundDialog);
        this.source = source;
        this.config = config;
        this.extra = extra;
        this.items = list;
    }

    @Override // com.evnenex.dol.ui.dialogs.BaseDialog
    public int getLayoutId() {
        return R.layout.g23callback_date;
    }

    /**
     * With no config nothing is filled. The end button and the cancel link exclude each other:
     * showEndButton picks which one gets its text and becomes visible. The bitwise OR adds the
     * underline flag while keeping the existing paint flags.
     */
    @Override // com.evnenex.dol.ui.dialogs.BaseDialog
    @SuppressLint({"SetTextI18n"})
    public void initViews() {
        CollectionData config = this.config;
        if (config != null) {
            ImageLoader.load(this.context, this.logoImage, config.getLogo());
            this.titleText.setText(this.config.getTitle1());
            this.descriptionText.setText(this.config.getTitle2());
            this.installButton.setText(this.config.getIbtn());
            if (this.showEndButton) {
                this.endButton.setText(this.config.getEbtn());
                this.endButton.setVisibility(View.VISIBLE);
            } else {
                this.cancelButton.setText(this.config.getCbtn());
                this.cancelButton.setPaintFlags(this.cancelButton.getPaintFlags() | 8);
                this.cancelButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * glink is read before the switch, so config must be non-null for any of these clicks. With an
     * item, the link carries its id, title, source and extra through buildQuery5; without one,
     * buildQuery4 gets an empty id and title plus the source.
     */
    @OnClick({R.id.dcGD, R.id.dCjA, R.id.diwh, R.id.disi, R.id.dHcW})
    public void onClick(View view) {
        String glink = this.config.getGlink();
        switch (view.getId()) {
            case R.id.dHcW:
                logClick("1", "", "");
                if (this.item != null) {
                    ScreenUtil.openLink(this.context, AppHelper.buildQuery5(glink, this.item.getId(), this.item.getTitle(), this.source, this.extra));
                } else {
                    ScreenUtil.openLink(this.context, AppHelper.buildQuery4(glink, "", "", this.source));
                }
                dismiss();
                return;
            case R.id.disi:
                if (this.item != null) {
                    logClick("9", this.item.getId(), this.item.getTitle());
                } else {
                    logClick("9", "", "");
                }
                dismiss();
                return;
            case R.id.diwh:
                logClick("6", this.item.getId(), this.item.getTitle());
                ScreenUtil.openLink(this.context, AppHelper.buildQuery5(glink, this.item.getId(), this.item.getTitle(), this.source, this.extra));
                dismiss();
                return;
            case R.id.dcGD:
                logClick("12", "", "");
                if (this.item != null) {
                    ScreenUtil.openLink(this.context, AppHelper.buildQuery5(glink, this.item.getId(), this.item.getTitle(), this.source, this.extra));
                } else {
                    ScreenUtil.openLink(this.context, AppHelper.buildQuery4(glink, "", "", this.source));
                }
                dismiss();
                return;
            // The end button dismisses first and only then calls the listener, if one was given.
            case R.id.dCjA:
                logClick("10", "", "");
                dismiss();
                DismissListener dismissListener = this.dismissListener;
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // com.evnenex.dol.ui.dialogs.BaseDialog
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        logView();
        // Each episode tapped in the row reports type 6 with its own id and title, opens the link
        // for that episode and dismisses.
        if (this.items != null && this.items.size() > 0) {
            this.itemList.setVisibility(View.VISIBLE);
            EpisodeListAdapter2 episodeListAdapter2 = new EpisodeListAdapter2(this.context);
            episodeListAdapter2.setDatas(this.items);
            episodeListAdapter2.setLister(episode -> {
                logClick("6", episode.getId(), episode.getTitle());
                String glink = config.getGlink();
                ScreenUtil.openLink(context, AppHelper.buildQuery5(glink, episode.getId(), episode.getTitle(), source, extra));
                dismiss();
            });
            this.itemList.setAdapter(episodeListAdapter2);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.itemList.setLayoutManager(linearLayoutManager);
        }
        if (this.item != null) {
            this.itemClickArea.setVisibility(View.VISIBLE);
            ImageLoader.load(this.context, this.blurCover, this.item.getCover());
            ImageLoader.load(this.context, this.coverImage, this.item.getCover());
        }
        if (!this.showEndButton) {
            // The countdown only starts once the dialog has been shown three times
            int intPref = PreferenceUtils.getIntPref(App.getAppContext(), EncodedStringConstants.PROMO_SHOW_COUNT_KEY, 0);
            // Trace: the stored count goes 0→1, 1→2 and 2→3 over the first three sheets, and each
            // of those returns early; from the fourth sheet on it reads 3 and the countdown runs.
            if (intPref < 3) {
                PreferenceUtils.putIntPref(App.getAppContext(), EncodedStringConstants.PROMO_SHOW_COUNT_KEY, intPref + 1);
                return;
            }
            if (this.config == null) {
                return;
            }
            this.countdownText.setVisibility(View.VISIBLE);
            // The config's text5 has '&' replaced by the seconds left; it starts at 3, while the
            // counter field starts at 2.
            this.countdownText.setText(this.config.getText5().replace("&", "3"));
            // Trace with countdown 2: the first tick shows 2 and leaves 1, the second shows 1 and
            // leaves 0, and the third reports type 13, opens glink with the source only and
            // dismisses, about three seconds after onCreate. observeOn keeps the view updates on
            // the main thread.
            this.rxCountDown = io.reactivex.Observable.interval(1L, TimeUnit.SECONDS).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(l -> {
                if (this.countdown == 0) {
                    logClick("13", "", "");
                    ScreenUtil.openLink(this.context, AppHelper.buildQuery4(this.config.getGlink(), "", "", this.source));
                    Disposable disposable = this.rxCountDown;
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    dismiss();
                    return;
                }
                this.countdownText.setText(this.config.getText5().replace("&", "" + this.countdown));
                this.countdown--;
            });
        }
    }

    /**
     * The cast means the context must be an Activity, and a finishing one gets no sheet. After
     * showing, the window spans the screen width, wraps its content's height and sits at the
     * bottom.
     */
    @Override // com.evnenex.dol.ui.dialogs.BaseDialog, android.app.Dialog
    public void show() {
        if (((Activity) this.context).isFinishing()) {
            return;
        }
        super.show();
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.BOTTOM);
    }

    public interface DismissListener {
        void onDismiss();
    }

    /**
     * extra is passed on to the episode links built by buildQuery5.
     */
    public AnimeGuideDialog(Context context, String source, EpisodeBean item, CollectionData config, String extra) {
        super(context, R.style.NoBackGroundDialog);
        this.source = source;
        this.config = config;
        this.extra = extra;
        this.item = item;
    }

    /**
     * Same as the constructor above, but extra keeps its default empty string.
     */
    public AnimeGuideDialog(Context context, String source, EpisodeBean item, CollectionData config) {
        super(context, R.style.NoBackGroundDialog);
        this.source = source;
        this.config = config;
        this.item = item;
    }

    /**
     * Takes the config and the episode list from MembershipManager's secondRecord, so that record
     * must already be loaded. No single item is set, so the banner and install links carry no
     * episode.
     */
    public AnimeGuideDialog(Context context, String source, boolean showEndButton, DismissListener onDismissListener) {
        super(context, R.style.NoBackGroundDialog);
        this.config = MembershipManager.getInstance().secondRecord.getCldata();
        this.items = MembershipManager.getInstance().secondRecord.getMtv();
        this.source = source;
        this.showEndButton = showEndButton;
        this.dismissListener = onDismissListener;
    }
}
