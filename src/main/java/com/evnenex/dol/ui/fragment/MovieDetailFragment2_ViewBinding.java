/*
 * Butter Knife binding for MovieDetailFragment2: the constructor fills eleven view fields from
 * source, and unbind sets them back to null. No click listeners are set here; the fragment adds
 * its own in initView.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class MovieDetailFragment2_ViewBinding implements Unbinder {
    private MovieDetailFragment2 target;

    @UiThread
    public MovieDetailFragment2_ViewBinding(MovieDetailFragment2 target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.dbVX, "", ScrollView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.dfzQ, "", RecyclerView.class);
        target.countryText = Utils.findRequiredViewAsType(source, R.id.dBJj, "", TextView.class);
        target.tagsText = Utils.findRequiredViewAsType(source, R.id.ddoo, "", TextView.class);
        target.descriptionText = Utils.findRequiredViewAsType(source, R.id.dGSH, "", TextView.class);
        target.rateText = Utils.findRequiredViewAsType(source, R.id.dBAU, "", TextView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.dfgb, "", TextView.class);
        target.rateLayout = Utils.findRequiredViewAsType(source, R.id.dBVH, "", LinearLayout.class);
        target.backButton = Utils.findRequiredViewAsType(source, R.id.ddcw, "", ImageView.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.dHfP, "", IconImageView.class);
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.dFrA, "", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Calling unbind twice throws because target is cleared on the first call.
        MovieDetailFragment2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("");
        }
        this.target = null;

        target.scrollView = null;
        target.recyclerView = null;
        target.countryText = null;
        target.tagsText = null;
        target.descriptionText = null;
        target.rateText = null;
        target.titleText = null;
        target.rateLayout = null;
        target.backButton = null;
        target.bannerView = null;
        target.adContainer = null;
    }
}
