/*
 * Shows a full-screen list of ChannelInfo entries, anchored at the bottom, and reports which entry
 * the user picks. The constructor stores the list and calls initView, which reports an event,
 * inflates and binds the layout, shows the window, attaches a ChannelAdapter that calls back into
 * onItemClick, and scrolls to the selected entry. A pick moves the select flag to the chosen item,
 * dismisses the popup and passes its position to the listener. The flags live on the caller's
 * objects, so a later popup built from the same list opens on the previous pick.
 */
package com.evnenex.dol.ui.popwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ChannelResponse;
import com.evnenex.dol.ui.adapter.ChannelAdapter;
import com.evnenex.dol.ui.adapter.ItemClickListener;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EventReporter;

import java.util.List;

public class SelectListPopup extends PopupWindow implements ItemClickListener<ChannelResponse.ChannelInfo> {
    public Activity activity;
    @BindView(R.id.dArz)
    RecyclerView recyclerView;
    @BindView(R.id.dilm)
    IconImageView closeButton;
    @BindView(R.id.dEnR)
    LinearLayout overlayView;
    /**
     * Held by reference rather than copied, so setSelect calls in onItemClick change the caller's
     * objects.
     */
    private List<ChannelResponse.ChannelInfo> items;
    private OnSelectListener listener;
    private ChannelAdapter adapter;
    public SelectListPopup(Activity activity, List<ChannelResponse.ChannelInfo> objs) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.items = objs;
        this.activity = activity;
        initView(activity);
    }

    private void initView(Activity activity) {
        if (activity != null) {
            EventReporter.report("8");
            LayoutInflater mInflater = LayoutInflater.from(activity);
            View view = mInflater.inflate(R.layout.l25unleashed_shape, null, false);
            ButterKnife.bind(this, view);
            setContentView(view);
            setTouchable(true);
            setOutsideTouchable(true);
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            adapter = new ChannelAdapter(activity, items);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            // Registering this popup means every row click from the adapter lands in onItemClick
            // below.
            adapter.setListener(this);
            adapter.notifyDataSetChanged();
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            overlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // Each selected entry triggers a scroll, so if several are flagged the last one wins.
            // For example, with ten items and only index 4 selected, the list scrolls to 4. A null
            // list skips this step.
            if(items!=null){
                for(int i=0;i<items.size();i++){
                    if(items.get(i).isSelect()){
                        recyclerView.scrollToPosition(i);
                    }
                }
            }

        }
    }

    /**
     * Nothing happens unless a listener is set, so clicks before setListener leave every flag
     * unchanged. With a listener set, clicking position 2 of five clears all five flags, sets
     * index 2, dismisses, and then calls onSelected(2).
     */
    @Override
    public void onItemClick(int position, ChannelResponse.ChannelInfo channel, View view) {
        if (listener != null) {
            for (ChannelResponse.ChannelInfo item : items) {
                item.setSelect(false);
            }
            items.get(position).setSelect(true);
            dismiss();
            listener.onSelected(position);
        }
    }

    /**
     * The popup is already showing when the constructor returns, so this should be called right
     * after construction, or early clicks are ignored.
     */
    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public interface OnSelectListener {
        void onSelected(int position);
    }
}
