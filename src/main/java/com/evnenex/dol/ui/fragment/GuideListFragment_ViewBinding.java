/*
 * Butter Knife binding for GuideListFragment: the constructor looks up each required view in
 * source, assigns it to the fragment's package-visible fields and wires the retry button to
 * retryLoad. unbind sets those fields back to null, which is why the fragment's network callbacks
 * check its views for null before using them.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class GuideListFragment_ViewBinding implements Unbinder {
    private GuideListFragment target;
    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View retryView;

    @UiThread
    public GuideListFragment_ViewBinding(final GuideListFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing from the layout, so a layout change breaks
        // binding at once.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'recyclerView'", RecyclerView.class);
        target.loadingView = Utils.findRequiredView(source, R.id.dCDo, "");

        View view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'retryLoad'");
        target.retryButton = Utils.castView(view, R.id.ddCf, "", Button.class);
        retryView = view;
        // Debouncing drops rapid repeated taps, so one burst of clicks starts one retryLoad.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.retryLoad();
            }
        });
        target.emptyView = Utils.findRequiredView(source, R.id.dABs, "");
        target.headerText = Utils.findRequiredViewAsType(source, R.id.dBeI, "", TextView.class);
        target.bannerCard = Utils.findRequiredViewAsType(source, R.id.dAga, "field 'bannerCard'", CardView.class);
        target.iconView = Utils.findRequiredViewAsType(source, R.id.dIJD, "field 'iconView'", IconImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind throws because target is cleared on the first.
        GuideListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.loadingView = null;
        target.retryButton = null;
        target.emptyView = null;
        target.headerText = null;
        target.bannerCard = null;
        target.iconView = null;
        // Removing the listener stops the button from holding a reference back to the fragment.
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
