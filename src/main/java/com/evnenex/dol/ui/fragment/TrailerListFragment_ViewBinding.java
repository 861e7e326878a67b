/*
 * Binds the RecyclerView, the retry button, the refresh layout and the loading view by id into the
 * fragment's fields. It also routes retry-button clicks to onRetryClick through ButterKnife's
 * DebouncingOnClickListener, which ignores quick repeated clicks. unbind sets all four fields to
 * null and removes the click listener. Calling unbind a second time throws IllegalStateException.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;

public class TrailerListFragment_ViewBinding implements Unbinder {
    private TrailerListFragment target;

    /**
     * Stored only so unbind can remove the listener it set on the button.
     */
    private View clickView;

    @UiThread
    public TrailerListFragment_ViewBinding(final TrailerListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.daPC, "field 'recyclerView'", RecyclerView.class);
        View view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onRetryClick'");
        // Reuses the view found above, so the retry field and the click handler refer to the same
        // button.
        target.retryButton = Utils.castView(view, R.id.ddCf, "", Button.class);
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryClick();
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.dCDo, "", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrailerListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.retryButton = null;
        target.refreshLayout = null;
        target.loadingView = null;

        // Removing the listener stops the button from holding on to the fragment through the
        // anonymous listener.
        clickView.setOnClickListener(null);
        clickView = null;
    }
}
