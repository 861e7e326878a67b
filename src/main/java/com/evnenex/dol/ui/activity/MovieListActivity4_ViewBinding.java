/*
 * Connects a MovieListActivity4 to the views in its layout and routes three of those views to its
 * click handler. The constructor finds each view by id under a root view, casts it and stores it
 * in a field of the activity. Views that also take clicks are kept here so that unbind can detach
 * their listeners. unbind clears every such field and listener, and may run only once for each
 * binding.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.evnenex.dol.ui.widget.SearchEditText;

public class MovieListActivity4_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind. A null value marks a binding that was
     * already released, which is what a second unbind call checks for.
     */
    private MovieListActivity4 target;

    /**
     * Kept only so unbind can remove the listener on each clickable view; the activity's own
     * fields are nulled separately.
     */
    private View firstClickView;
    private View secondClickView;
    private View thirdClickView;

    @UiThread
    public MovieListActivity4_ViewBinding(MovieListActivity4 target) {
        // The window's decor view is the root, so ids are searched across the activity's whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MovieListActivity4_ViewBinding(final MovieListActivity4 target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted text names the field in that error.
        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.dFaH, "field 'searchEdit'", SearchEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.dhtE, "field 'searchResultText' and method 'onViewClicked'");
        target.searchResultText = Utils.castView(view, R.id.dhtE, "field 'searchResultText'", TextView.class);
        firstClickView = view;
        // The debouncing listener drops repeat clicks until it re-enables itself, then passes the
        // clicked view on. All three clickable views call the same onViewClicked, which receives
        // the view so it can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cancelButton = Utils.findRequiredViewAsType(source, R.id.diAa, "field 'cancelButton'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.daPC, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ddCf, "field 'retryButton' and method 'onViewClicked'");
        target.retryButton = Utils.castView(view, R.id.ddCf, "field 'retryButton'", Button.class);
        secondClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dCDo, "field 'loadingLayout'", LinearLayout.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dCeh, "field 'refreshLayout'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.dBCX, "field 'clearIcon' and method 'onViewClicked'");
        target.clearIcon = Utils.castView(view, R.id.dBCX, "field 'clearIcon'", ImageView.class);
        thirdClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.searchIcon = Utils.findRequiredViewAsType(source, R.id.dBgJ, "field 'searchIcon'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dfxd, "field 'titleText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieListActivity4 target = this.target;
        // A second call fails here instead of working on fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.searchEdit = null;
        target.searchResultText = null;
        target.cancelButton = null;
        target.recyclerView = null;
        target.retryButton = null;
        target.loadingLayout = null;
        target.refreshLayout = null;
        target.clearIcon = null;
        target.searchIcon = null;
        target.titleText = null;

        // Each listener captures the activity, so removing it stops clicks from reaching the
        // activity after its fields are nulled.
        firstClickView.setOnClickListener(null);
        firstClickView = null;
        secondClickView.setOnClickListener(null);
        secondClickView = null;
        thirdClickView.setOnClickListener(null);
        thirdClickView = null;
    }
}
