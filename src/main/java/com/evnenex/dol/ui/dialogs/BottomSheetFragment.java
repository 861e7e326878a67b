/*
 * Shows a ChartInfo as a Material bottom sheet. The constructor stores the item in the fragment
 * arguments, and onCreateView reads it back to fill the title, subtitle, text and icon. onStart
 * then reshapes the sheet container once the dialog exists. The back icon dismisses the sheet, and
 * a tap on the content row goes to the listener set through setOnClickListener. Only the ChartInfo
 * survives recreation through the arguments; the listener lives in a plain field.
 */
package com.evnenex.dol.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.evnenex.dol.R;
import com.evnenex.dol.data.bean.ChartInfo;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ImageLoader;

public class BottomSheetFragment extends DialogFragment {
    private ChartInfo data;

    /**
     * Returns two thirds of the display height using integer division: 1920 px gives 1920 - 640 =
     * 1280, and 1000 px gives 1000 - 333 = 667. Subclasses can override it to change the peek
     * height that onStart applies.
     */
    protected int getPeekHeight() {
        int height = getResources().getDisplayMetrics().heightPixels;
        return height - (height / 3);
    }

    public BottomSheetFragment() {
    }

    /**
     * The item goes into the arguments bundle so onCreateView can recover it even when the
     * fragment is rebuilt through the empty constructor. ChartInfo must therefore be Serializable.
     */
    public BottomSheetFragment(ChartInfo data) {
        this.data = data;
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        setArguments(args);
    }

    private View.OnClickListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BottomSheetDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // requireArguments throws IllegalStateException if no arguments were set, which happens
        // when the empty constructor is used directly.
        data = (ChartInfo) requireArguments().getSerializable("data");
        View root = inflater.inflate(R.layout.m1length_next, container, false);
        LinearLayout mll_root = root.findViewById(R.id.dbTh);
        IconImageView mIcon_back = root.findViewById(R.id.dAmK);
        TextView mTv_t1 = root.findViewById(R.id.ddNK);
        TextView mTv_t2 = root.findViewById(R.id.ddNd);
        IconImageView mIcon_left = root.findViewById(R.id.dCSM);
        LinearLayout mll_container = root.findViewById(R.id.dAGz);
        TextView mTv_text = root.findViewById(R.id.dgiL);
        IconImageView mIcon_right = root.findViewById(R.id.diTY);

        mll_root.setVisibility(View.VISIBLE);
        mIcon_back.setVisibility(View.VISIBLE);
        mTv_t1.setText(data.getT1());
        mTv_t2.setText(data.getT2());
        mTv_text.setText(data.getT3());
        ImageLoader.loadImage(mIcon_left,data.getIcon());

        mIcon_back.setMyImageDrawable(654);
        mIcon_right.setMyImageDrawable(656);

        mIcon_back.setOnClickListener(v -> {dismiss();});
        // The null check matters because the listener is not kept in the arguments. It is null
        // until setOnClickListener is called, and null again after the fragment is recreated.
        mll_container.setOnClickListener(v -> {
            if (listener!=null){
                listener.onClick(v);
            }
        });
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog mBottomSheetDialog = getDialog();
        // The cast holds because onCreateDialog returns a BottomSheetDialog. design_bottom_sheet
        // is the Material container that owns the BottomSheetBehavior.
        FrameLayout frameLayout = ((BottomSheetDialog) mBottomSheetDialog).getDelegate().findViewById(R.id.design_bottom_sheet);
        if (frameLayout != null) {
            frameLayout.setBackgroundColor(getResources().getColor(R.color.aAs));

            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) frameLayout.getLayoutParams();
            // Wrapping content lets a short layout keep its own height instead of filling the
            // screen.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            frameLayout.setLayoutParams(layoutParams);
            BottomSheetBehavior mBehavior = BottomSheetBehavior.from(frameLayout);
            mBehavior.setPeekHeight(getPeekHeight());
            // Opening expanded shows the whole content at once, and the peek height sets where the
            // sheet rests when collapsed.
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    public void setOnClickListener(View.OnClickListener onClickListener){
        listener= onClickListener;
    }
}
