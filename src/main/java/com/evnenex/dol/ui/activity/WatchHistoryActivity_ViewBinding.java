/*
 * Wires WatchHistoryActivity's annotated fields to the views in its layout and routes five
 * clickable views to its onViewClicked. The constructor finds each id under a root view, casts the
 * view to the field's type and assigns it. The four delete buttons are both stored and clickable,
 * while the back control only gets a listener. Each clickable view is also kept here so unbind can
 * remove its listener after nulling the activity's fields, and a second unbind throws.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class WatchHistoryActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeat call.
     */
    private WatchHistoryActivity target;

    /**
     * These references exist only to detach listeners in unbind. The back control has no field in
     * the activity, so backListenerView is the only reference to it here.
     */
    private View movieDeleteListenerView;
    private View animeDeleteListenerView;
    private View shortDeleteListenerView;
    private View tvDeleteListenerView;
    private View backListenerView;

    @UiThread
    public WatchHistoryActivity_ViewBinding(WatchHistoryActivity target) {
        // The decor view is the root of the window, so the lookup covers the activity's whole
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WatchHistoryActivity_ViewBinding(final WatchHistoryActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has a different class,
        // and the quoted field name goes into that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.dfzd, "field 'tvTitle'", TextView.class);
        target.emptyIcon = Utils.findRequiredViewAsType(source, R.id.dFNt, "field 'emptyIcon'", ImageView.class);
        target.movieTitle = Utils.findRequiredViewAsType(source, R.id.dgJX, "field 'movieTitle'", TextView.class);

        View view;
        // The view is looked up once, then cast for the field and given the click listener, so the
        // field and the listener share one view.
        view = Utils.findRequiredView(source, R.id.dfAm, "field 'movieDeleteButton' and method 'onViewClicked'");
        target.movieDeleteButton = Utils.castView(view, R.id.dfAm, "field 'movieDeleteButton'", TextView.class);
        movieDeleteListenerView = view;
        // Debouncing drops repeat clicks until the listener re-enables itself. The clicked view is
        // passed on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.dhNV, "field 'animeDeleteButton' and method 'onViewClicked'");
        target.animeDeleteButton = Utils.castView(view, R.id.dhNV, "field 'animeDeleteButton'", TextView.class);
        animeDeleteListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.dbmJ, "field 'shortDeleteButton' and method 'onViewClicked'");
        target.shortDeleteButton = Utils.castView(view, R.id.dbmJ, "field 'shortDeleteButton'", TextView.class);
        shortDeleteListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.moviesList = Utils.findRequiredViewAsType(source, R.id.dCJV, "field 'moviesList'", RecyclerView.class);
        target.moviesSection = Utils.findRequiredViewAsType(source, R.id.ddDa, "field 'moviesSection'", RelativeLayout.class);
        target.animeTitle = Utils.findRequiredViewAsType(source, R.id.dbpx, "field 'animeTitle'", TextView.class);
        target.shortTitle = Utils.findRequiredViewAsType(source, R.id.diMx, "field 'shortTitle'", TextView.class);
        target.emptyHint = Utils.findRequiredViewAsType(source, R.id.dGxI, "field 'emptyHint'", TextView.class);

        view = Utils.findRequiredView(source, R.id.dFfY, "field 'tvDeleteButton' and method 'onViewClicked'");
        target.tvDeleteButton = Utils.castView(view, R.id.dFfY, "field 'tvDeleteButton'", TextView.class);
        tvDeleteListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvList = Utils.findRequiredViewAsType(source, R.id.dChe, "field 'tvList'", RecyclerView.class);
        target.animeList = Utils.findRequiredViewAsType(source, R.id.dFpA, "field 'animeList'", RecyclerView.class);
        target.shortList = Utils.findRequiredViewAsType(source, R.id.deIl, "field 'shortList'", RecyclerView.class);

        target.tvSection = Utils.findRequiredViewAsType(source, R.id.dgXQ, "field 'tvSection'", RelativeLayout.class);
        target.animeSection = Utils.findRequiredViewAsType(source, R.id.dHbD, "field 'animeSection'", RelativeLayout.class);
        target.shortSection = Utils.findRequiredViewAsType(source, R.id.dEPc, "field 'shortSection'", RelativeLayout.class);

        target.bannerContainer = Utils.findRequiredViewAsType(source, R.id.dcsE, "field 'bannerContainer'", LinearLayout.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.diGE, "field 'adContainer'", FrameLayout.class);
        target.promoCard = Utils.findRequiredViewAsType(source, R.id.dapB, "field 'promoCard'", CardView.class);

        // The description names only the method, since this id has no field and is bound solely
        // for the back click.
        view = Utils.findRequiredView(source, R.id.dCHc, "method 'onViewClicked'");
        backListenerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WatchHistoryActivity target = this.target;
        // Fails fast on a second unbind instead of dereferencing listener views that were already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.emptyIcon = null;
        target.movieTitle = null;

        target.movieDeleteButton = null;
        target.animeDeleteButton = null;
        target.shortDeleteButton = null;

        target.moviesList = null;
        target.moviesSection = null;

        target.animeTitle = null;
        target.shortTitle = null;
        target.emptyHint = null;

        target.tvDeleteButton = null;

        target.tvList = null;
        target.animeList = null;
        target.shortList = null;

        target.tvSection = null;
        target.animeSection = null;
        target.shortSection = null;

        target.bannerContainer = null;
        target.adContainer = null;
        target.promoCard = null;

        // Removing each listener drops the activity reference that the listener captured, and the
        // view reference held here is cleared right after.
        movieDeleteListenerView.setOnClickListener(null);
        movieDeleteListenerView = null;

        animeDeleteListenerView.setOnClickListener(null);
        animeDeleteListenerView = null;

        shortDeleteListenerView.setOnClickListener(null);
        shortDeleteListenerView = null;

        tvDeleteListenerView.setOnClickListener(null);
        tvDeleteListenerView = null;

        backListenerView.setOnClickListener(null);
        backListenerView = null;
    }
}
