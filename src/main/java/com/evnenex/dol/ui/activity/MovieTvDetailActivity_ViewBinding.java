/*
 * Fills the eight view fields of MovieTvDetailActivity from its layout and nulls them on unbind.
 * findRequiredView and findRequiredViewAsType throw if an id is absent or the view has another
 * type, so a layout that drops one of these ids fails at bind time rather than later.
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
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class MovieTvDetailActivity_ViewBinding implements Unbinder {
    private MovieTvDetailActivity target;

    @UiThread
    public MovieTvDetailActivity_ViewBinding(MovieTvDetailActivity target) {
        // The one-argument form searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MovieTvDetailActivity_ViewBinding(MovieTvDetailActivity target, View source) {
        this.target = target;

        // The activity's bound fields are package-visible, so this class in the same package can
        // assign them directly.
        target.seasonLayout = Utils.findRequiredViewAsType(source, R.id.dGMJ, "", LinearLayout.class);
        target.emptyView = Utils.findRequiredView(source, R.id.dgNe, "");
        target.seasonText = Utils.findRequiredViewAsType(source, R.id.daUs, "", TextView.class);
        target.episodeList = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'episodeList'", RecyclerView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dfzd, "field 'titleText'", TextView.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.dCHc, "", ImageView.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dBWw, "", LinearLayout.class);
        target.retryButton = Utils.findRequiredViewAsType(source, R.id.ddCf, "", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MovieTvDetailActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a second call throws "Bindings already cleared." instead of
        // repeating.
        this.target = null;

        target.seasonLayout = null;
        target.emptyView = null;
        target.seasonText = null;
        target.episodeList = null;
        target.titleText = null;
        target.backButton = null;
        target.loadingLayout = null;
        target.retryButton = null;
    }
}
