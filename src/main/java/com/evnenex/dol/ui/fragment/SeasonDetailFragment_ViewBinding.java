/*
 * Assigns SeasonDetailFragment's view fields from an inflated layout and clears them again. The
 * constructor looks up each id under the source view and stores the result in the matching field,
 * so a missing or wrongly typed view fails at bind time rather than later. unbind nulls all eleven
 * fields and the stored target, after which the fragment holds no view references.
 */
package com.evnenex.dol.ui.fragment;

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

public class SeasonDetailFragment_ViewBinding implements Unbinder {
  private SeasonDetailFragment target;

  @UiThread
  public SeasonDetailFragment_ViewBinding(SeasonDetailFragment target, View source) {
    this.target = target;

    // The third argument is the description used in the exception message when the id is absent or
    // the view has another type.
    target.seasonTitleText = Utils.findRequiredViewAsType(source, R.id.daUs, "", TextView.class);
    target.episodeList = Utils.findRequiredViewAsType(source, R.id.dfiv, "field 'episodeList'", RecyclerView.class);
    target.seasonList = Utils.findRequiredViewAsType(source, R.id.dHAH, "", RecyclerView.class);
    target.movieTitleText = Utils.findRequiredViewAsType(source, R.id.dfzd, "field 'movieTitleText'", TextView.class);
    target.movieNameText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
    target.backButton = Utils.findRequiredViewAsType(source, R.id.dilm, "", ImageView.class);
    // loadingView is declared as a plain View, so no type cast is requested.
    target.loadingView = Utils.findRequiredView(source, R.id.dgNe, "");
    target.headerText = Utils.findRequiredViewAsType(source, R.id.dfUd, "field 'headerText'", TextView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.deMe, "field 'subtitleText'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dBWw, "", LinearLayout.class);
    target.retryButton = Utils.findRequiredViewAsType(source, R.id.ddCf, "", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeasonDetailFragment target = this.target;
    // The first call clears target, so a second unbind throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seasonTitleText = null;
    target.episodeList = null;
    target.seasonList = null;
    target.movieTitleText = null;
    target.movieNameText = null;
    target.backButton = null;
    target.loadingView = null;
    target.headerText = null;
    target.subtitleText = null;
    target.loadingLayout = null;
    target.retryButton = null;
  }
}
