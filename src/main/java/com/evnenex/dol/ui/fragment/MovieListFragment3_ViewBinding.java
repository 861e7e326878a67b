/*
 * Lets ButterKnife fill MovieListFragment3's four view fields from the inflated layout by resource
 * id and send retry-button clicks to onRetryClick through a debouncing listener. unbind reverses
 * this: it nulls the fields and the click listener, and a second call throws.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.ContentPanel;

public class MovieListFragment3_ViewBinding implements Unbinder {
    private MovieListFragment3 target;

    /**
     * Kept so unbind can remove the click listener from the same view it was set on.
     */
    private View retryButtonView;

    @UiThread
    public MovieListFragment3_ViewBinding(final MovieListFragment3 target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'recyclerView'", ContentPanel.class);
        target.loadingView = Utils.findRequiredView(source, R.id.dCDo, "");
        // The retry button is found once as a plain View, then cast to Button for the field and
        // reused for the listener.
        View view2 = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onRetryClick'");
        target.retryButton = Utils.castView(view2, R.id.ddCf, "", Button.class);
        retryButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetryClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieListFragment3 target = this.target;
        // A null target means unbind already ran, so a repeated call fails fast instead of
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.retryButton = null;

        retryButtonView.setOnClickListener(null);
        retryButtonView = null;
    }
}
