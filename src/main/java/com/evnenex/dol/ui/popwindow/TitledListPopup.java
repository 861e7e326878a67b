/*
 * Shows a full-screen popup, anchored at the bottom, with a title over a list of ListDTO entries
 * drawn by a ProgramTimeAdapter. The constructor stores the list and title and calls initView.
 * initView reports an event, inflates and binds the layout, shows the window, attaches the adapter
 * with this popup as its click listener, sets the title, and wires the close icon and overlay to
 * dismiss. With a null activity nothing is inflated or shown.
 */
package com.evnenex.dol.ui.popwindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ChannelListResponse;
import com.evnenex.dol.ui.adapter.ProgramTimeAdapter;
import com.evnenex.dol.ui.adapter.ItemClickListener;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.EventReporter;

import java.util.List;

public class TitledListPopup extends PopupWindow implements ItemClickListener<ChannelListResponse.DataDTO.ListDTO> {
    @BindView(R.id.dArz)
    RecyclerView recyclerView;
    @BindView(R.id.dilm)
    IconImageView closeButton;
    @BindView(R.id.dEnR)
    LinearLayout overlayView;
    @BindView(R.id.dgoM)
    TextView titleView;
    public Activity activity;
    /**
     * Handed to the adapter by reference, and never read again after initView.
     */
    private List<ChannelListResponse.DataDTO.ListDTO> items;
    private OnSelectListener listener;
    private ProgramTimeAdapter adapter;
    private String title;

    /**
     * Fields are assigned before initView because it uses items for the adapter and title for the
     * header.
     */
    public TitledListPopup(Activity activity, List<ChannelListResponse.DataDTO.ListDTO> objs, String title) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.items = objs;
        this.activity = activity;
        this.title = title;
        initView(activity);
    }

    private void initView(Activity activity) {
        if (activity != null) {
            EventReporter.report("8");
            LayoutInflater mInflater = LayoutInflater.from(activity);
            View view = mInflater.inflate(R.layout.b6surety_retry, null, false);
            // Binding must come before recyclerView, titleView, closeButton and overlayView are
            // touched, since they stay null until this call.
            ButterKnife.bind(this, view);
            setContentView(view);
            setTouchable(true);
            setOutsideTouchable(true);
            showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            adapter = new ProgramTimeAdapter(activity, items);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(adapter);
            // Registering this popup sends row clicks from the adapter to onItemClick.
            adapter.setListener(this);
            adapter.notifyDataSetChanged();
            // The title is set after the window is already showing.
            titleView.setText(title);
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

        }
    }

    /**
     * Adapter row clicks arrive here. The body takes no action, so a click neither dismisses the
     * popup nor calls listener.
     */
    @Override
    public void onItemClick(int position, ChannelListResponse.DataDTO.ListDTO channel, View view) {
    }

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
