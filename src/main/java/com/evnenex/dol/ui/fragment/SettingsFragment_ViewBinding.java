/*
 * Wires a SettingsFragment to its layout and unwires it again. The constructor finds each required
 * view by id, stores eleven of them in the fragment's fields and attaches a debouncing click
 * listener to twelve views, every one of which forwards the tapped view to onSettingClick.
 * Clickable views are also kept in this object's own fields, because unbind must remove their
 * listeners even where the fragment holds no reference to them. unbind may be called once; it
 * nulls the fragment's fields, then detaches and drops each listener view.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.view.AvatarImageView;

public class SettingsFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; set to null by unbind, which makes a second unbind throw.
   */
  private SettingsFragment target;

  /**
   * Each of these holds a clickable view so unbind can clear its listener; profileLayout, rateText
   * and loginButton are also fragment fields, the rest are reachable only from here.
   */
  private View profileLayoutView;

  private View rateTextView;

  private View loginButtonView;

  private View storeItemView;

  private View aboutItemView;

  private View firstIdleView;

  private View feedbackItemView;

  private View secondIdleView;

  private View clearCacheView;

  private View clearCacheItemView;

  private View thirdIdleView;

  private View gridPopupView;

  @UiThread
  public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain View with no cast, since the field is declared as View.
    target.hiddenView = Utils.findRequiredView(source, R.id.dhiD, "");
    // Views that are both a field and a click target are found once, cast to the field's type, and
    // then kept for unbind.
    view = Utils.findRequiredView(source, R.id.dacH, "field 'profileLayout' and method 'onSettingClick'");
    target.profileLayout = Utils.castView(view, R.id.dacH, "", RelativeLayout.class);
    profileLayoutView = view;
    // ButterKnife's debouncing listener ignores further taps on any debounced view until the main
    // thread re-enables clicks, so a quick double tap runs onSettingClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    target.userNameText = Utils.findRequiredViewAsType(source, R.id.dFdf, "", TextView.class);
    target.cacheText = Utils.findRequiredViewAsType(source, R.id.dBXO, "field 'cacheText'", TextView.class);
    target.feedbackText = Utils.findRequiredViewAsType(source, R.id.dAnD, "", TextView.class);
    view = Utils.findRequiredView(source, R.id.dDIL, "field 'rateText' and method 'onSettingClick'");
    target.rateText = Utils.castView(view, R.id.dDIL, "", TextView.class);
    rateTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dBPR, "field 'loginButton' and method 'onSettingClick'");
    target.loginButton = Utils.castView(view, R.id.dBPR, "field 'loginButton'", TextView.class);
    loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    target.loginPromptLayout = Utils.findRequiredViewAsType(source, R.id.daKC, "", LinearLayout.class);
    target.descriptionText = Utils.findRequiredViewAsType(source, R.id.dinW, "", TextView.class);
    target.avatarView = Utils.findRequiredViewAsType(source, R.id.dCWb, "", AvatarImageView.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.ddbl, "", RelativeLayout.class);
    // Method-only binding: the view is not stored on the fragment, only kept here so its listener
    // can be removed later.
    view = Utils.findRequiredView(source, R.id.dGuo, "method 'onSettingClick'");
    storeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbyN, "method 'onSettingClick'");
    aboutItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dDgU, "method 'onSettingClick'");
    firstIdleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dDon, "method 'onSettingClick'");
    feedbackItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dEDZ, "method 'onSettingClick'");
    secondIdleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dhmU, "method 'onSettingClick'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dAHC, "method 'onSettingClick'");
    clearCacheItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dAyg, "method 'onSettingClick'");
    thirdIdleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dAup, "method 'onSettingClick'");
    gridPopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsFragment target = this.target;
    // Fails on a second call before touching the listener views, which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view tree be collected while the fragment itself
    // survives.
    target.hiddenView = null;
    target.profileLayout = null;
    target.userNameText = null;
    target.cacheText = null;
    target.feedbackText = null;
    target.rateText = null;
    target.loginButton = null;
    target.loginPromptLayout = null;
    target.descriptionText = null;
    target.avatarView = null;
    target.userInfoLayout = null;

    // Each listener is removed before its view reference is dropped, so the view no longer holds
    // the closure that captures the fragment.
    profileLayoutView.setOnClickListener(null);
    profileLayoutView = null;
    rateTextView.setOnClickListener(null);
    rateTextView = null;
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    storeItemView.setOnClickListener(null);
    storeItemView = null;
    aboutItemView.setOnClickListener(null);
    aboutItemView = null;
    firstIdleView.setOnClickListener(null);
    firstIdleView = null;
    feedbackItemView.setOnClickListener(null);
    feedbackItemView = null;
    secondIdleView.setOnClickListener(null);
    secondIdleView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    clearCacheItemView.setOnClickListener(null);
    clearCacheItemView = null;
    thirdIdleView.setOnClickListener(null);
    thirdIdleView = null;
    gridPopupView.setOnClickListener(null);
    gridPopupView = null;
  }
}
