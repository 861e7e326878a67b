package com.evnenex.dol.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.c;
import butterknife.internal.f;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

public class ShareAppDialog_ViewBinding implements Unbinder {
  private ShareAppDialog target;

  private View closeView;

  private View primaryShareView;

  private View secondaryShareView;

  private View generalShareView;

  @UiThread
  public ShareAppDialog_ViewBinding(ShareAppDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAppDialog_ViewBinding(final ShareAppDialog target, View source) {
    this.target = target;

    View view;
    target.primaryAppIcon = f.f(source, R.id.daEc, "", IconImageView.class);
    target.secondaryAppIcon = f.f(source, R.id.daeM, "field 'fbb48'", IconImageView.class);
    target.subtitleView = f.f(source, R.id.dekz, "field 'fayck'", TextView.class);
    target.headerView = f.f(source, R.id.dCRP, "", TextView.class);
    target.titleView = f.f(source, R.id.dCrn, "", TextView.class);
    target.footerView = f.f(source, R.id.dieb, "", TextView.class);
    target.descriptionView = f.f(source, R.id.dCRh, "", TextView.class);
    target.headerIcon = f.f(source, R.id.dCVG, "", IconImageView.class);
    target.firstAppIcon = f.f(source, R.id.dBxM, "", IconImageView.class);
    view = f.e(source, R.id.dilm, "");
    target.topIcon = f.c(view, R.id.dilm, "", IconImageView.class);
    closeView = view;
    view.setOnClickListener(new c() {
      @Override
      public void a(
        View p0) {
        target.onCloseClick();
      }
    });
    view = f.e(source, R.id.dADG, "");
    primaryShareView = view;
    view.setOnClickListener(new c() {
      @Override
      public void a(
        View p0) {
        target.onPrimaryShareClick();
      }
    });
    view = f.e(source, R.id.dAeK, "method 'fb2fh'");
    secondaryShareView = view;
    view.setOnClickListener(new c() {
      @Override
      public void a(
        View p0) {
        target.onSecondaryShareClick();
      }
    });
    view = f.e(source, R.id.dADO, "method 'fcq9s'");
    generalShareView = view;
    view.setOnClickListener(new c() {
      @Override
      public void a(
        View p0) {
        target.onGeneralShareClick();
      }
    });
  }

  @Override
  @CallSuper
  public void a() {
    ShareAppDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.primaryAppIcon = null;
    target.secondaryAppIcon = null;
    target.subtitleView = null;
    target.headerView = null;
    target.titleView = null;
    target.footerView = null;
    target.descriptionView = null;
    target.headerIcon = null;
    target.firstAppIcon = null;
    target.topIcon = null;

    closeView.setOnClickListener(null);
    closeView = null;
    primaryShareView.setOnClickListener(null);
    primaryShareView = null;
    secondaryShareView.setOnClickListener(null);
    secondaryShareView = null;
    generalShareView.setOnClickListener(null);
    generalShareView = null;
  }
}
