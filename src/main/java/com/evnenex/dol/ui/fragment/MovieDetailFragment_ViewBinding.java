/*
 * Connects MovieDetailFragment's twelve package-private view fields to views found in a given root
 * view, and disconnects them later. The constructor looks up each id in source and assigns the
 * cast view to the matching field; unbind sets every field back to null and forgets the fragment.
 * unbind may run only once, because the second call finds target already null and throws.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.ImageView;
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

public class MovieDetailFragment_ViewBinding implements Unbinder {
  private MovieDetailFragment target;

  @UiThread
  public MovieDetailFragment_ViewBinding(MovieDetailFragment target, View source) {
    this.target = target;

    target.scrollView = Utils.findRequiredViewAsType(source, R.id.dbVX, "", ScrollView.class);
    target.castRecycler = Utils.findRequiredViewAsType(source, R.id.dfiv, "", RecyclerView.class);
    target.ratingView = Utils.findRequiredViewAsType(source, R.id.dGVn, "", IconImageView.class);
    target.rateText = Utils.findRequiredViewAsType(source, R.id.dBAU, "", TextView.class);
    target.infoText = Utils.findRequiredViewAsType(source, R.id.ddDJ, "", TextView.class);
    target.extraText = Utils.findRequiredViewAsType(source, R.id.ddei, "", TextView.class);
    target.hiddenText = Utils.findRequiredViewAsType(source, R.id.ddeN, "", TextView.class);
    target.starsText = Utils.findRequiredViewAsType(source, R.id.ddCr, "", TextView.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.dddl, "", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
    target.closeImage = Utils.findRequiredViewAsType(source, R.id.dilm, "", ImageView.class);
    target.popContainer = Utils.findRequiredViewAsType(source, R.id.dFrA, "", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieDetailFragment target = this.target;
    // A second unbind on the same binding fails here, because the line below clears target.
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    // Nulling the fields stops the fragment from holding on to a view hierarchy that has been torn
    // down.
    target.scrollView = null;
    target.castRecycler = null;
    target.ratingView = null;
    target.rateText = null;
    target.infoText = null;
    target.extraText = null;
    target.hiddenText = null;
    target.starsText = null;
    target.descriptionText = null;
    target.titleText = null;
    target.closeImage = null;
    target.popContainer = null;
  }
}
