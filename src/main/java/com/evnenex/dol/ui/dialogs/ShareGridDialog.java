/*
 * Shows a three-column grid of links taken from RemoteConfig, with a hint line that has a coloured
 * middle part and a close button. The constructor reports the source tag to EventReporter.
 * onCreate sets up the RecyclerView and its adapter, and loadItems then maps the configured url
 * list onto up to eight named tiles. Outside touches and every key are ignored, so the user closes
 * the dialog with the close button, which calls the OnCloseListener and then dismisses. show()
 * does nothing for a finishing activity and sizes the window to four fifths of the screen width.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.common.config.remote.RemoteConfig;
import com.evnenex.dol.data.bean.ShareItem;
import com.evnenex.dol.ui.adapter.ShareGridAdapter;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class ShareGridDialog extends BaseDialog implements DialogInterface.OnKeyListener {
    @BindView(R.id.dFiF)
    RecyclerView gridView;
    @BindView(R.id.dilm)
    IconImageView closeButton;
    @BindView(R.id.dHpU)
    TextView hintText;
    private ShareGridAdapter adapter;
    private Context activityContext;
    /**
     * onCloseClick calls this without a null check, so it must not be null.
     */
    private final OnCloseListener listener;
    private String source;

    public ShareGridDialog(Context activityContext, OnCloseListener listener, String source) {
        super(activityContext, R.style.NoBackGroundDialog);
        this.activityContext = activityContext;
        this.listener = listener;
        this.source = source;
        // Reported on every construction, whether or not show() ever displays the dialog.
        EventReporter.reportSource(source);
    }

    // Builds one item per configured url; each grid position takes a fixed url index and cover.
    private void loadItems() {
        // Each case reads a fixed index up to 9, so a non-empty list must hold at least ten urls
        // or get() throws IndexOutOfBoundsException. An empty list runs no loop and the adapter
        // gets no items; positions above 7 fall to default and add nothing.
        List<String> urls = RemoteConfig.getInstance().groupLinks;
        ArrayList<ShareItem> items = new ArrayList<>();
        String coverName0 = StringResolver.getInstance().getText(1120);
        String coverName1 = StringResolver.getInstance().getText(1127);
        String coverName2 = StringResolver.getInstance().getText(1130);
        String coverName3 = StringResolver.getInstance().getText(1115);
        String coverName4 = StringResolver.getInstance().getText(1125);
        String coverName5 = StringResolver.getInstance().getText(1114);
        String coverName6 = StringResolver.getInstance().getText(82);
        String coverName7 = StringResolver.decode(new byte[]{83, 6, 101, 7, 104, 23}, new byte[]{1, 99});
        // With ten urls in the primary region the tiles take url indices 7, 6, 4, 8, 9, 5, 2, 0
        // and covers 0, 1, 2, 6, 7, 3, 4, 5; in other regions the last two tiles use 3 and 1.
        // Eight tiles in three columns fill rows of 3, 3 and 2.
        for (int i = 0; i < urls.size(); i++) {
            ShareItem item = new ShareItem();
            switch (i) {
                case 0:
                    item.name = coverName0;
                    item.url = urls.get(7);
                    item.cover = 0;
                    items.add(item);
                    break;
                case 1:
                    item.name = coverName1;
                    item.cover = 1;
                    item.url = urls.get(6);
                    items.add(item);
                    break;
                case 2:
                    item.name = coverName2;
                    item.cover = 2;
                    item.url = urls.get(4);
                    items.add(item);
                    break;
                case 3:
                    item.name = coverName6;
                    item.cover = 6;
                    item.url = urls.get(8);
                    items.add(item);
                    break;
                case 4:
                    item.name = coverName7;
                    item.url = urls.get(9);
                    item.cover = 7;
                    items.add(item);
                    break;
                case 5:
                    item.name = coverName3;
                    item.cover = 3;
                    item.url = urls.get(5);
                    items.add(item);
                    break;
                case 6:
                    item.name = coverName4;
                    item.cover = 4;
                    // The region decides between two neighbouring urls, here and again for the
                    // next tile.
                    if (RemoteConfig.getInstance().isPrimaryRegion()) {
                        item.url = urls.get(2);
                    } else {
                        item.url = urls.get(3);
                    }
                    items.add(item);
                    break;
                case 7:
                    item.name = coverName5;
                    item.cover = 5;
                    if (RemoteConfig.getInstance().isPrimaryRegion()) {
                        item.url = urls.get(0);
                    } else {
                        item.url = urls.get(1);
                    }
                    items.add(item);
                    break;
                default:
                    break;
            }
        }
        // adapter must already exist; onCreate makes sure of this by calling initRecyclerView
        // first.
        this.adapter.setDatas(items);
        this.adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        adapter = new ShareGridAdapter(activityContext, source);
        GridLayoutManager manager = new GridLayoutManager(activityContext, 3);
        gridView.setLayoutManager(manager);
        gridView.setAdapter(adapter);
    }

    @OnClick(2131363894)
    public void onCloseClick(View view) {
        // Only a view with the close button's id closes the dialog; any other view passed in is
        // ignored.
        if (view.getId() == R.id.dilm) {
            // The listener runs before dismiss(), while the dialog is still showing.
            listener.close();
            dismiss();
        }
    }

    @Override
    public void initViews() {
        closeButton.setMyImageDrawable(221);
        String prefix = StringResolver.getInstance().getText(1128);
        // The middle text is padded with a space on each side, and the span covers those spaces
        // too. For example, prefix "Join", middle "VIP" and suffix "now" give "Join VIP now", with
        // the span running from 4 to 9.
        String highlight = " " + StringResolver.getInstance().getText(1119) + " ";
        String text = prefix + highlight + StringResolver.getInstance().getText(1118);
        try {
            SpannableString spannable = new SpannableString(text);
            // indexOf takes the first match. Any exception while building the span is swallowed,
            // and hintText keeps whatever text it had before.
            spannable.setSpan(new ForegroundColorSpan(ResourceUtil.getColor(R.color.aFH)), text.indexOf(highlight), text.indexOf(highlight) + highlight.length(), 33);
            hintText.setText(spannable);
        } catch (Exception ignored) {}
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(this);
        // The adapter must exist before loadItems fills it, so these two calls must stay in this
        // order; gridView must already be bound by this point.
        initRecyclerView();
        loadItems();
    }

    @Override
    public void show() {
        // A non-Activity context throws ClassCastException here; a finishing activity returns
        // without showing.
        if (((Activity) context).isFinishing()) {
            return;
        }
        super.show();
        // Four fifths of the screen width, height wraps content, centred.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // As in the other dialogs, the division truncates first: a 1080 px screen gives 864.
        attributes.width = ScreenUtil.getScreenWidth(context) / 5 * 4;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public int getLayoutId() {
        return R.layout.x8inviolate_inactive;
    }

    // Consumes every key, so back cannot dismiss the dialog.
    @Override
    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        return true;
    }

    public interface OnCloseListener {
        void close();
    }
}
