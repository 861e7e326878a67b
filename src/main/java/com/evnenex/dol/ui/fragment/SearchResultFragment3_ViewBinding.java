/*
 * Fills SearchResultFragment3's annotated fields from the inflated layout and routes the retry
 * button to onRetryClick. ButterKnife.bind in onCreateView creates it, and unbind reverses it.
 * Each lookup by id fails if the view is missing, and the loading view is kept as a plain View
 * with no cast.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;

public class SearchResultFragment3_ViewBinding implements Unbinder {
    private SearchResultFragment3 target;

    /**
     * Kept apart from the target's field so unbind can still detach the listener after the fields
     * are cleared.
     */
    private View retryButtonView;

    @UiThread
    public SearchResultFragment3_ViewBinding(final SearchResultFragment3 target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
        target.resultList = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'resultList'", RecyclerView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.dCDo, "");
        view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onRetryClick'");
        target.retryButton = Utils.castView(view, R.id.ddCf, "", Button.class);
        retryButtonView = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one is
        // handled, so one quick double tap does not send two page-1 requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryClick();
            }
        });
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dGpi, "", TextView.class);
        target.loadingText = Utils.findRequiredViewAsType(source, R.id.dbXJ, "", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchResultFragment3 target = this.target;
        // A second unbind throws rather than quietly touching a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.resultList = null;
        target.loadingView = null;
        target.retryButton = null;
        target.titleText = null;
        target.loadingText = null;

        // Detaching the listener stops a late tap from calling onRetryClick on a fragment whose
        // view fields are now null.
        retryButtonView.setOnClickListener(null);
        retryButtonView = null;
    }
}
