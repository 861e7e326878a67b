/*
 * Binds VipInfoFragment by storing its text view in the fragment's field and attaching debounced
 * click listeners to five views. Two of them call onPlaceholderClick and three call
 * onBottomMenuClick with the tapped view, so the fragment can switch on its id. Each listener view
 * is kept in a field so that unbind can detach it and drop the reference. unbind also sets the
 * text field to null and throws if it is called twice.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;

public class VipInfoFragment_ViewBinding implements Unbinder {
  private VipInfoFragment target;

  private View placeholderClickView;

  private View secondPlaceholderClickView;

  private View privacyClickView;

  private View menuReportClickView;

  private View webPageClickView;

  @UiThread
  public VipInfoFragment_ViewBinding(final VipInfoFragment target, View source) {
    this.target = target;

    target.expiryDaysText = Utils.findRequiredViewAsType(source, R.id.daVI, "", TextView.class);
    // Each required lookup throws if source lacks the id, so the layout must contain all six
    // views.
    placeholderClickView = Utils.findRequiredView(source, R.id.dcsA, "method 'onPlaceholderClick'");
    placeholderClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaceholderClick(v);
      }
    });
    secondPlaceholderClickView = Utils.findRequiredView(source, R.id.dEDB, "method 'onPlaceholderClick'");
    secondPlaceholderClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPlaceholderClick(v);
      }
    });
    // These three views share one handler; passing v lets it tell them apart.
    privacyClickView = Utils.findRequiredView(source, R.id.dhUx, "method 'onBottomMenuClick'");
    privacyClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomMenuClick(v);
      }
    });
    menuReportClickView = Utils.findRequiredView(source, R.id.dFMX, "method 'onBottomMenuClick'");
    menuReportClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomMenuClick(v);
      }
    });
    webPageClickView = Utils.findRequiredView(source, R.id.dGYb, "method 'onBottomMenuClick'");
    webPageClickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBottomMenuClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipInfoFragment target = this.target;
    // target is cleared first, so a second unbind fails this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expiryDaysText = null;

    // Detaching the listeners stops taps from reaching a fragment whose view is gone.
    placeholderClickView.setOnClickListener(null);
    placeholderClickView = null;
    secondPlaceholderClickView.setOnClickListener(null);
    secondPlaceholderClickView = null;
    privacyClickView.setOnClickListener(null);
    privacyClickView = null;
    menuReportClickView.setOnClickListener(null);
    menuReportClickView = null;
    webPageClickView.setOnClickListener(null);
    webPageClickView = null;
  }
}
