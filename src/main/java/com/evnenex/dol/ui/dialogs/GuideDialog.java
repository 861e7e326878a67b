/*
 * Presents a recommendation taken from MembershipManager's thirdRecord. initViews fills the logo,
 * two titles and both button labels from its cldata. onCreate adds a horizontal list of its mtv
 * entries when that list is non-empty, and show sizes the window and reports the source. Each
 * click path reports an event through trackEvent, may open the cldata glink built by
 * AppHelper.buildQuery4, and then dismisses. The install button and the info area pass an empty id
 * and title to the link, while a list item passes its own.
 */
package com.evnenex.dol.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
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
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.ui.adapter.EpisodeListAdapter2;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ImageLoader;
import com.evnenex.dol.util.ScreenUtil;

/**
 * Recommendation dialog with an install button and a horizontal list of titles.
 */
@SuppressLint("NonConstantResourceId")
public class GuideDialog extends BaseDialog {
    @BindView(R.id.dfJz)
    ImageView iv_guide_logo_cover;
    @BindView(R.id.dFLs)
    TextView guide_title;
    @BindView(R.id.dgob)
    TextView guide_desc;
    @BindView(R.id.dHcW)
    Button bt_install;
    @BindView(R.id.disi)
    TextView bt_cancel;
    /**
     * The info area is clickable too and leads to the same link as the install button.
     */
    @BindView(R.id.dcGD)
    RelativeLayout iv_guide_info_parent;
    @BindView(R.id.dDGN)
    RecyclerView guide_list;

    /**
     * Fixed source tag sent with every report and link query from this dialog; the install click
     * also reports it as its action value.
     */
    private final String source = "1";

    public GuideDialog(Context context) {
        super(context, R.style.NoBackGroundDialog);
    }
    /**
     * Reports a recommendation event
     */
    private void trackEvent(String vid, String name, String action) {
        // The source goes first, then the action code, then the item id and name, which are empty
        // strings for the three view clicks.
        EventReporter.reportRecommendClick(source, action, vid, name);
    }
    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * One handler serves the install button, the cancel text and the info area; each branch
     * reports a different action code.
     */
    @OnClick({R.id.dHcW , R.id.disi, R.id.dcGD})
    public void onGuideClick(View v) {

        switch (v.getId()) {
            case R.id.dHcW:
                trackEvent("", "", source);
                // The link needs thirdRecord and its cldata to be non-null. Without them no link
                // is opened.
                if (MembershipManager.getInstance().thirdRecord != null && MembershipManager.getInstance().thirdRecord.getCldata() != null) {
                    ScreenUtil.openLink(context, AppHelper.buildQuery4(MembershipManager.getInstance().thirdRecord.getCldata().getGlink(), "","",source));
                }
                // Dismiss runs whether or not a link was opened, so a missing record still closes
                // the dialog.
                this.dismiss();
                break;
            case R.id.dcGD:
                trackEvent("", "", "12");
                // Same guard and link as the install branch; only the reported action differs.
                if (MembershipManager.getInstance().thirdRecord != null && MembershipManager.getInstance().thirdRecord.getCldata() != null) {
                    ScreenUtil.openLink(context, AppHelper.buildQuery4(MembershipManager.getInstance().thirdRecord.getCldata().getGlink(), "","",source));
                }
                this.dismiss();
                break;
            case R.id.disi:
                // Cancel opens no link; it only reports and closes.
                trackEvent("", "", "9");
                this.dismiss();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initViews() {
        // Only the record itself is checked here; logo, title1, title2 and both button labels are
        // then read from its cldata.
        if (MembershipManager.getInstance().thirdRecord != null) {
            ImageLoader.loadImageWithPlaceholder(context, iv_guide_logo_cover, MembershipManager.getInstance().thirdRecord.getCldata().getLogo(), R.drawable.k13timeout_available);
            guide_title.setText(MembershipManager.getInstance().thirdRecord.getCldata().getTitle1());
            guide_desc.setText(MembershipManager.getInstance().thirdRecord.getCldata().getTitle2());
            bt_install.setText(MembershipManager.getInstance().thirdRecord.getCldata().getIbtn());
            bt_cancel.setText(MembershipManager.getInstance().thirdRecord.getCldata().getCbtn());
            // ORing in the underline flag keeps the paint flags the view already had.
            bt_cancel.setPaintFlags(bt_cancel.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            bt_cancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is built only for a non-null, non-empty mtv; otherwise guide_list keeps the
        // visibility it has in the layout.
        if (MembershipManager.getInstance().thirdRecord != null && MembershipManager.getInstance().thirdRecord.getMtv() != null
                && !MembershipManager.getInstance().thirdRecord.getMtv().isEmpty()) {


            guide_list.setVisibility(View.VISIBLE);
            EpisodeListAdapter2 mAdapter2 = new EpisodeListAdapter2(context);
            mAdapter2.setDatas(MembershipManager.getInstance().thirdRecord.getMtv());
            mAdapter2.setLister(item -> {
                // thirdRecord is read again at tap time rather than captured when the list is
                // built.
                ScreenUtil.openLink(context, AppHelper.buildQuery4(MembershipManager.getInstance().thirdRecord.getCldata().getGlink(), item.getId(), item.getTitle(),source));
                trackEvent(item.getId(), item.getTitle(), "6");
                dismiss();
            });
            guide_list.setAdapter(mAdapter2);
            // A horizontal LinearLayoutManager lays the entries out as one scrolling row.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            guide_list.setLayoutManager(layoutManager);

        }
    }

    @Override
    public void show() {
        // context is cast to Activity, so this dialog must be built with an Activity; nothing is
        // shown while it is finishing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Integer division runs first: a 1080 px wide screen gives 1080 / 5 = 216, times 4 = 864
        // px, and 1081 px also gives 864.
        lp.width = ScreenUtil.getScreenWidth(context) / 5 * 4;   // Dialog width = 4/5 of screen width
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;   // Dialog height = Wrap Content
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
        // Reported only when the dialog actually shows, after the finishing check.
        EventReporter.reportSource(source);
    }

    @Override
    public int getLayoutId() {
        return R.layout.g21verbose_scroll;
    }

}
