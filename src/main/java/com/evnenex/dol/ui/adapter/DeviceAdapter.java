/*
 * Shows Connect SDK devices in a RecyclerView, and entries whose id is "0" act as section headers.
 * getItemViewType marks those entries with type -1, onCreateViewHolder inflates a separate layout
 * for that type, and binding makes the header text visible for them. Entries whose id equals
 * CastDeviceActivity.APP_1 or APP_2 get an app icon, plus a second image when ShareHelper reports
 * that the id is not installed. Taps on the name text send the device to the registered listener,
 * and setDatas replaces the entries without notifying the adapter.
 */
package com.evnenex.dol.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.connectsdk.device.ConnectableDevice;
import com.evnenex.dol.R;
import com.evnenex.dol.share.ShareHelper;
import com.evnenex.dol.ui.activity.CastDeviceActivity;
import com.evnenex.dol.ui.widget.IconImageView;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<ConnectableDevice> datas = new ArrayList<>();
    private LayoutInflater inflater;
    private Activity context;
    private DeviceClickListener listener;

    public DeviceAdapter(Activity context) {
        this.context = context;

    }

    /**
     * Shared by both row layouts, so each layout must contain every id looked up here; logoImage
     * is used at once and the other views on every bind.
     */
    private class DeviceViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        TextView headerText;
        IconImageView logoImage;
        IconImageView appIcon;
        FrameLayout iconFrame;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            logoImage = itemView.findViewById(R.id.diQT);
            appIcon = itemView.findViewById(R.id.dCuq);
            iconFrame = itemView.findViewById(R.id.dbFQ);
            nameText = itemView.findViewById(R.id.dfOt);
            headerText = itemView.findViewById(R.id.dAZr);
            logoImage.setMyImageDrawable(488);
        }
    }

    private void setDeviceHolder(DeviceViewHolder holder, final int i) {
        final ConnectableDevice device = datas.get(i);
        // An id of "0" marks a header entry
        if (TextUtils.equals("0",device.getId())) {
            holder.headerText.setVisibility(View.VISIBLE);
        }else {
            holder.headerText.setVisibility(View.GONE);
        }
        // App entries compare the device id with two ids defined in CastDeviceActivity; the first
        // id gets one icon and the second gets another.
        if (TextUtils.equals(device.getId(), CastDeviceActivity.APP_1) || TextUtils.equals(device.getId(), CastDeviceActivity.APP_2)) {
            holder.iconFrame.setVisibility(View.VISIBLE);
            if (TextUtils.equals(device.getId(), CastDeviceActivity.APP_1)) {
                holder.appIcon.setMyImageDrawable(490);
            }
            else {
                holder.appIcon.setMyImageDrawable(489);
            }
            holder.appIcon.setVisibility(View.VISIBLE);
            holder.logoImage.setVisibility(View.VISIBLE);
            // The same id is passed to ShareHelper.isAppInstalled; the image is hidden when it
            // returns true and shown otherwise.
            if (ShareHelper.isAppInstalled(context, device.getId())) {
                holder.logoImage.setVisibility(View.GONE);
            }else {
                holder.logoImage.setVisibility(View.VISIBLE);
            }
        }else {
            // Non-app rows hide all three views so that a recycled app row does not leave its
            // icons behind.
            holder.iconFrame.setVisibility(View.GONE);
            holder.appIcon.setVisibility(View.GONE);
            holder.logoImage.setVisibility(View.GONE);
        }
        // Both texts get the friendly name, so whichever text the row shows is filled.
        holder.nameText.setText(device.getFriendlyName());
        holder.headerText.setText(device.getFriendlyName());
        // Only the name text is clickable, not the whole row, and header rows get the listener as
        // well.
        holder.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeviceClick(device);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Must agree with the check in onCreateViewHolder: header rows return -1 and all other
        // rows return the default type.
        if (TextUtils.equals(datas.get(position).getId(),"0")) {
            return -1;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof DeviceViewHolder) {
            setDeviceHolder((DeviceViewHolder) viewHolder, i);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        View inflate = null;
        if (viewType == -1) {
            inflate = inflater.inflate(R.layout.x0diplomats_conspired, viewGroup, false);
        }else {
            inflate = inflater.inflate(R.layout.c19corrals_colour, viewGroup, false);
        }
        viewHolder = new DeviceViewHolder(inflate);
        return viewHolder;
    }

    /**
     * Clears and then copies; no notify call is made here.
     */
    public void setDatas(List<ConnectableDevice> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
    }

    public void setItemClickLister(DeviceClickListener listener) {
        this.listener = listener;
    }

    public interface DeviceClickListener {
        void onDeviceClick(ConnectableDevice device);
    }
}
