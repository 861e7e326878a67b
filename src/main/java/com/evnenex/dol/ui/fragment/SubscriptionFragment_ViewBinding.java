/*
 * Finds the subscription screen's views inside a given root view and stores each one in a field of
 * the SubscriptionFragment it receives. It also routes clicks on 29 of those views to that
 * fragment's single onViewClicked(View) method. The constructor does everything in one pass: a
 * required lookup that returns the view or throws, then a typed cast, then a debounced click
 * listener for clickable views. The clickableView fields hold the views that have listeners so
 * that unbind() can detach them later. The constructor must run first, then unbind() exactly once;
 * a second unbind() throws.
 */
package com.evnenex.dol.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.ui.widget.IconImageView;

/**
 * Implementing Unbinder lets whoever holds this object release every view reference and click
 * listener with one unbind() call; one instance serves one target fragment and one view tree.
 */
public class SubscriptionFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields receive the views; it is non-null from construction until unbind(),
   * which sets it to null and then treats that null as the sign that unbinding already happened.
   */
  private SubscriptionFragment target;

  /**
   * Holds the view for the first click binding; each of clickableView1 to clickableView29 is
   * written once in the constructor and read only in unbind() to remove its listener.
   */
  private View clickableView1;

  private View clickableView2;

  private View clickableView3;

  private View clickableView4;

  private View clickableView5;

  private View clickableView6;

  private View clickableView7;

  private View clickableView8;

  private View clickableView9;

  private View clickableView10;

  private View clickableView11;

  private View clickableView12;

  private View clickableView13;

  private View clickableView14;

  private View clickableView15;

  private View clickableView16;

  private View clickableView17;

  private View clickableView18;

  private View clickableView19;

  private View clickableView20;

  private View clickableView21;

  private View clickableView22;

  private View clickableView23;

  /**
   * clickableView24 through clickableView29 get a listener but no fragment field, so these six
   * fields are the only references this class keeps to those views.
   */
  private View clickableView24;

  private View clickableView25;

  private View clickableView26;

  private View clickableView27;

  private View clickableView28;

  private View clickableView29;

  @UiThread
  public SubscriptionFragment_ViewBinding(SubscriptionFragment target, View source) {
    // Kept for unbind(); the listeners below capture the parameter target, not this field, so
    // clearing this field later does not by itself stop clicks from reaching the fragment.
    this.target = target;

    // Scratch reference reused by every clickable block, because the same found view has to be
    // cast into a field, remembered in a clickableView field and given a listener.
    View view;
    // findRequiredViewAsType looks up the id in source and casts it to the given class; a missing
    // view or a wrong type throws IllegalStateException, and the message includes the quoted
    // description, here naming field 'scrollView'.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.dbVX, "field 'scrollView'", NestedScrollView.class);
    // A layout that lacks this id, or any later one, ends the constructor with an exception, so
    // the caller never receives a binding for a partial layout.
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.dGMH, "field 'loadingLayout'", LinearLayout.class);
    target.tabScrollLayout = Utils.findRequiredViewAsType(source, R.id.daly, "field 'tabScrollLayout'", HorizontalScrollView.class);
    target.noSubNoticeText = Utils.findRequiredViewAsType(source, R.id.dera, "field 'noSubNoticeText'", TextView.class);
    target.noSubUpdateText = Utils.findRequiredViewAsType(source, R.id.dEEc, "field 'noSubUpdateText'", TextView.class);
    // Views that are both stored and clickable are fetched untyped first, so one instance can be
    // cast, remembered and given a listener; the description names both the field and the method,
    // so an error message points at either.
    view = Utils.findRequiredView(source, R.id.deVU, "field 'tabIndividualAlt' and method 'onViewClicked'");
    // castView only checks and casts; a view with id deVU that is not a TextView throws rather
    // than being stored with the wrong type.
    target.tabIndividualAlt = Utils.castView(view, R.id.deVU, "field 'tabIndividualAlt'", TextView.class);
    // The same instance is kept outside the fragment because unbind() nulls the fragment fields
    // before it detaches listeners, and at that point this field is the only remaining reference.
    clickableView1 = view;
    // DebouncingOnClickListener ignores a click that arrives before a re-enable posted to the main
    // thread has run, and its enabled flag is static, so one tap briefly blocks clicks on all of
    // these views, not only this one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view itself, so the one handler receives the view as its argument for
        // each of the 29 listeners.
        target.onViewClicked(v);
      }
    });
    // Same pattern for individualTab, held in clickableView2; the order of these blocks fixes
    // which number belongs to which view, and unbind() relies only on every number having been
    // filled.
    view = Utils.findRequiredView(source, R.id.dfKV, "field 'individualTab' and method 'onViewClicked'");
    target.individualTab = Utils.castView(view, R.id.dfKV, "field 'individualTab'", TextView.class);
    clickableView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are never clicked need only the typed lookup, and unbind() does nothing for them
    // beyond nulling the field.
    target.restoreText = Utils.findRequiredViewAsType(source, R.id.dEbj, "field 'restoreText'", TextView.class);
    target.restoreLinkTextB = Utils.findRequiredViewAsType(source, R.id.dHOt, "field 'restoreLinkTextB'", TextView.class);
    // The cast requires a SmartRefreshLayout from the SmartRefresh library at this id; a plain
    // layout there would throw.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.dGme, "field 'refreshLayout'", SmartRefreshLayout.class);
    // CardView comes from androidx.cardview, so the layout must use that widget class, or a
    // subclass of it, at dAob.
    target.planCard = Utils.findRequiredViewAsType(source, R.id.dAob, "field 'planCard'", CardView.class);
    target.trailTypeText = Utils.findRequiredViewAsType(source, R.id.dFTz, "field 'trailTypeText'", TextView.class);
    target.monthTitleText = Utils.findRequiredViewAsType(source, R.id.dFKt, "field 'monthTitleText'", TextView.class);
    target.monthTitleAlt = Utils.findRequiredViewAsType(source, R.id.dhtK, "field 'monthTitleAlt'", TextView.class);
    target.weekLabelText = Utils.findRequiredViewAsType(source, R.id.dFSl, "field 'weekLabelText'", TextView.class);
    target.monthPriceValueText = Utils.findRequiredViewAsType(source, R.id.dCTN, "field 'monthPriceValueText'", TextView.class);
    target.yearFamPriceValue = Utils.findRequiredViewAsType(source, R.id.dbSV, "field 'yearFamPriceValue'", TextView.class);
    target.weekFamPriceValue = Utils.findRequiredViewAsType(source, R.id.dEGq, "field 'weekFamPriceValue'", TextView.class);
    target.trialCurrentPriceText = Utils.findRequiredViewAsType(source, R.id.dhTC, "field 'trialCurrentPriceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dcOO, "field 'trialWeekLayout' and method 'onViewClicked'");
    // A whole LinearLayout row is the click target, so a tap on a child view that does not consume
    // clicks itself reaches onViewClicked with the row as its argument.
    target.trialWeekLayout = Utils.castView(view, R.id.dcOO, "field 'trialWeekLayout'", LinearLayout.class);
    // Keeps the same instance just cast into trialWeekLayout, so unbind() can still detach its
    // listener after that fragment field is nulled.
    clickableView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCsD, "field 'monthOptionLayout' and method 'onViewClicked'");
    target.monthOptionLayout = Utils.castView(view, R.id.dCsD, "field 'monthOptionLayout'", LinearLayout.class);
    clickableView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each clickable block builds its own listener object even though all of them call the same
    // method; the subclass supplies only doClick, because the base class's onClick runs the
    // debounce check before calling it.
    view = Utils.findRequiredView(source, R.id.dfru, "field 'weekOptionLayout' and method 'onViewClicked'");
    target.weekOptionLayout = Utils.castView(view, R.id.dfru, "field 'weekOptionLayout'", LinearLayout.class);
    clickableView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.daXT, "field 'yearTrialLayout' and method 'onViewClicked'");
    target.yearTrialLayout = Utils.castView(view, R.id.daXT, "field 'yearTrialLayout'", LinearLayout.class);
    clickableView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.productNameText = Utils.findRequiredViewAsType(source, R.id.dfjm, "field 'productNameText'", TextView.class);
    target.monthFamPriceText = Utils.findRequiredViewAsType(source, R.id.dBeL, "field 'monthFamPriceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dEvd, "field 'monthIndLayout' and method 'onViewClicked'");
    target.monthIndLayout = Utils.castView(view, R.id.dEvd, "field 'monthIndLayout'", LinearLayout.class);
    clickableView7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.monthLabelText = Utils.findRequiredViewAsType(source, R.id.dHvK, "field 'monthLabelText'", TextView.class);
    target.monthPriceText = Utils.findRequiredViewAsType(source, R.id.dDUC, "field 'monthPriceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delU, "field 'yearOptionLayout' and method 'onViewClicked'");
    target.yearOptionLayout = Utils.castView(view, R.id.delU, "field 'yearOptionLayout'", LinearLayout.class);
    clickableView8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.weekTitleText = Utils.findRequiredViewAsType(source, R.id.dhnP, "field 'weekTitleText'", TextView.class);
    target.weekFamPriceText = Utils.findRequiredViewAsType(source, R.id.dEXa, "field 'weekFamPriceText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dGXK, "field 'weekTrialLayout' and method 'onViewClicked'");
    target.weekTrialLayout = Utils.castView(view, R.id.dGXK, "field 'weekTrialLayout'", LinearLayout.class);
    clickableView9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dGuh, "field 'monthIndPriceLayout' and method 'onViewClicked'");
    target.monthIndPriceLayout = Utils.castView(view, R.id.dGuh, "field 'monthIndPriceLayout'", LinearLayout.class);
    clickableView10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCLA, "field 'weekIndLayout' and method 'onViewClicked'");
    target.weekIndLayout = Utils.castView(view, R.id.dCLA, "field 'weekIndLayout'", LinearLayout.class);
    clickableView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dFZJ, "field 'yearIndLayout' and method 'onViewClicked'");
    target.yearIndLayout = Utils.castView(view, R.id.dFZJ, "field 'yearIndLayout'", LinearLayout.class);
    clickableView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A long run of plain typed lookups follows; the fragment gets references to these views but
    // no callbacks from them.
    target.familyOldPriceText = Utils.findRequiredViewAsType(source, R.id.dHBs, "field 'familyOldPriceText'", TextView.class);
    target.monthOldPriceText = Utils.findRequiredViewAsType(source, R.id.dcsv, "field 'monthOldPriceText'", TextView.class);
    target.yearPriceText = Utils.findRequiredViewAsType(source, R.id.dbNs, "field 'yearPriceText'", TextView.class);
    target.weekFamOldText = Utils.findRequiredViewAsType(source, R.id.dGei, "field 'weekFamOldText'", TextView.class);
    target.yearTitleText = Utils.findRequiredViewAsType(source, R.id.ddVy, "field 'yearTitleText'", TextView.class);
    target.tabFamilyText = Utils.findRequiredViewAsType(source, R.id.dBTd, "field 'tabFamilyText'", TextView.class);
    target.monthFamOldText = Utils.findRequiredViewAsType(source, R.id.dchU, "field 'monthFamOldText'", TextView.class);
    target.monthFamOldPriceText = Utils.findRequiredViewAsType(source, R.id.dCpM, "field 'monthFamOldPriceText'", TextView.class);
    target.monthDiscountText = Utils.findRequiredViewAsType(source, R.id.dCcE, "field 'monthDiscountText'", TextView.class);
    target.familyDiscountText = Utils.findRequiredViewAsType(source, R.id.dBln, "field 'familyDiscountText'", TextView.class);
    target.planStatusText = Utils.findRequiredViewAsType(source, R.id.ddwR, "field 'planStatusText'", TextView.class);
    target.expiryText = Utils.findRequiredViewAsType(source, R.id.dFHB, "field 'expiryText'", TextView.class);
    target.unsubscribedText = Utils.findRequiredViewAsType(source, R.id.dIGc, "field 'unsubscribedText'", TextView.class);
    // Calling setOnClickListener on a TextView also makes it clickable, so this text responds to
    // taps even if the layout did not mark it clickable.
    view = Utils.findRequiredView(source, R.id.dbSo, "field 'doubleBillHint' and method 'onViewClicked'");
    target.doubleBillHint = Utils.castView(view, R.id.dbSo, "field 'doubleBillHint'", TextView.class);
    clickableView13 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dglc, "field 'restoreLinkText' and method 'onViewClicked'");
    target.restoreLinkText = Utils.castView(view, R.id.dglc, "field 'restoreLinkText'", TextView.class);
    clickableView14 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // priceContainer, familyStatusLayout and others below are cast to RelativeLayout, so changing
    // their layout class requires changing the cast here and the fragment field type together.
    target.priceContainer = Utils.findRequiredViewAsType(source, R.id.deYW, "field 'priceContainer'", RelativeLayout.class);
    target.loadFailView = Utils.findRequiredViewAsType(source, R.id.dDvJ, "field 'loadFailView'", FrameLayout.class);
    target.familyStatusLayout = Utils.findRequiredViewAsType(source, R.id.diPH, "field 'familyStatusLayout'", RelativeLayout.class);
    target.planLabelText = Utils.findRequiredViewAsType(source, R.id.dEId, "field 'planLabelText'", TextView.class);
    // familyStatusText is a clickable TextView bound like the tabs above and held in
    // clickableView15.
    view = Utils.findRequiredView(source, R.id.dBiA, "field 'familyStatusText' and method 'onViewClicked'");
    target.familyStatusText = Utils.castView(view, R.id.dBiA, "field 'familyStatusText'", TextView.class);
    clickableView15 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.statusCardAlt = Utils.findRequiredViewAsType(source, R.id.dEQU, "field 'statusCardAlt'", CardView.class);
    target.trialHeaderTextA = Utils.findRequiredViewAsType(source, R.id.dCts, "field 'trialHeaderTextA'", TextView.class);
    target.trialNoteText = Utils.findRequiredViewAsType(source, R.id.dadr, "field 'trialNoteText'", TextView.class);
    // ImageViews are made clickable the same way; statusIconB and statusIconA get separate
    // listeners, held in clickableView16 and clickableView17.
    view = Utils.findRequiredView(source, R.id.dAYK, "field 'statusIconB' and method 'onViewClicked'");
    target.statusIconB = Utils.castView(view, R.id.dAYK, "field 'statusIconB'", ImageView.class);
    clickableView16 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dAYw, "field 'statusIconA' and method 'onViewClicked'");
    target.statusIconA = Utils.castView(view, R.id.dAYw, "field 'statusIconA'", ImageView.class);
    clickableView17 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.priceTagText = Utils.findRequiredViewAsType(source, R.id.dFBn, "field 'priceTagText'", TextView.class);
    // IconImageView is the app's own widget class in com.evnenex.dol.ui.widget; each of these ids
    // must hold that class or a subclass of it, or the cast throws.
    target.individualIcon = Utils.findRequiredViewAsType(source, R.id.dcfv, "field 'individualIcon'", IconImageView.class);
    target.benefitIconFirst = Utils.findRequiredViewAsType(source, R.id.dCkq, "field 'benefitIconFirst'", IconImageView.class);
    target.benefitIconSecond = Utils.findRequiredViewAsType(source, R.id.dEyb, "field 'benefitIconSecond'", IconImageView.class);
    target.benefitIconThird = Utils.findRequiredViewAsType(source, R.id.diXH, "field 'benefitIconThird'", IconImageView.class);
    target.headerIcon = Utils.findRequiredViewAsType(source, R.id.dBnm, "field 'headerIcon'", IconImageView.class);
    target.familyIcon = Utils.findRequiredViewAsType(source, R.id.dHlg, "field 'familyIcon'", IconImageView.class);
    target.giftIcon = Utils.findRequiredViewAsType(source, R.id.dBzz, "field 'giftIcon'", IconImageView.class);
    target.selectPlanHintText = Utils.findRequiredViewAsType(source, R.id.dEjM, "field 'selectPlanHintText'", TextView.class);
    target.featureText = Utils.findRequiredViewAsType(source, R.id.dEiY, "field 'featureText'", TextView.class);
    target.benefitText = Utils.findRequiredViewAsType(source, R.id.dEHO, "field 'benefitText'", TextView.class);
    target.familyInfoText = Utils.findRequiredViewAsType(source, R.id.dEiA, "field 'familyInfoText'", TextView.class);
    target.saveHintText = Utils.findRequiredViewAsType(source, R.id.dEhr, "field 'saveHintText'", TextView.class);
    // The listener covers the whole policyLinkText view, not any span inside its text; termsText
    // below is bound the same way.
    view = Utils.findRequiredView(source, R.id.dEhz, "field 'policyLinkText' and method 'onViewClicked'");
    target.policyLinkText = Utils.castView(view, R.id.dEhz, "field 'policyLinkText'", TextView.class);
    clickableView18 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.upgradeHintText = Utils.findRequiredViewAsType(source, R.id.dAOt, "field 'upgradeHintText'", TextView.class);
    target.featureTitleText = Utils.findRequiredViewAsType(source, R.id.dGjU, "field 'featureTitleText'", TextView.class);
    target.annualPriceHint = Utils.findRequiredViewAsType(source, R.id.dEpi, "field 'annualPriceHint'", TextView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.dGZx, "field 'titleText'", TextView.class);
    target.versionText = Utils.findRequiredViewAsType(source, R.id.dihr, "field 'versionText'", TextView.class);
    target.currentPlanLayout = Utils.findRequiredViewAsType(source, R.id.ddWR, "field 'currentPlanLayout'", LinearLayout.class);
    // subDivider is fetched with findRequiredView and no cast, so any View type at ddWl is
    // accepted; promoView and goBuyDivider are bound the same way.
    target.subDivider = Utils.findRequiredView(source, R.id.ddWl, "field 'subDivider'");
    target.planNameText = Utils.findRequiredViewAsType(source, R.id.dGPO, "field 'planNameText'", TextView.class);
    target.currentPlanPeriodText = Utils.findRequiredViewAsType(source, R.id.dECj, "field 'currentPlanPeriodText'", TextView.class);
    target.footerText = Utils.findRequiredViewAsType(source, R.id.dbKM, "field 'footerText'", TextView.class);
    target.monthTrialBadge = Utils.findRequiredViewAsType(source, R.id.dCyQ, "field 'monthTrialBadge'", FrameLayout.class);
    target.trialBadgeLayout = Utils.findRequiredViewAsType(source, R.id.dgTV, "field 'trialBadgeLayout'", FrameLayout.class);
    target.familyBadgeLayout = Utils.findRequiredViewAsType(source, R.id.dicm, "field 'familyBadgeLayout'", FrameLayout.class);
    target.priceHintText = Utils.findRequiredViewAsType(source, R.id.ddmY, "field 'priceHintText'", TextView.class);
    // defaultRadio is only looked up and cast to RadioButton; no listener is attached here, so any
    // checked-state handling happens elsewhere.
    target.defaultRadio = Utils.findRequiredViewAsType(source, R.id.dGJV, "field 'defaultRadio'", RadioButton.class);
    // selectedPriceText is a TextView with a click listener, held in clickableView19.
    view = Utils.findRequiredView(source, R.id.dizu, "field 'selectedPriceText' and method 'onViewClicked'");
    target.selectedPriceText = Utils.castView(view, R.id.dizu, "field 'selectedPriceText'", TextView.class);
    clickableView19 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Two RelativeLayout panels, trialPanelLayout and trialInfoLayout, are click targets held in
    // clickableView20 and clickableView21; a tap inside either reaches the handler with the panel
    // as its argument.
    view = Utils.findRequiredView(source, R.id.dcWi, "field 'trialPanelLayout' and method 'onViewClicked'");
    target.trialPanelLayout = Utils.castView(view, R.id.dcWi, "field 'trialPanelLayout'", RelativeLayout.class);
    clickableView20 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dCER, "field 'trialInfoLayout' and method 'onViewClicked'");
    target.trialInfoLayout = Utils.castView(view, R.id.dCER, "field 'trialInfoLayout'", RelativeLayout.class);
    clickableView21 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.priceContentLayout = Utils.findRequiredViewAsType(source, R.id.dfAD, "field 'priceContentLayout'", LinearLayout.class);
    target.emptyPriceHintTextA = Utils.findRequiredViewAsType(source, R.id.dFNx, "field 'emptyPriceHintTextA'", TextView.class);
    target.yearIndPriceText = Utils.findRequiredViewAsType(source, R.id.ddpK, "field 'yearIndPriceText'", TextView.class);
    target.emptyPriceText = Utils.findRequiredViewAsType(source, R.id.dhBu, "field 'emptyPriceText'", TextView.class);
    target.monthIndPriceText = Utils.findRequiredViewAsType(source, R.id.dhdm, "field 'monthIndPriceText'", TextView.class);
    target.emptyHintText = Utils.findRequiredViewAsType(source, R.id.dFhL, "field 'emptyHintText'", TextView.class);
    target.weekIndPriceText = Utils.findRequiredViewAsType(source, R.id.dCSz, "field 'weekIndPriceText'", TextView.class);
    target.guideIcon = Utils.findRequiredViewAsType(source, R.id.dccN, "field 'guideIcon'", IconImageView.class);
    target.arrowIcon = Utils.findRequiredViewAsType(source, R.id.dcDI, "field 'arrowIcon'", IconImageView.class);
    target.trialTagIcon = Utils.findRequiredViewAsType(source, R.id.dBpc, "field 'trialTagIcon'", IconImageView.class);
    target.promoView = Utils.findRequiredView(source, R.id.diku, "field 'promoView'");
    // trialOptionLayout is a clickable LinearLayout row held in clickableView22, bound like the
    // option rows earlier.
    view = Utils.findRequiredView(source, R.id.dfeU, "field 'trialOptionLayout' and method 'onViewClicked'");
    target.trialOptionLayout = Utils.castView(view, R.id.dfeU, "field 'trialOptionLayout'", LinearLayout.class);
    clickableView22 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.trialHintText = Utils.findRequiredViewAsType(source, R.id.dEhc, "field 'trialHintText'", TextView.class);
    target.trialPriceValue = Utils.findRequiredViewAsType(source, R.id.deaP, "field 'trialPriceValue'", TextView.class);
    target.trialOldPriceText = Utils.findRequiredViewAsType(source, R.id.dixB, "field 'trialOldPriceText'", TextView.class);
    target.toolsOptionsLayout = Utils.findRequiredViewAsType(source, R.id.dIAe, "field 'toolsOptionsLayout'", LinearLayout.class);
    target.goBuyLayout = Utils.findRequiredViewAsType(source, R.id.dgPi, "field 'goBuyLayout'", LinearLayout.class);
    target.goBuyPromptText = Utils.findRequiredViewAsType(source, R.id.dAkp, "field 'goBuyPromptText'", TextView.class);
    target.goBuyDivider = Utils.findRequiredView(source, R.id.dauu, "field 'goBuyDivider'");
    target.guestHintLayout = Utils.findRequiredViewAsType(source, R.id.dcAe, "field 'guestHintLayout'", RelativeLayout.class);
    target.promoIcon = Utils.findRequiredViewAsType(source, R.id.ddRt, "field 'promoIcon'", IconImageView.class);
    target.toolsTitleText = Utils.findRequiredViewAsType(source, R.id.dBwd, "field 'toolsTitleText'", TextView.class);
    // termsText is the last view that is both stored in a field and clickable, held in
    // clickableView23.
    view = Utils.findRequiredView(source, R.id.dIIK, "field 'termsText' and method 'onViewClicked'");
    target.termsText = Utils.castView(view, R.id.dIIK, "field 'termsText'", TextView.class);
    clickableView23 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here six views are bound for clicks only: the description names just the method, and
    // the view goes straight into a clickableView field, so the fragment sees ddCf, dcjp, dDlm,
    // datw, diPW and dhxa only as the argument passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.ddCf, "method 'onViewClicked'");
    clickableView24 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dcjp, "method 'onViewClicked'");
    clickableView25 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dDlm, "method 'onViewClicked'");
    clickableView26 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.datw, "method 'onViewClicked'");
    clickableView27 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.diPW, "method 'onViewClicked'");
    clickableView28 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The final click binding fills clickableView29, which matches the last pair of lines in
    // unbind().
    view = Utils.findRequiredView(source, R.id.dhxa, "method 'onViewClicked'");
    clickableView29 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared at once while the rest of the method still
    // reaches the fragment.
    SubscriptionFragment target = this.target;
    // A null target means unbind() already ran, so a second call throws IllegalStateException; the
    // clickableView fields would also be null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so any further call is caught by the check above.
    this.target = null;

    // Nulls every fragment field the constructor assigned, in the same order, so the fragment
    // keeps no reference to the old view tree; fragment code that reads these fields after this
    // point sees null.
    target.scrollView = null;
    target.loadingLayout = null;
    target.tabScrollLayout = null;
    target.noSubNoticeText = null;
    target.noSubUpdateText = null;
    target.tabIndividualAlt = null;
    target.individualTab = null;
    target.restoreText = null;
    target.restoreLinkTextB = null;
    target.refreshLayout = null;
    target.planCard = null;
    target.trailTypeText = null;
    target.monthTitleText = null;
    target.monthTitleAlt = null;
    target.weekLabelText = null;
    target.monthPriceValueText = null;
    target.yearFamPriceValue = null;
    target.weekFamPriceValue = null;
    target.trialCurrentPriceText = null;
    target.trialWeekLayout = null;
    target.monthOptionLayout = null;
    target.weekOptionLayout = null;
    target.yearTrialLayout = null;
    target.productNameText = null;
    target.monthFamPriceText = null;
    target.monthIndLayout = null;
    target.monthLabelText = null;
    target.monthPriceText = null;
    target.yearOptionLayout = null;
    target.weekTitleText = null;
    target.weekFamPriceText = null;
    target.weekTrialLayout = null;
    target.monthIndPriceLayout = null;
    target.weekIndLayout = null;
    target.yearIndLayout = null;
    target.familyOldPriceText = null;
    target.monthOldPriceText = null;
    target.yearPriceText = null;
    target.weekFamOldText = null;
    target.yearTitleText = null;
    target.tabFamilyText = null;
    target.monthFamOldText = null;
    target.monthFamOldPriceText = null;
    target.monthDiscountText = null;
    target.familyDiscountText = null;
    target.planStatusText = null;
    target.expiryText = null;
    target.unsubscribedText = null;
    target.doubleBillHint = null;
    target.restoreLinkText = null;
    target.priceContainer = null;
    target.loadFailView = null;
    target.familyStatusLayout = null;
    target.planLabelText = null;
    target.familyStatusText = null;
    target.statusCardAlt = null;
    target.trialHeaderTextA = null;
    target.trialNoteText = null;
    target.statusIconB = null;
    target.statusIconA = null;
    target.priceTagText = null;
    target.individualIcon = null;
    target.benefitIconFirst = null;
    target.benefitIconSecond = null;
    target.benefitIconThird = null;
    target.headerIcon = null;
    target.familyIcon = null;
    target.giftIcon = null;
    target.selectPlanHintText = null;
    target.featureText = null;
    target.benefitText = null;
    target.familyInfoText = null;
    target.saveHintText = null;
    target.policyLinkText = null;
    target.upgradeHintText = null;
    target.featureTitleText = null;
    target.annualPriceHint = null;
    target.titleText = null;
    target.versionText = null;
    target.currentPlanLayout = null;
    target.subDivider = null;
    target.planNameText = null;
    target.currentPlanPeriodText = null;
    target.footerText = null;
    target.monthTrialBadge = null;
    target.trialBadgeLayout = null;
    target.familyBadgeLayout = null;
    target.priceHintText = null;
    target.defaultRadio = null;
    target.selectedPriceText = null;
    target.trialPanelLayout = null;
    target.trialInfoLayout = null;
    target.priceContentLayout = null;
    target.emptyPriceHintTextA = null;
    target.yearIndPriceText = null;
    target.emptyPriceText = null;
    target.monthIndPriceText = null;
    target.emptyHintText = null;
    target.weekIndPriceText = null;
    target.guideIcon = null;
    target.arrowIcon = null;
    target.trialTagIcon = null;
    target.promoView = null;
    target.trialOptionLayout = null;
    target.trialHintText = null;
    target.trialPriceValue = null;
    target.trialOldPriceText = null;
    target.toolsOptionsLayout = null;
    target.goBuyLayout = null;
    target.goBuyPromptText = null;
    target.goBuyDivider = null;
    target.guestHintLayout = null;
    target.promoIcon = null;
    target.toolsTitleText = null;
    target.termsText = null;

    // Listeners are removed explicitly because each anonymous listener holds the fragment through
    // the captured constructor parameter; nulling this.target alone would leave taps still calling
    // onViewClicked and keep the fragment reachable from the views.
    clickableView1.setOnClickListener(null);
    // The field is dropped only after its listener is detached, because it is the only handle left
    // on that view once the fragment fields are null.
    clickableView1 = null;
    clickableView2.setOnClickListener(null);
    clickableView2 = null;
    clickableView3.setOnClickListener(null);
    clickableView3 = null;
    clickableView4.setOnClickListener(null);
    clickableView4 = null;
    clickableView5.setOnClickListener(null);
    clickableView5 = null;
    clickableView6.setOnClickListener(null);
    clickableView6 = null;
    clickableView7.setOnClickListener(null);
    clickableView7 = null;
    clickableView8.setOnClickListener(null);
    clickableView8 = null;
    clickableView9.setOnClickListener(null);
    clickableView9 = null;
    clickableView10.setOnClickListener(null);
    clickableView10 = null;
    clickableView11.setOnClickListener(null);
    clickableView11 = null;
    clickableView12.setOnClickListener(null);
    clickableView12 = null;
    clickableView13.setOnClickListener(null);
    clickableView13 = null;
    // Each pair assumes its field is non-null; this holds because the constructor returns only
    // after it has assigned all 29 fields.
    clickableView14.setOnClickListener(null);
    clickableView14 = null;
    clickableView15.setOnClickListener(null);
    clickableView15 = null;
    clickableView16.setOnClickListener(null);
    clickableView16 = null;
    clickableView17.setOnClickListener(null);
    clickableView17 = null;
    clickableView18.setOnClickListener(null);
    clickableView18 = null;
    clickableView19.setOnClickListener(null);
    clickableView19 = null;
    clickableView20.setOnClickListener(null);
    clickableView20 = null;
    clickableView21.setOnClickListener(null);
    clickableView21 = null;
    clickableView22.setOnClickListener(null);
    clickableView22 = null;
    clickableView23.setOnClickListener(null);
    clickableView23 = null;
    // clickableView24 to clickableView29 have no fragment field, so these lines are the only
    // cleanup their click bindings get.
    clickableView24.setOnClickListener(null);
    clickableView24 = null;
    clickableView25.setOnClickListener(null);
    clickableView25 = null;
    clickableView26.setOnClickListener(null);
    clickableView26 = null;
    clickableView27.setOnClickListener(null);
    clickableView27 = null;
    clickableView28.setOnClickListener(null);
    clickableView28 = null;
    // The last listener is detached; after this method the object holds no views and no fragment,
    // and cannot be bound again.
    clickableView29.setOnClickListener(null);
    clickableView29 = null;
  }
}
