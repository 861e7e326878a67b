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
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target, View source) {
    this.target = target;

    target.backImage = Utils.f(source, R.id.ddfR, "", ImageView.class);
    target.headerLayout = Utils.f(source, R.id.dGfl, "", RelativeLayout.class);
    target.shareImage = Utils.f(source, R.id.dhRX, "", ImageView.class);
    target.titleText = Utils.f(source, R.id.dDtc, "", TextView.class);
    target.firstIcon = Utils.f(source, R.id.dGZU, "", IconImageView.class);
    target.secondIcon = Utils.f(source, R.id.dIHu, "", IconImageView.class);
    target.statusView = Utils.f(source, R.id.dbwO, "", StatusView.class);
    target.progressBar = Utils.f(source, R.id.dcoB, "", ProgressBar.class);
    target.thirdIcon = Utils.f(source, R.id.dink, "", IconImageView.class);
    target.subtitleText = Utils.f(source, R.id.dFfg, "", TextView.class);
    target.hintText = Utils.f(source, R.id.deCA, "", TextView.class);
    target.timeText = Utils.f(source, R.id.dFkl, "", TextView.class);
    target.bottomLayout = Utils.f(source, R.id.dDSB, "", RelativeLayout.class);
    target.contentLayout = Utils.f(source, R.id.dfUv, "", RelativeLayout.class);
    target.fourthIcon = Utils.f(source, R.id.dAFm, "", IconImageView.class);
    target.fifthIcon = Utils.f(source, R.id.dcmf, "", IconImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("");
    this.target = null;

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
