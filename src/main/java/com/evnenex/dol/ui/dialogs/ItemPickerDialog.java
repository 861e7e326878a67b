/*
 * Shows a grid of episodes, five per row, in a full-window dialog pinned to the bottom, and
 * reports the user's pick or dismissal through ItemPickerListener. The constructor only stores its
 * arguments. initViews builds an EpisodeListAdapter over the same list and wires item clicks back
 * to the listener, so it needs the bound views to be assigned before it runs. Selecting an item or
 * tapping either dismiss view tells the listener first and then dismisses. The listener is checked
 * for null each time a click fires, so setListener may be called at any point before the first
 * click.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.EpisodeResponse;
import com.evnenex.dol.ui.adapter.EpisodeListAdapter;
import com.evnenex.dol.ui.adapter.ItemClickListener;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.StringResolver;

import java.util.List;

/**
 * Dialog for episode/item selector.
 */
public class ItemPickerDialog extends BaseDialog implements DialogInterface.OnKeyListener {

    @BindView(R.id.dDtc)
    TextView titleText;

    @BindView(R.id.dhmt)
    TextView countText;

    @BindView(R.id.dilm)
    IconImageView iconImage;

    @BindView(R.id.dfOf)
    RecyclerView recyclerView;

    /**
     * The same list feeds the adapter and is indexed on selection, so an adapter position maps
     * straight to an element here; when it is null the count label is simply left unset.
     */
    private final List<EpisodeResponse.EpisodeData.Episode> items;
    private ItemPickerListener listener;
    public Activity activity;
    public int adapterType;
    public String sourceTag;
    public String sectionTag;

    /**
     * Both ids take the same path, listener.onClose and then dismiss, so the listener hears about
     * the close before the window goes away.
     */
    @OnClick({R.id.dgLW, R.id.deFF})
    public void onDismissClick(View v){
        switch (v.getId()){
            case R.id.deFF:
            case R.id.dgLW:
                if( listener!=null ){
                    listener.onClose();
                }
                dismiss();
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public ItemPickerDialog(Activity activity, int adapterType,
                            List<EpisodeResponse.EpisodeData.Episode> items, String sourceTag, String sectionTag) {
        super(activity, R.style.NoBackGroundDialog);
        this.activity = activity;
        this.adapterType = adapterType;
        this.items = items;
        this.sourceTag = sourceTag;
        this.sectionTag = sectionTag;
    }

    @Override
    public void initViews() {
        // Five columns per row; the span only affects layout, not the positions handed to the
        // click callback.
        GridLayoutManager manager = new GridLayoutManager(activity, 5);
        EpisodeListAdapter episodeListAdapter = new EpisodeListAdapter(activity,adapterType);
        episodeListAdapter.setDatas(items,sourceTag,sectionTag);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(episodeListAdapter);
        episodeListAdapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position, Object data, View view) {
                if( listener!=null ){
                    // The adapter's position indexes items directly, and the listener receives
                    // both the element and that index.
                    listener.onItemSelected(items.get(position),position);
                }
                dismiss();
            }
        });
        titleText.setText(StringResolver.getInstance().getString(1021));
        if( items!=null ){
            // The label is a resolved prefix, the item count and a resolved suffix joined
            // together; with 12 items the middle part is the text 12.
            countText.setText(StringResolver.resolve(new byte[]{107}, new byte[]{}) +
                    items.size() +
                    (StringResolver.resolve(new byte[]{111}, new byte[]{})));
        }

        iconImage.setMyImageDrawable(675);
    }

    @Override
    public int getLayoutId() {
        return R.layout.w9cloister_preferred;
    }

    public void setListener(ItemPickerListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Outside touches cancel the dialog without going through onDismissClick, so
        // listener.onClose is not called on that path.
        setCanceledOnTouchOutside(true);
        setOnKeyListener(this);
    }

    @Override
    public void show() {
        // context is cast to Activity, so the dialog must be built from an Activity; if that
        // Activity is finishing, nothing is shown.
        if( ((Activity)context).isFinishing() ){
            return;
        }
        super.show();

        // Applied after super.show(): the window fills the screen in both directions and sits at
        // the bottom.
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning false leaves every key, back included, to the default dialog handling.
        return false;
    }

    public interface ItemPickerListener {
        void onItemSelected(EpisodeResponse.EpisodeData.Episode item, int index);
        void onClose();
    }
}
