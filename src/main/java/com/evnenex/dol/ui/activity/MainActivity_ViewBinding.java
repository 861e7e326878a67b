/*
 * Wires MainActivity to its layout: the constructor looks up each required view by id under a root
 * view and assigns it to the matching activity field. For clickable views it also stores the view
 * in a private field and installs a debouncing listener that forwards to an activity method.
 * unbind undoes this in two passes, first nulling every activity field, then detaching every
 * listener through the private references and dropping them. The activity's content must be in
 * place before construction, and unbind may run once per instance.
 */
package com.evnenex.dol.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.mediarouter.app.MediaRouteButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.CommentPanelView;
import com.evnenex.dol.ui.widget.IconImageView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is nulled at the start of unbind, which is how a repeated unbind is
   * detected and rejected.
   */
  private MainActivity target;

  /**
   * Holds the view assigned to playTabLayout so unbind can remove its onTabSelected listener; the
   * activity field is cleared separately, so both references must be dropped.
   */
  private View playTabView;

  /**
   * View of extraTabLayout, kept so unbind can detach its onTabSelected listener.
   */
  private View extraTabView;

  /**
   * View of examineDivider, whose clicks go to onToolbarItemClick.
   */
  private View examineDividerView;

  /**
   * View of codeGiftIcon, whose clicks go to onToolbarItemClick.
   */
  private View codeGiftIconView;

  /**
   * View of homeTabLayout, the third tab layout routed to onTabSelected.
   */
  private View homeTabView;

  /**
   * View of extraTabBottom, whose clicks go to onToolbarItemClick.
   */
  private View extraTabBottomView;

  /**
   * View of tabBarBottomLayout, whose clicks call onSearchClick without passing the view.
   */
  private View tabBarBottomView;

  /**
   * View of progressButton, whose clicks go to onToolbarItemClick.
   */
  private View progressButtonView;

  /**
   * View of firstTabIcon, whose clicks go to onToolbarItemClick.
   */
  private View firstTabIconView;

  /**
   * Holds the view assigned to giftBadgeIcon, and its clicks call onLoginDialogClick; match these
   * private fields to views by the constructor, not by their names.
   */
  private View examineIconView;

  /**
   * Holds the view assigned to feedbackIconAlt; its clicks pass the view to onFeedbackClick.
   */
  private View topIconOneView;

  /**
   * View of searchIcon, whose clicks go to onToolbarItemClick.
   */
  private View searchIconView;

  /**
   * View of dialogContainer, whose clicks call onUnsubscribeClick.
   */
  private View dialogContainerView;

  /**
   * View of toolGuideLayout, one of four views routed to onGuideClick.
   */
  private View toolGuideView;

  /**
   * This and the next four hold views that have no activity field and are bound only for clicks.
   * All five forward to onTabSelected, which therefore receives eight different source views and
   * must tell them apart by the view it gets.
   */
  private View tabClickView1;

  private View tabClickView2;

  private View tabClickView3;

  private View tabClickView4;

  private View tabClickView5;

  /**
   * Bound only so its clicks reach onTopBannerClick.
   */
  private View topBannerView;

  /**
   * This and the next two are bound only for clicks and, together with toolGuideLayout, route to
   * onGuideClick with the clicked view.
   */
  private View guideClickView1;

  private View guideClickView2;

  private View guideClickView3;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window;
   * constructing this before the activity has set its content view makes the first required lookup
   * throw.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong type throws. Because fields
   * are assigned in order, the ones set before the failure stay set while later ones stay null.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, carrying it from lookup through the cast to
    // its private field and listener.
    View view;
    // The text argument serves only to describe this binding in the exception thrown on a failed
    // lookup, so it has no effect on a successful bind.
    target.headerTitle = Utils.findRequiredViewAsType(source, R.id.dfzd, "field 'headerTitle'", TextView.class);
    // For clickable views the lookup and the cast are separate steps, so the uncast view can also
    // be kept for listener removal.
    view = Utils.findRequiredView(source, R.id.dgcI, "field 'playTabLayout' and method 'onTabSelected'");
    target.playTabLayout = Utils.castView(view, R.id.dgcI, "", RelativeLayout.class);
    playTabView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread has
    // run the re-enable step posted by the previous click. The flag is shared across instances, so
    // two quick taps on different bound views yield one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the clicked view lets onTabSelected branch on which of its eight source views
        // fired.
        target.onTabSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dcVn, "field 'extraTabLayout' and method 'onTabSelected'");
    target.extraTabLayout = Utils.castView(view, R.id.dcVn, "field 'extraTabLayout'", RelativeLayout.class);
    extraTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSelected(p0);
      }
    });
    // Fields with no click handler use the combined find-and-cast call and keep no private
    // reference, since unbind has no listener to remove for them.
    target.castRouteButton = Utils.findRequiredViewAsType(source, R.id.dGqF, "", MediaRouteButton.class);
    target.castGuideView = Utils.findRequiredView(source, R.id.dghR, "");
    target.castLayout = Utils.findRequiredViewAsType(source, R.id.dGNt, "", RelativeLayout.class);
    target.contentPager = Utils.findRequiredViewAsType(source, R.id.dFgp, "", CommentPanelView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.dBnc, "", FrameLayout.class);
    target.thirdTabIcon = Utils.findRequiredViewAsType(source, R.id.dDPn, "field 'thirdTabIcon'", IconImageView.class);
    target.secondTabIcon = Utils.findRequiredViewAsType(source, R.id.daGs, "", IconImageView.class);
    target.fourthTabIconAlt = Utils.findRequiredViewAsType(source, R.id.dENP, "", IconImageView.class);
    target.topIconTwo = Utils.findRequiredViewAsType(source, R.id.dBkq, "", IconImageView.class);
    target.searchBarLayout = Utils.findRequiredViewAsType(source, R.id.dhim, "", LinearLayout.class);
    target.discoverHint = Utils.findRequiredViewAsType(source, R.id.diff, "", TextView.class);
    target.newBadge = Utils.findRequiredViewAsType(source, R.id.dfiL, "", TextView.class);
    target.tabBarLayout = Utils.findRequiredViewAsType(source, R.id.diVn, "", RelativeLayout.class);
    target.thirdTabText = Utils.findRequiredViewAsType(source, R.id.dDSI, "", TextView.class);
    target.fifthTabText = Utils.findRequiredViewAsType(source, R.id.dBru, "field 'fifthTabText'", TextView.class);
    target.fourthTabLabel = Utils.findRequiredViewAsType(source, R.id.ddyx, "", TextView.class);
    target.secondTabText = Utils.findRequiredViewAsType(source, R.id.deRy, "", TextView.class);
    target.fourthTabText = Utils.findRequiredViewAsType(source, R.id.dHot, "", TextView.class);
    target.searchTagText = Utils.findRequiredViewAsType(source, R.id.dETP, "", TextView.class);
    // examineDivider is an ImageView that still takes clicks. It is one of six views, with
    // codeGiftIcon, extraTabBottom, progressButton, firstTabIcon and searchIcon, that share
    // onToolbarItemClick.
    view = Utils.findRequiredView(source, R.id.dHSF, "");
    target.examineDivider = Utils.castView(view, R.id.dHSF, "", ImageView.class);
    examineDividerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarItemClick(p0);
      }
    });
    target.fifthTabIcon = Utils.findRequiredViewAsType(source, R.id.dFRt, "field 'fifthTabIcon'", IconImageView.class);
    view = Utils.findRequiredView(source, R.id.daXj, "");
    target.codeGiftIcon = Utils.castView(view, R.id.daXj, "", IconImageView.class);
    codeGiftIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dfDT, "field 'homeTabLayout' and method 'onTabSelected'");
    target.homeTabLayout = Utils.castView(view, R.id.dfDT, "", RelativeLayout.class);
    homeTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSelected(p0);
      }
    });
    target.firstTabIconAlt = Utils.findRequiredViewAsType(source, R.id.dBoh, "", IconImageView.class);
    view = Utils.findRequiredView(source, R.id.dEYE, "field 'extraTabBottom' and method 'onToolbarItemClick'");
    target.extraTabBottom = Utils.castView(view, R.id.dEYE, "", LinearLayout.class);
    extraTabBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarItemClick(p0);
      }
    });
    target.firstTabText = Utils.findRequiredViewAsType(source, R.id.dbfB, "", TextView.class);
    target.searchHintText = Utils.findRequiredViewAsType(source, R.id.dhCN, "", TextView.class);
    // tabBarBottomLayout's click calls onSearchClick with no argument, so the handler cannot tell
    // which view was tapped; only this view reaches it.
    view = Utils.findRequiredView(source, R.id.dcdM, "field 'tabBarBottomLayout' and method 'onSearchClick'");
    target.tabBarBottomLayout = Utils.castView(view, R.id.dcdM, "", LinearLayout.class);
    tabBarBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ddCf, "");
    target.progressButton = Utils.castView(view, R.id.ddCf, "", Button.class);
    progressButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarItemClick(p0);
      }
    });
    target.normalContentLayout = Utils.findRequiredViewAsType(source, R.id.dAud, "field 'normalContentLayout'", LinearLayout.class);
    target.examineHeaderLayout = Utils.findRequiredViewAsType(source, R.id.dfWa, "field 'examineHeaderLayout'", LinearLayout.class);
    target.examineFirstIcon = Utils.findRequiredViewAsType(source, R.id.dBYf, "", IconImageView.class);
    target.topIconZero = Utils.findRequiredViewAsType(source, R.id.dHGY, "", IconImageView.class);
    target.examineTabLabel = Utils.findRequiredViewAsType(source, R.id.dbky, "", TextView.class);
    target.examineSecondIcon = Utils.findRequiredViewAsType(source, R.id.dCZl, "field 'examineSecondIcon'", IconImageView.class);
    view = Utils.findRequiredView(source, R.id.dHFj, "field 'firstTabIcon' and method 'onToolbarItemClick'");
    target.firstTabIcon = Utils.castView(view, R.id.dHFj, "", IconImageView.class);
    firstTabIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarItemClick(p0);
      }
    });
    target.secondTabLabel = Utils.findRequiredViewAsType(source, R.id.dbkz, "", TextView.class);
    // pipHiddenView is kept as a plain View, so only View methods are available on it without a
    // cast.
    target.pipHiddenView = Utils.findRequiredView(source, R.id.dGUm, "");
    target.pipOverlayLayout = Utils.findRequiredViewAsType(source, R.id.diBY, "", RelativeLayout.class);
    // The view found here also goes into the private field examineIconView; onLoginDialogClick
    // takes no argument.
    view = Utils.findRequiredView(source, R.id.dgwN, "field 'giftBadgeIcon' and method 'onLoginDialogClick'");
    target.giftBadgeIcon = Utils.castView(view, R.id.dgwN, "field 'giftBadgeIcon'", IconImageView.class);
    examineIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginDialogClick();
      }
    });
    // Its private reference is topIconOneView; onFeedbackClick receives the clicked view.
    view = Utils.findRequiredView(source, R.id.dIHu, "field 'feedbackIconAlt' and method 'onFeedbackClick'");
    target.feedbackIconAlt = Utils.castView(view, R.id.dIHu, "", IconImageView.class);
    topIconOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFeedbackClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dDRs, "field 'searchIcon' and method 'onToolbarItemClick'");
    target.searchIcon = Utils.castView(view, R.id.dDRs, "", IconImageView.class);
    searchIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToolbarItemClick(p0);
      }
    });
    target.topIconThree = Utils.findRequiredViewAsType(source, R.id.dBqI, "", IconImageView.class);
    target.badgeText = Utils.findRequiredViewAsType(source, R.id.dfZS, "field 'badgeText'", TextView.class);
    // dialogContainer is a FrameLayout made clickable by setting this listener; its clicks call
    // onUnsubscribeClick with no argument.
    view = Utils.findRequiredView(source, R.id.dAOe, "field 'dialogContainer' and method 'onUnsubscribeClick'");
    target.dialogContainer = Utils.castView(view, R.id.dAOe, "field 'dialogContainer'", FrameLayout.class);
    dialogContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUnsubscribeClick();
      }
    });
    target.unsubGuideView = Utils.findRequiredView(source, R.id.dEeX, "");
    // toolGuideLayout both fills its activity field and forwards clicks to onGuideClick, like the
    // three click-only guide views at the end.
    view = Utils.findRequiredView(source, R.id.dfJH, "");
    target.toolGuideLayout = Utils.castView(view, R.id.dfJH, "", RelativeLayout.class);
    toolGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideClick(p0);
      }
    });
    target.toolGuideTitle = Utils.findRequiredViewAsType(source, R.id.dghD, "field 'toolGuideTitle'", TextView.class);
    target.toolGuideSubtitle = Utils.findRequiredViewAsType(source, R.id.dGsm, "", TextView.class);
    target.toolGuideDesc = Utils.findRequiredViewAsType(source, R.id.deSZ, "", TextView.class);
    target.toolGuideButtonText = Utils.findRequiredViewAsType(source, R.id.dCLq, "", TextView.class);
    target.toolGuideIcon = Utils.findRequiredViewAsType(source, R.id.dfeP, "field 'toolGuideIcon'", IconImageView.class);
    // These badge and flag text views are plain lookups, so unbind only clears their fields.
    target.tvShortNewFlag = Utils.findRequiredViewAsType(source, R.id.daaz, "field 'tvShortNewFlag'", TextView.class);
    target.tvShortRedFlag = Utils.findRequiredViewAsType(source, R.id.dFYe, "field 'tvShortRedFlag'", TextView.class);
    target.tvMeDownedNew = Utils.findRequiredViewAsType(source, R.id.dARM, "field 'tvMeDownedNew'", TextView.class);
    target.tvReadPointMassageBox = Utils.findRequiredViewAsType(source, R.id.dDzO, "field 'tvReadPointMassageBox'", TextView.class);
    target.tv_has_local_music_home2 = Utils.findRequiredViewAsType(source, R.id.dIGM, "field 'tv_has_local_music_home2'", TextView.class);
    // From here on, views get no activity field. The lookup still throws if the id is absent, and
    // the private reference exists only for unbind.
    view = Utils.findRequiredView(source, R.id.dgZv, "method 'onTabSelected'");
    tabClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dBfh, "method 'onTabSelected'");
    tabClickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dDyj, "method 'onTabSelected'");
    tabClickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dDXD, "method 'onTabSelected'");
    tabClickView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dbiX, "method 'onTabSelected'");
    tabClickView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabSelected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dEMW, "method 'onTopBannerClick'");
    topBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopBannerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dCBf, "");
    guideClickView1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dgur, "");
    guideClickView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ddby, "");
    guideClickView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideClick(p0);
      }
    });
  }

  /**
   * Reverses the constructor. The listeners capture target, so detaching them stops the views from
   * keeping the activity reachable after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second call sees target already null and throws, so owners must call this exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps so the instance is marked unbound even if a later step
    // throws.
    this.target = null;

    // Only the activity's references are dropped; the views remain in their hierarchy.
    target.headerTitle = null;
    target.playTabLayout = null;
    target.extraTabLayout = null;
    target.castRouteButton = null;
    target.castGuideView = null;
    target.castLayout = null;
    target.contentPager = null;
    target.fragmentContainer = null;
    target.thirdTabIcon = null;
    target.secondTabIcon = null;
    target.fourthTabIconAlt = null;
    target.topIconTwo = null;
    target.searchBarLayout = null;
    target.discoverHint = null;
    target.newBadge = null;
    target.tabBarLayout = null;
    target.thirdTabText = null;
    target.fifthTabText = null;
    target.fourthTabLabel = null;
    target.secondTabText = null;
    target.fourthTabText = null;
    target.searchTagText = null;
    target.examineDivider = null;
    target.fifthTabIcon = null;
    target.codeGiftIcon = null;
    target.homeTabLayout = null;
    target.firstTabIconAlt = null;
    target.extraTabBottom = null;
    target.firstTabText = null;
    target.searchHintText = null;
    target.tabBarBottomLayout = null;
    target.progressButton = null;
    target.normalContentLayout = null;
    target.examineHeaderLayout = null;
    target.examineFirstIcon = null;
    target.topIconZero = null;
    target.examineTabLabel = null;
    target.examineSecondIcon = null;
    target.firstTabIcon = null;
    target.secondTabLabel = null;
    target.pipHiddenView = null;
    target.pipOverlayLayout = null;
    target.giftBadgeIcon = null;
    target.feedbackIconAlt = null;
    target.searchIcon = null;
    target.topIconThree = null;
    target.badgeText = null;
    target.dialogContainer = null;
    target.unsubGuideView = null;
    target.toolGuideLayout = null;
    target.toolGuideTitle = null;
    target.toolGuideSubtitle = null;
    target.toolGuideDesc = null;
    target.toolGuideButtonText = null;
    target.toolGuideIcon = null;
    target.tvShortNewFlag = null;
    target.tvShortRedFlag = null;
    target.tvMeDownedNew = null;
    target.tvReadPointMassageBox = null;
    target.tv_has_local_music_home2 = null;

    // No null checks are needed: a constructed instance has every private reference set, since any
    // failed lookup would have thrown from the constructor.
    playTabView.setOnClickListener(null);
    playTabView = null;
    extraTabView.setOnClickListener(null);
    extraTabView = null;
    examineDividerView.setOnClickListener(null);
    examineDividerView = null;
    codeGiftIconView.setOnClickListener(null);
    codeGiftIconView = null;
    homeTabView.setOnClickListener(null);
    homeTabView = null;
    extraTabBottomView.setOnClickListener(null);
    extraTabBottomView = null;
    tabBarBottomView.setOnClickListener(null);
    tabBarBottomView = null;
    progressButtonView.setOnClickListener(null);
    progressButtonView = null;
    firstTabIconView.setOnClickListener(null);
    firstTabIconView = null;
    examineIconView.setOnClickListener(null);
    examineIconView = null;
    topIconOneView.setOnClickListener(null);
    topIconOneView = null;
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    dialogContainerView.setOnClickListener(null);
    dialogContainerView = null;
    toolGuideView.setOnClickListener(null);
    toolGuideView = null;
    tabClickView1.setOnClickListener(null);
    tabClickView1 = null;
    tabClickView2.setOnClickListener(null);
    tabClickView2 = null;
    tabClickView3.setOnClickListener(null);
    tabClickView3 = null;
    tabClickView4.setOnClickListener(null);
    tabClickView4 = null;
    tabClickView5.setOnClickListener(null);
    tabClickView5 = null;
    topBannerView.setOnClickListener(null);
    topBannerView = null;
    guideClickView1.setOnClickListener(null);
    guideClickView1 = null;
    guideClickView2.setOnClickListener(null);
    guideClickView2 = null;
    guideClickView3.setOnClickListener(null);
    guideClickView3 = null;
  }
}
