/*
 * Shows a bottom share sheet: a four-column grid of share targets for the apps found installed,
 * plus two entries that are always present, and a cancel control. Construction does all the work:
 * it reports an event, inflates and binds the views through ButterKnife, shows the window and then
 * fills the list, so the window appears before its items. Every item carries the message and link
 * given to the constructor. Tapping one closes the sheet and hands the item to the ShareHandler
 * chosen by its type.
 */
package com.evnenex.dol.ui.popwindow;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnenex.dol.R;
import com.evnenex.dol.share.HandlerFactory;
import com.evnenex.dol.share.ShareData;
import com.evnenex.dol.share.ShareHandler;
import com.evnenex.dol.share.ShareHelper;
import com.evnenex.dol.ui.adapter.CategoryItemAdapter;
import com.evnenex.dol.ui.adapter.ItemClickListener;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class BottomGridPopup extends PopupWindow implements ItemClickListener<ShareData> {

    public Activity activity;
    @BindView(R.id.dArz)
    RecyclerView gridRecycler;
    @BindView(R.id.diAa)
    TextView cancelText;
    @BindView(R.id.dEnR)
    LinearLayout cancelLayout;

    private List<ShareData> items;

    private String title;
    private String subtitle;
    private CategoryItemAdapter adapter;

    /**
     * super(-1, -1) gives a width and height of -1, which PopupWindow reads as MATCH_PARENT.
     * message becomes each item's title and linkUrl its link.
     */
    public BottomGridPopup(Activity activity, String message, String linkUrl) {
        super(-1, -1);
        this.subtitle = linkUrl;
        this.title = message;
        this.activity = activity;
        initView(activity);
    }

    private void initView(Activity activity) {
        // With a null activity nothing is inflated or shown, and the bound view fields stay null.
        if (activity == null) {
            return;
        }
        EventReporter.reportTagClick("8");
        View view = LayoutInflater.from(activity).inflate(R.layout.b4known_commuted, null, false);
        // Binding must come before the fields below are used; it fills gridRecycler, cancelText
        // and cancelLayout from the inflated view.
        ButterKnife.bind(this, view);
        setContentView(view);
        setTouchable(true);
        setOutsideTouchable(true);

        // The sheet is shown here, before the grid has an adapter or items; loadItems refreshes
        // the adapter at the end.
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        items = new ArrayList<>();
        // items is created as an ArrayList just above, so the cast holds.
        adapter = new CategoryItemAdapter(activity, (ArrayList<ShareData>) items);

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        gridRecycler.setLayoutManager(layoutManager);
        gridRecycler.setAdapter(adapter);
        adapter.setListener(this);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Both the cancel text and its surrounding layout close the sheet, so a tap on either view
        // dismisses it.
        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // The width comes from ScreenUtil for the current orientation, and the height wraps the
        // content. The same LayoutParams object is then given to cancelText, so both views share
        // one width and height, and a later change to one applies to the other.
        ViewGroup.LayoutParams layoutParams = gridRecycler.getLayoutParams();
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.width = ScreenUtil.getLandscapeWidth(activity);
        } else {
            layoutParams.width = ScreenUtil.getPortraitWidth(activity);
        }
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        gridRecycler.setLayoutParams(layoutParams);
        cancelText.setLayoutParams(layoutParams);
        loadItems(activity);
    }

    /**
     * Entries are added in a fixed order, each only if ShareHelper reports its app as installed,
     * so the grid keeps this order with gaps closed up. For example, if only the apps for keys C
     * and B are installed, the list is type 6, type 1, then the fixed entries of type 3 and 13.
     */
    private void loadItems(Activity activity) {
        if (ShareHelper.isAppInstalled(activity, ShareHelper.extraKeyE)) {
            ShareData shareData = new ShareData();
            shareData.setImage(StringResolver.decode(new byte[]{}, new byte[]{}));
            shareData.setNoteNumber(109);
            shareData.setType(4);
            items.add(shareData);
        }
        if (ShareHelper.isAppInstalled(activity, ShareHelper.extraKeyG)) {
            ShareData shareData = new ShareData();
            shareData.setImage(StringResolver.decode(new byte[]{}, new byte[]{}));
            shareData.setNoteNumber(243);
            shareData.setType(11);
            items.add(shareData);
        }
        if (ShareHelper.isAppInstalled(activity, ShareHelper.extraKeyC)) {
            ShareData shareData = new ShareData();
            shareData.setImage(StringResolver.decode(new byte[]{}, new byte[]{}));
            shareData.setNoteNumber(271);
            shareData.setType(6);
            items.add(shareData);
        }

        if (ShareHelper.isAppInstalled(activity, ShareHelper.extraKeyD)) {
            ShareData shareData = new ShareData();
            shareData.setImage(StringResolver.decode(new byte[]{}, new byte[]{}));
            shareData.setNoteNumber(349);
            shareData.setType(9);
            items.add(shareData);
        }
        if (ShareHelper.isAppInstalled(activity, ShareHelper.extraKeyA)) {
            ShareData shareData = new ShareData();
            shareData.setImage(StringResolver.decode(new byte[]{}, new byte[]{}));
            shareData.setNoteNumber(313);
            shareData.setType(2);
            items.add(shareData);
        }
        if (ShareHelper.isAppInstalled(activity, ShareHelper.extraKeyJ)) {
            ShareData shareData = new ShareData();
            shareData.setImage(StringResolver.decode(new byte[]{}, new byte[]{}));
            shareData.setNoteNumber(377);
            shareData.setType(8);
            items.add(shareData);
        }
        if (ShareHelper.isAppInstalled(activity, ShareHelper.extraKeyB)) {
            ShareData shareData = new ShareData();
            shareData.setImage(StringResolver.decode(new byte[]{}, new byte[]{}));
            shareData.setNoteNumber(213);
            shareData.setType(1);
            items.add(shareData);
        }
        if (ShareHelper.isAppInstalled(activity, ShareHelper.extraKeyI)) {
            ShareData shareData = new ShareData();
            shareData.setImage(StringResolver.decode(new byte[]{}, new byte[]{}));
            shareData.setNoteNumber(188);
            shareData.setType(10);
            items.add(shareData);
        }
        if (ShareHelper.isAppInstalled(activity, ShareHelper.extraKeyF)) {
            ShareData shareData = new ShareData();
            shareData.setImage(StringResolver.decode(new byte[]{}, new byte[]{}));
            shareData.setNoteNumber(187);
            shareData.setType(7);
            items.add(shareData);
        }
        if (ShareHelper.isAppInstalled(activity, ShareHelper.extraKeyH)) {
            ShareData shareData = new ShareData();
            shareData.setImage(StringResolver.decode(new byte[]{}, new byte[]{}));
            shareData.setNoteNumber(73);
            shareData.setType(12);
            items.add(shareData);
        }
        {
            // This entry and the next have no install check and are always appended last, so the
            // list is never empty.
            ShareData shareData = new ShareData();
            shareData.setImage(StringResolver.decode(new byte[]{}, new byte[]{}));
            shareData.setNoteNumber(22);
            shareData.setType(3);
            items.add(shareData);
        }
        {
            ShareData shareData = new ShareData();
            shareData.setImage(StringResolver.decode(new byte[]{}, new byte[]{}));
            shareData.setNoteNumber(91);
            shareData.setType(13);
            items.add(shareData);
        }
        // Title and link are set in one pass after all entries exist, so every entry carries the
        // same message and link, whatever its type.
        for (ShareData shareData : items) {
            shareData.setTitle(this.title);
            shareData.setLink(this.subtitle);
        }
        // One refresh after the list is complete updates the grid that was first shown empty.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position, ShareData item, View view) {
        // Any exception from closing, creating the handler, reporting or sharing is caught and
        // dropped, so a failed share ends with nothing more happening.
        try {

            // The sheet is closed before sharing starts, even when no handler exists for the type.
            dismiss();
            ShareHandler shareHandler = HandlerFactory.createHandler(item.getType());
            // A type with no handler is skipped without reporting. Otherwise the event is reported
            // with code 8, the item's image and a count of 1 before sharing.
            if (shareHandler != null) {
                EventReporter.reportCodeAndCount(8, item.getImage(), 1);
                shareHandler.share(activity, item);
            }
        } catch (Exception e) {
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
