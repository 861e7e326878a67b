/*
 * Connects IptvChannelFragment's annotated fields to the views in its layout and routes the retry
 * button to onRetryClick; unbind reverses this. The constructor looks up each view by id inside
 * the source view and fails if one is missing or has the wrong type. It keeps the retry button
 * separately so its listener can be removed later.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class IptvChannelFragment_ViewBinding implements Unbinder {
    private IptvChannelFragment target;

    /**
     * Kept apart from the target's field because unbind clears the target first and still needs
     * this view to detach the listener.
     */
    private View retryButtonView;

    @UiThread
    public IptvChannelFragment_ViewBinding(final IptvChannelFragment target, View source) {
        this.target = target;

        View view;
        target.resultList = Utils.findRequiredViewAsType(source, R.id.daPC, "field 'resultList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onRetryClick'");
        target.retryButton = Utils.castView(view, R.id.ddCf, "", Button.class);
        retryButtonView = view;
        // ButterKnife's debouncing listener ignores a tap that arrives before the previous one has
        // been handled, so one quick double tap does not start two loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryClick();
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.dCDo, "", LinearLayout.class);
        target.noDataText = Utils.findRequiredViewAsType(source, R.id.dCHR, "field 'noDataText'", TextView.class);
        target.emptyTitle = Utils.findRequiredViewAsType(source, R.id.dgHi, "", TextView.class);
        target.iconView = Utils.findRequiredViewAsType(source, R.id.dBzd, "field 'iconView'", IconImageView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.dABs, "", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IptvChannelFragment target = this.target;
        // A second unbind throws instead of quietly working on an already cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // With the fields nulled, the null checks in loadData, finishRefresh and finishLoadMore
        // see that the views are gone.
        target.resultList = null;
        target.retryButton = null;
        target.refreshLayout = null;
        target.loadingView = null;
        target.noDataText = null;
        target.emptyTitle = null;
        target.iconView = null;
        target.noDataLayout = null;

        retryButtonView.setOnClickListener(null);
        retryButtonView = null;
    }
}
