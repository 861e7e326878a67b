/*
 * Wires sixteen view fields of a VideoDetailActivity to views in its layout by id, and later
 * releases them. The constructor fills all of them in one pass, and unbind clears the same sixteen
 * fields. Lookups use the activity's decor view unless a root view is passed in.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.view.StatusView;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    // This delegates with the window's decor view as root, so it must run after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    // Stored so unbind can reach the same activity and can tell whether it has already run.
    this.target = target;

    // Every lookup is required: a missing id or a view of another type throws at once, and the
    // description argument only feeds that error message.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.ddfR, "", ImageView.class);
    target.headerLayout = Utils.findRequiredViewAsType(source, R.id.dGfl, "", RelativeLayout.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.dhRX, "", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dDtc, "", TextView.class);
    target.firstIcon = Utils.findRequiredViewAsType(source, R.id.dGZU, "", IconImageView.class);
    target.secondIcon = Utils.findRequiredViewAsType(source, R.id.dIHu, "", IconImageView.class);
    // statusView and progressBar have their own types, StatusView and ProgressBar, and the cast is
    // checked at lookup time, not at first use.
    target.statusView = Utils.findRequiredViewAsType(source, R.id.dbwO, "", StatusView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.dcoB, "", ProgressBar.class);
    target.thirdIcon = Utils.findRequiredViewAsType(source, R.id.dink, "", IconImageView.class);
    target.subtitleText = Utils.findRequiredViewAsType(source, R.id.dFfg, "", TextView.class);
    target.hintText = Utils.findRequiredViewAsType(source, R.id.deCA, "", TextView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.dFkl, "", TextView.class);
    // Three RelativeLayout fields, header, bottom and content, are bound here alongside the
    // widgets.
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.dDSB, "", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.dfUv, "", RelativeLayout.class);
    target.fourthIcon = Utils.findRequiredViewAsType(source, R.id.dAFm, "", IconImageView.class);
    target.fifthIcon = Utils.findRequiredViewAsType(source, R.id.dcmf, "", IconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    // Throws on a second call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("");
    this.target = null;

    // Clearing each field releases the view references; the activity must not use these views
    // after unbind.
    target.backImage = null;
    target.headerLayout = null;
    target.shareImage = null;
    target.titleText = null;
    target.firstIcon = null;
    target.secondIcon = null;
    target.statusView = null;
    target.progressBar = null;
    target.thirdIcon = null;
    target.subtitleText = null;
    target.hintText = null;
    target.timeText = null;
    target.bottomLayout = null;
    target.contentLayout = null;
    target.fourthIcon = null;
    target.fifthIcon = null;
  }
}
