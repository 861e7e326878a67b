/*
 * Drives a subscription screen that loads plan prices, shows the current subscription, lets the
 * user pick a plan in an individual or a family tab, and sends the buy button either to a store
 * purchase or to an external tools app. Prices arrive asynchronously from
 * GuideController.fetchStatus into productBean. setFinalShowData then clears the selection, copies
 * the plans into the g_*, one_* and trial fields, and redraws through setPriceShow, which finishes
 * by choosing an option through selectBuyProduct. selectBuyProduct records that choice in
 * selectTrailType and select_tools_type, and onViewClicked reads them: a non-null selectTrailType
 * goes to buyProduct, otherwise selectBuyProductTools runs. The subscription card is redrawn by
 * setSubStatus after each restore in verifySp and on RxBus events. Loading starts in onViewCreated
 * when forceLoad is set, otherwise in lazyLoad.
 */
package com.evnenex.dol.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseFragment;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.billing.BillingManager;
import com.evnenex.dol.billing.GuideController;
import com.evnenex.dol.billing.GuideResultCallback;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.AdGuideBean;
import com.evnenex.dol.data.bean.PriceBean;
import com.evnenex.dol.data.bean.UserInfo;
import com.evnenex.dol.data.event.DataChangedEvent;
import com.evnenex.dol.data.event.RefreshEvent;
import com.evnenex.dol.data.event.SubStatusEvent;
import com.evnenex.dol.data.event.TrialStartedEvent;
import com.evnenex.dol.ui.activity.FamilyMembersActivity;
import com.evnenex.dol.ui.activity.MainActivity;
import com.evnenex.dol.ui.activity.PageActivity2;
import com.evnenex.dol.ui.activity.SubscriptionActivity2;
import com.evnenex.dol.ui.dialogs.FinalCommandDialog;
import com.evnenex.dol.ui.dialogs.GifConfirmDialog;
import com.evnenex.dol.ui.dialogs.InfoDialog;
import com.evnenex.dol.ui.dialogs.PromoDialog;
import com.evnenex.dol.ui.dialogs.ThreeButtonDialog;
import com.evnenex.dol.ui.dialogs.TipDialog;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.AppStateUtils;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.DateUtil;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.ShareHelper;
import com.evnenex.dol.util.SpanUtil;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.view.ClickableTextSpan;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Overrides the BaseFragment hooks getLayoutId, setViewText, lazyLoad and subscribeEvents, and
 * binds the layout's views below by id through ButterKnife.
 */
public class SubscriptionFragment extends BaseFragment {
    /**
     * Static, so every instance in the process shares it. Once checkUserDoubleBill has shown its
     * dialog, the flag stays false even if the fragment is recreated, and it is armed again only
     * when the class is loaded anew.
     */
    private static boolean isShowDBDialog = true;
    @BindView(R.id.dGZx)
    TextView titleText;
    @BindView(R.id.dbVX)
    NestedScrollView scrollView;
    @BindView(R.id.dGJV)
    RadioButton defaultRadio;
    @BindView(R.id.dEhc)
    TextView trialHintText;
    @BindView(R.id.delU)
    LinearLayout yearOptionLayout;
    @BindView(R.id.dfKV)
    TextView individualTab;
    @BindView(R.id.dCLA)
    LinearLayout weekIndLayout;
    @BindView(R.id.dadr)
    TextView trialNoteText;
    @BindView(R.id.dAob)
    CardView planCard;
    @BindView(R.id.ddWl)
    View subDivider;
    @BindView(R.id.diPH)
    RelativeLayout familyStatusLayout;
    @BindView(R.id.dgTV)
    FrameLayout trialBadgeLayout;
    @BindView(R.id.dHlg)
    IconImageView familyIcon;
    @BindView(R.id.dEId)
    TextView planLabelText;
    @BindView(R.id.dECj)
    TextView currentPlanPeriodText;
    @BindView(R.id.ddwR)
    TextView planStatusText;
    @BindView(R.id.dhBu)
    TextView emptyPriceText;
    @BindView(R.id.dCyQ)
    FrameLayout monthTrialBadge;
    @BindView(R.id.deVU)
    TextView tabIndividualAlt;
    @BindView(R.id.dicm)
    FrameLayout familyBadgeLayout;
    @BindView(R.id.dGMH)
    LinearLayout loadingLayout;
    @BindView(R.id.dglc)
    TextView restoreLinkText;
    @BindView(R.id.dDUC)
    TextView monthPriceText;
    @BindView(R.id.dFKt)
    TextView monthTitleText;
    @BindView(R.id.dbKM)
    TextView footerText;
    @BindView(R.id.dfjm)
    TextView productNameText;
    @BindView(R.id.dFTz)
    TextView trailTypeText;
    @BindView(R.id.dEbj)
    TextView restoreText;
    @BindView(R.id.ddmY)
    TextView priceHintText;
    @BindView(R.id.dCsD)
    LinearLayout monthOptionLayout;
    @BindView(R.id.dFhL)
    TextView emptyHintText;
    @BindView(R.id.dfAD)
    LinearLayout priceContentLayout;
    @BindView(R.id.dCTN)
    TextView monthPriceValueText;
    @BindView(R.id.dcfv)
    IconImageView individualIcon;
    @BindView(R.id.dfru)
    LinearLayout weekOptionLayout;
    @BindView(R.id.dFHB)
    TextView expiryText;
    @BindView(R.id.dFBn)
    TextView priceTagText;
    @BindView(R.id.dcsv)
    TextView monthOldPriceText;
    @BindView(R.id.dFZJ)
    LinearLayout yearIndLayout;
    @BindView(R.id.dccN)
    IconImageView guideIcon;
    @BindView(R.id.dcDI)
    IconImageView arrowIcon;
    @BindView(R.id.dEvd)
    LinearLayout monthIndLayout;
    @BindView(R.id.ddWR)
    LinearLayout currentPlanLayout;
    @BindView(R.id.dEhz)
    TextView policyLinkText;
    @BindView(R.id.dhnP)
    TextView weekTitleText;
    @BindView(R.id.dCkq)
    IconImageView benefitIconFirst;
    @BindView(R.id.dhTC)
    TextView trialCurrentPriceText;
    @BindView(R.id.dbNs)
    TextView yearPriceText;
    @BindView(R.id.dchU)
    TextView monthFamOldText;
    @BindView(R.id.dEyb)
    IconImageView benefitIconSecond;
    @BindView(R.id.dizu)
    TextView selectedPriceText;
    @BindView(R.id.dEpi)
    TextView annualPriceHint;
    @BindView(R.id.dAkp)
    TextView goBuyPromptText;
    @BindView(R.id.dBTd)
    TextView tabFamilyText;
    @BindView(R.id.dCSz)
    TextView weekIndPriceText;
    @BindView(R.id.dBwd)
    TextView toolsTitleText;
    @BindView(R.id.dGme)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.dEXa)
    TextView weekFamPriceText;
    @BindView(R.id.dBnm)
    IconImageView headerIcon;
    @BindView(R.id.dihr)
    TextView versionText;
    @BindView(R.id.dBpc)
    IconImageView trialTagIcon;
    @BindView(R.id.dIAe)
    LinearLayout toolsOptionsLayout;
    @BindView(R.id.dBeL)
    TextView monthFamPriceText;
    @BindView(R.id.dBiA)
    TextView familyStatusText;
    @BindView(R.id.dGPO)
    TextView planNameText;
    @BindView(R.id.dgPi)
    LinearLayout goBuyLayout;
    @BindView(R.id.dFNx)
    TextView emptyPriceHintTextA;
    @BindView(R.id.dauu)
    View goBuyDivider;
    @BindView(R.id.dGei)
    TextView weekFamOldText;
    @BindView(R.id.diku)
    View promoView;
    @BindView(R.id.dGjU)
    TextView featureTitleText;
    @BindView(R.id.dGuh)
    LinearLayout monthIndPriceLayout;
    @BindView(R.id.ddpK)
    TextView yearIndPriceText;
    @BindView(R.id.dcOO)
    LinearLayout trialWeekLayout;
    @BindView(R.id.diXH)
    IconImageView benefitIconThird;
    @BindView(R.id.dixB)
    TextView trialOldPriceText;
    @BindView(R.id.ddVy)
    TextView yearTitleText;
    @BindView(R.id.dHvK)
    TextView monthLabelText;
    @BindView(R.id.deYW)
    RelativeLayout priceContainer;
    @BindView(R.id.dEEc)
    TextView noSubUpdateText;
    @BindView(R.id.dbSV)
    TextView yearFamPriceValue;
    @BindView(R.id.dDvJ)
    FrameLayout loadFailView;
    @BindView(R.id.dcAe)
    RelativeLayout guestHintLayout;
    @BindView(R.id.dCts)
    TextView trialHeaderTextA;
    @BindView(R.id.dEQU)
    CardView statusCardAlt;
    @BindView(R.id.dFSl)
    TextView weekLabelText;
    @BindView(R.id.dbSo)
    TextView doubleBillHint;
    @BindView(R.id.dEGq)
    TextView weekFamPriceValue;
    @BindView(R.id.dEHO)
    TextView benefitText;
    @BindView(R.id.dCER)
    RelativeLayout trialInfoLayout;
    @BindView(R.id.dEiY)
    TextView featureText;
    @BindView(R.id.dCpM)
    TextView monthFamOldPriceText;
    @BindView(R.id.dAOt)
    TextView upgradeHintText;
    @BindView(R.id.dEiA)
    TextView familyInfoText;
    @BindView(R.id.dEhr)
    TextView saveHintText;
    @BindView(R.id.dEjM)
    TextView selectPlanHintText;
    @BindView(R.id.dera)
    TextView noSubNoticeText;
    @BindView(R.id.dIIK)
    TextView termsText;
    @BindView(R.id.dHOt)
    TextView restoreLinkTextB;
    @BindView(R.id.dAYw)
    ImageView statusIconA;
    @BindView(R.id.dAYK)
    ImageView statusIconB;
    @BindView(R.id.daly)
    HorizontalScrollView tabScrollLayout;
    @BindView(R.id.dBzz)
    IconImageView giftIcon;
    @BindView(R.id.dhtK)
    TextView monthTitleAlt;
    @BindView(R.id.dCcE)
    TextView monthDiscountText;
    @BindView(R.id.dBln)
    TextView familyDiscountText;
    @BindView(R.id.deaP)
    TextView trialPriceValue;
    @BindView(R.id.ddRt)
    IconImageView promoIcon;
    @BindView(R.id.dhdm)
    TextView monthIndPriceText;
    @BindView(R.id.dHBs)
    TextView familyOldPriceText;
    @BindView(R.id.dfeU)
    LinearLayout trialOptionLayout;
    @BindView(R.id.dGXK)
    LinearLayout weekTrialLayout;
    @BindView(R.id.daXT)
    LinearLayout yearTrialLayout;
    @BindView(R.id.dcWi)
    RelativeLayout trialPanelLayout;
    @BindView(R.id.dIGc)
    TextView unsubscribedText;
    /**
     * Read from the arguments in onViewCreated. When true, prices and status load right there and
     * lazyLoad does nothing; when false, nothing loads until lazyLoad runs after the view exists.
     */
    private boolean forceLoad;
    /**
     * Subscription plans copied out of productBean by setProductValue. selectBuyProduct,
     * getProductUrl and setPriceShow compare a selected plan with these fields by reference (==),
     * so an option is recognised only when it is handed these exact objects, not equal copies.
     */
    private PriceBean.PriceData g_f_month_id;
    /**
     * Unlike the other plan fields, the two trial fields are not set by setProductValue:
     * setFamilyPriceShow assigns g_f_trial_id and setPriceShow assigns g_p_trial_id, each only
     * when the trial's show flag is "1". Until then they stay null, and getProductUrl reports code
     * "9" only for these two objects.
     */
    private PriceBean.PriceData g_f_trial_id;
    private PriceBean.PriceData g_f_week_id;
    private PriceBean.PriceData g_f_year_id;
    private PriceBean.PriceData g_p_month_id;
    private PriceBean.PriceData g_p_trial_id;
    private PriceBean.PriceData g_p_week_id;
    private PriceBean.PriceData g_p_year_id;
    /**
     * Read from the arguments in onViewCreated under the third key that newInstance writes.
     */
    private String mtID;
    /**
     * One-time plans, also filled by setProductValue. setPriceShow and setFamilyPriceShow hide
     * each one-time layout whose getPrice() is empty, and the clicks on those layouts hand these
     * objects to selectBuyProduct.
     */
    private PriceBean.PriceData one_f_month_id;
    private PriceBean.PriceData one_f_week_id;
    private PriceBean.PriceData one_f_year_id;
    private PriceBean.PriceData one_month_id;
    private PriceBean.PriceData one_week_id;
    private PriceBean.PriceData one_year_id;
    /**
     * Last price data delivered by fetchStatus. setPriceShow and setFamilyPriceShow return at once
     * while it is null, so no plan is drawn before the first successful fetch.
     */
    private PriceBean.Data productBean;
    /**
     * Null means that nothing is chosen yet or that a tools option is chosen. The buy button
     * branches on exactly that, and a non-null value lets setPriceShow pick the plan of the same
     * kind after a tab switch.
     */
    private PriceBean.PriceData selectTrailType;//当前选择的套餐
    /**
     * Set in onViewCreated before initView. lazyLoad checks it, so getPriceData never touches
     * bound views before the layout exists.
     */
    private boolean viewCreated = false;
    /**
     * Starts at 1 but is overwritten from the arguments, and Bundle.getInt returns 0 for a missing
     * key, so a bundle without that key gives 0. The value goes into every EventReporter call and
     * into the screens this fragment opens.
     */
    private int mSource = 1;
    /**
     * Code of the chosen tools option, written by selectBuyProduct: t_tools_id gives "1",
     * t_tools_year_id "0", t_tools_week_id "6", f_tools_id "3", f_tools_year_id "2",
     * f_tools_week_id "7", and tools_trial_id "0" or "1" from the stored tools-trial preference.
     * selectBuyProductTools maps it to report codes, and goTools passes it to the tools app.
     */
    private String select_tools_type = "1";
    /**
     * Tools product ids. selectBuyProduct compares them with its product argument through
     * TextUtils.equals to decide which tools option was picked, and onViewClicked passes them in
     * for the tools option clicks.
     */
    private String t_tools_id = StringResolver.decode(new byte[]{}, new byte[]{});
    private String t_tools_year_id = StringResolver.decode(new byte[]{}, new byte[]{});
    private String t_tools_week_id = StringResolver.decode(new byte[]{}, new byte[]{});
    private String f_tools_id = StringResolver.decode(new byte[]{}, new byte[]{});
    private String f_tools_year_id = StringResolver.decode(new byte[]{}, new byte[]{});
    private String f_tools_week_id = StringResolver.decode(new byte[]{}, new byte[]{});
    private String tools_trial_id = StringResolver.decode(new byte[]{}, new byte[]{});
    /**
     * 0 selects the individual tab and 1 the family tab; only setSelectInd and setSelectFam change
     * it. buyProduct demands a login when it is 1, getProductUrl reports it as "1" or "3", and
     * every option click picks the individual or the family plan from it.
     */
    private int productFlag = 0;
    /**
     * Written by setPriceShow or setFamilyPriceShow from the plan that the shown trial replaces,
     * and read by selectBuyProduct for the "then ..." part of the trial hint. It keeps its last
     * value when no trial branch runs.
     */
    String indTrailOldPrice = "";
    /**
     * Posts runnable after selectBuyProductTools shows the go-buy bar. The bar's click listener
     * removes runnable from this handler, so goTools runs once per tap or timeout.
     */
    private Handler goBuyHandler = new Handler();
    /**
     * Continues to the tools app on its own 3 seconds after the go-buy bar appears, then hides the
     * bar and its divider. Exceptions are caught, so a run after the views are gone has no visible
     * effect.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                goTools(0);
                goBuyLayout.setVisibility(View.GONE);
                goBuyDivider.setVisibility(View.GONE);
            } catch (Exception e) {
            }

        }
    };

    /**
     * Entry point for a purchase. The checks run in order: the fast-click guard, the family tab
     * without login (login screen, source "5"), a logged-in user with hasSubError (TipDialog),
     * then routing by product. For modeThree the amount string is what reaches getProductUrl; for
     * modeOne the plan object does, and the user flags tbu, ubt and bb together with the local
     * store purchase decide between a direct purchase and a warning dialog.
     */
    private void buyProduct(String productId, String amount, PriceBean.PriceData priceData) {
        if (ClickGuard.isFastClick()) {
            return;
        }
        //家庭套餐未登录
        if (productFlag == 1 && !UserManager.isLoggedIn()) {
            ActivityLauncher.openLogin(getActivity(), "5");
            return;
        }

        if (UserManager.isLoggedIn() && UserManager.hasSubError()) {
            showSubErrorDialog();
            return;
        }
        // modeThree needs a login (source "8"). An empty amount means the prices were not ready,
        // so they are loaded again and no purchase starts.
        if (TextUtils.equals(productId, MembershipManager.getInstance().modeThree)) {
            //未登录
            if (!UserManager.isLoggedIn()) {
                ActivityLauncher.openLogin(getActivity(), "8");
                return;
            }
            if (TextUtils.isEmpty(amount)) {
                getPriceData();
            } else {
                // Blocks the purchase for a subscriber whose val does not match the tab: val 1
                // with the individual tab (productFlag 0) or val 0 with the family tab
                // (productFlag 1). With val 1 and productFlag 1, for example, the purchase goes on
                // to getProductUrl.
                if (MembershipManager.getInstance().isSubscribed() && (UserManager.getUser().val == 1 && productFlag == 0
                        || UserManager.getUser().val == 0 && productFlag == 1)) {
                    showUserBuyStatusDialog(StringResolver.getInstance().get(961), StringResolver.getInstance().get(619), "", true);
                    return;
                }
                getProductUrl(productId, amount);
            }
        } else if (TextUtils.equals(productId, MembershipManager.getInstance().modeOne)) {
            // A null plan means the prices were not loaded; they are fetched again and a toast is
            // shown in place of a purchase.
            if (priceData == null) {
                getPriceData();
                ToastUtil.show(ResourceUtil.getString(R.string.no_login_google_text));
                return;
            }
            // Logged in with a local purchase: tbu and ubt both true buys directly only when bb is
            // true, else showLocalPurchaseConflict runs; tbu true with ubt false asks which
            // account to pay with; tbu false with ubt true goes to showLocalPurchaseConflict; both
            // false buys directly. Without a local purchase, ubt true leads to
            // showBoundAccountStatus, unless the saved-products check below passes first.
            // Logged-out users buy directly.
            Purchase localPurchase = BillingManager.getInstance().getFirstPurchase();

            if (UserManager.isLoggedIn()) {
                if (localPurchase != null) {
                    if (UserManager.getUser().tbu) {
                        if (UserManager.getUser().ubt) {
                            if (UserManager.getUser().bb) {
                                getProductUrl(productId, priceData);
                            } else {
                                showLocalPurchaseConflict(localPurchase, productId, priceData);
                            }
                        } else {
                            // The dialog shows brand_mail and email as the two accounts. onPrimary
                            // pays with the user's uid and onSecondary with brand_uid, both
                            // through getProductUrlGoogle, which runs a restore first; onCancel
                            // does nothing.
                            ThreeButtonDialog infoDialog = new ThreeButtonDialog(getActivity(), "", UserManager.getUser().brand_mail, UserManager.getUser().email, StringResolver.getInstance().get(589), new ThreeButtonDialog.OnButtonClickListener() {
                                @Override
                                public void onPrimary() {
                                    getProductUrlGoogle(priceData, UserManager.getUser().uid);
                                }

                                @Override
                                public void onSecondary() {
                                    getProductUrlGoogle(priceData, UserManager.getUser().brand_uid);
                                }

                                @Override
                                public void onCancel() {
                                }
                            });
                            infoDialog.show();
                            infoDialog.showNotice(StringResolver.getInstance().get(960));
                        }
                    } else if (UserManager.getUser().ubt) {
                        showLocalPurchaseConflict(localPurchase, productId, priceData);
                    } else {
                        getProductUrl(productId, priceData);
                    }
                } else if (BillingManager.getInstance().hasNoPurchaseRecord()) {
                    // Reads the saved product list. The first branch runs only when that list is
                    // not empty and lacks the decoded marker, and it then buys directly even when
                    // ubt is set.
                    String tempSp = PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_SAVED_PRODUCTS, "");
                    if (!TextUtils.isEmpty(tempSp) && (TextUtils.isEmpty(tempSp)
                            || !tempSp.contains(StringResolver.decode(new byte[]{}, new byte[]{})))) {
                        getProductUrl(productId, priceData);
                    } else if (UserManager.getUser().ubt) {
                        showBoundAccountStatus(priceData);
                    } else {
                        getProductUrl(productId, priceData);
                    }
                } else if (UserManager.getUser().ubt) {
                    showBoundAccountStatus(priceData);
                } else {
                    getProductUrl(productId, priceData);
                }
            } else {
                getProductUrl(productId, priceData);
            }
        }
    }

    /**
     * Handles a purchase while the local Google purchase belongs to an unbound account.
     */
    private void showLocalPurchaseConflict(Purchase localPurchase, String productId, PriceBean.PriceData priceData) {
        // Compares the first element of localPurchase.f() with the selected plan's id, and
        // isSameProduct with the user's stored pid. The four branches cover every combination of
        // the two tests, so exactly one runs. When the first test holds, only a single-button
        // notice is shown and nothing is bought; when it fails, the dialog's confirm goes on to
        // getProductUrl.
        if (TextUtils.equals((CharSequence) localPurchase.f().get(0), priceData.getId()) && isSameProduct(priceData.getId())) {
            showUserBuyStatusDialog(StringResolver.getInstance().get(957), StringResolver.getInstance().get(619), "", "3", true);
        } else if (TextUtils.equals((CharSequence) localPurchase.f().get(0), priceData.getId()) && !isSameProduct(priceData.getId())) {
            // The message is chosen in this order: shelf "1" first, then whether the user's app_id
            // equals this build's ConfigKeys.APP_ID, and otherwise a template formatted with the
            // user's app_name.
            if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                showUserBuyStatusDialog(StringResolver.getInstance().get(955), StringResolver.getInstance().get(619), "", true);
            } else if (TextUtils.equals("" + ConfigKeys.APP_ID, UserManager.getUser().app_id)) {
                showUserBuyStatusDialog(StringResolver.getInstance().get(956), StringResolver.getInstance().get(619), "", true);
            } else {
                showUserBuyStatusDialog(StringFormatter.format(StringResolver.getInstance().get(953), UserManager.getUser().app_name), StringResolver.getInstance().get(619), "", true);
            }
        } else if (!TextUtils.equals((CharSequence) localPurchase.f().get(0), priceData.getId()) && isSameProduct(priceData.getId())) {
            InfoDialog infoDialog = new InfoDialog(getActivity(), "", StringResolver.getInstance().get(942), StringResolver.getInstance().get(589), new InfoDialog.InfoCallback() {
                @Override
                public void onConfirm() {
                    getProductUrl(productId, priceData);
                }

                @Override
                public void onLinkClick() {
                }
            });
            infoDialog.show();
            // The message is set only after show(), formatted with the plan label from
            // getGoogleSubName.
            infoDialog.setMessage(StringFormatter.format(StringResolver.getInstance().get(954), getGoogleSubName(priceData.getId())));
        } else if (!TextUtils.equals((CharSequence) localPurchase.f().get(0), priceData.getId()) && !isSameProduct(priceData.getId())) {
            InfoDialog infoDialog = new InfoDialog(getActivity(), "", StringResolver.getInstance().get(942), StringResolver.getInstance().get(589), new InfoDialog.InfoCallback() {
                @Override
                public void onConfirm() {
                    getProductUrl(productId, priceData);
                }

                @Override
                public void onLinkClick() {
                }
            });
            infoDialog.show();

            // Same three-way message choice as above, but in this branch the user can still
            // confirm and continue to buy.
            if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                infoDialog.setMessage(StringResolver.getInstance().get(951));
            } else if (TextUtils.equals("" + ConfigKeys.APP_ID, UserManager.getUser().app_id)) {
                infoDialog.setMessage(StringResolver.getInstance().get(952));
            } else {
                infoDialog.setMessage(StringFormatter.format(StringResolver.getInstance().get(959), UserManager.getUser().app_name));
            }
        }
    }

    /**
     * Shows why an account bound to another purchase cannot buy this product.
     */
    private void showBoundAccountStatus(PriceBean.PriceData priceData) {
        // isSameProduct is tested first and shows the notice passed type "3"; otherwise the
        // message depends on shelf, app_id and app_name, as in showLocalPurchaseConflict. Every
        // branch is a single-button notice, so this path never starts a purchase.
        if (isSameProduct(priceData.getId())) {
            showUserBuyStatusDialog(StringResolver.getInstance().get(957), StringResolver.getInstance().get(619), "", "3", true);
        } else if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
            showUserBuyStatusDialog(StringResolver.getInstance().get(961), StringResolver.getInstance().get(619), "", true);
        } else if (TextUtils.equals("" + ConfigKeys.APP_ID, UserManager.getUser().app_id)) {
            showUserBuyStatusDialog(StringFormatter.format(StringResolver.getInstance().get(962), getGoogleSubName(priceData.getId())), StringResolver.getInstance().get(619), "", true);
        } else {
            showUserBuyStatusDialog(StringFormatter.format(StringResolver.getInstance().get(963), getGoogleSubName(priceData.getId()), UserManager.getUser().app_name), StringResolver.getInstance().get(619), "", true);
        }
    }

    /**
     * Only subscribers reach the channel screen; everyone else gets a toast. mSource is passed on
     * to ActivityLauncher.openChannel.
     */
    private void cancelSub() {

        if (!MembershipManager.getInstance().isSubscribed()) {
            ToastUtil.show(mActivity, ResourceUtil.getString(R.string.Not_subscribed));
            return;
        }

        ActivityLauncher.openChannel(getActivity(), mSource);
    }

    private void checkUserDoubleBill() {
        // Shown only when there are more than one store purchase, the stored preference still
        // allows it (default true) and the static flag is still set. Confirm opens a decoded URL,
        // and enableImageToggle is called after show. The flag is cleared only when the dialog
        // really appears, so a visit with one purchase leaves it armed.
        if (BillingManager.getInstance().getPurchases().size() > 1 && PreferenceUtils.getBoolean(getContext(), EncodedStringConstants.KEY_SHOW_DOUBLE_BILL, true) && isShowDBDialog) {
            InfoDialog infoDialog = new InfoDialog(getActivity(), StringResolver.getInstance().get(1145), StringResolver.getInstance().get(930), StringResolver.getInstance().get(1147), new InfoDialog.InfoCallback() {
                @Override
                public void onConfirm() {
                    ScreenUtil.openUrl(getActivity(), StringResolver.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onLinkClick() {

                }
            });
            infoDialog.show();
            infoDialog.setMessage(StringResolver.getInstance().get(1146));

            infoDialog.enableImageToggle();

            isShowDBDialog = false;
        }
    }

    /**
     * Maps a product id to a display label by substring tests: a first decoded marker splits ids
     * into two groups, each group tries three more markers, and the first match returns its label.
     * Callers split the label on "-" and read index 0 and 1, so each label must hold a hyphen.
     * Empty input or no match returns "", which callers treat as no label.
     */
    private String getGoogleSubName(String productId) {

        if (TextUtils.isEmpty(productId)) {
            return "";
        } else if (productId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            if (productId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                return StringResolver.decode(new byte[]{}, new byte[]{});
            } else if (productId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                return StringResolver.decode(new byte[]{}, new byte[]{});
            } else if (productId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                return StringResolver.decode(new byte[]{}, new byte[]{});
            }
        } else {
            if (productId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                return StringResolver.decode(new byte[]{}, new byte[]{});
            } else if (productId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                return StringResolver.decode(new byte[]{}, new byte[]{});
            } else if (productId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                return StringResolver.decode(new byte[]{}, new byte[]{});
            }
        }
        return "";
    }

    /**
     * Gatekeeper for drawing prices. A pending no-subscription notice (commandData with a non-zero
     * status) replaces the price area with that notice. An empty shelf type leaves the loading
     * layout and progress dialog up, and shelf "1" also needs price data from MembershipManager;
     * events such as EVENT_PRICE_CHANGED call this method again. Only then is the content shown
     * and fetchStatus called.
     */
    final void getPriceData() {

        if (MembershipManager.getInstance().hasNoSubNotice()) {
            AdGuideBean.DataBean.GdNstllBean mGdNstllBean = FinalCommandDialog.commandData;
            if (mGdNstllBean != null && mGdNstllBean.getStatus() != 0) {
                priceContainer.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                priceContentLayout.setVisibility(View.GONE);
                setNoSubNotice();
                return;
            }
        }

        String supplier = PreferenceUtils.getString(ResourceUtil.getContext(), EncodedStringConstants.KEY_SHELF_TYPE, "");
        if (TextUtils.isEmpty(supplier)) {
            priceContainer.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            priceContentLayout.setVisibility(View.GONE);

            showProgressDialog();
            return;
        }
        if (TextUtils.equals(supplier, "1")) {
            PriceBean.PriceData2 priceData2 = MembershipManager.getInstance().getPriceData();
            if (priceData2 == null) {
                priceContainer.setVisibility(View.INVISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                priceContentLayout.setVisibility(View.GONE);
                showProgressDialog();
                return;
            }
            // Builds the restore sentence again after initView's first build, reading the tools
            // app data once more.
            initRestoreTv();
        }
        dismissProgressDialog();
        priceContentLayout.setVisibility(View.VISIBLE);
        priceContainer.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        // Asynchronous: a PriceBean.Data result is stored in productBean and drawn through
        // setFinalShowData; any other result or a cancel hides the price container behind
        // loadFailView.
        GuideController.getInstance().fetchStatus(new GuideResultCallback() {
            @Override
            public void onResult(Object product) {
                if (product instanceof PriceBean.Data) {
                    productBean = (PriceBean.Data) product;
                    setFinalShowData();
                } else {
                    if (null != loadFailView) {
                        loadFailView.setVisibility(View.VISIBLE);
                        priceContainer.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onCancel(Object object) {
                if (null != loadFailView) {
                    loadFailView.setVisibility(View.VISIBLE);
                    priceContainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Picks a report code, reports the purchase, then starts it through GuideController. A String
     * supplier is tested against decoded markers and gives "2", "3", "" when the third marker is
     * missing, or keeps the default "7". A plan object gives "9" for either trial object by
     * identity, otherwise codes from id markers and pType "1" ("20" or "2", "21" or "3", "19" or
     * still "7"). Any other supplier type reports "".
     */
    private void getProductUrl(String productId, Object suppier) {
        String tempCode = "7";

        if (suppier instanceof String) {
            String suppierID = (String) suppier;
            if (suppierID.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                tempCode = "2";
            } else if (suppierID.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                tempCode = "3";
            } else if (!suppierID.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                tempCode = "";
            }

        } else if (suppier instanceof PriceBean.PriceData) {
            if (suppier == g_p_trial_id || suppier == g_f_trial_id) {
                tempCode = "9";
            } else {
                PriceBean.PriceData tempPriceData = (PriceBean.PriceData) suppier;
                if (tempPriceData.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals("1", tempPriceData.getpType())) {
                        tempCode = "20";
                    } else {
                        tempCode = "2";
                    }

                } else if (tempPriceData.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals("1", tempPriceData.getpType())) {
                        tempCode = "21";
                    } else {
                        tempCode = "3";
                    }
                } else if (tempPriceData.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals("1", tempPriceData.getpType())) {
                        tempCode = "19";
                    }
                } else {
                    tempCode = "";
                }
            }
        } else {
            tempCode = "";
        }

        // A selected plan whose getCntNew contains the decoded marker overrides the code above:
        // "35" when its id contains "year", "34" when it contains "month", otherwise the earlier
        // code stays.
        if (selectTrailType != null && (!TextUtils.isEmpty(selectTrailType.getCntNew()) && selectTrailType.getCntNew().contains(StringResolver.decode(new byte[]{}, new byte[]{})))
                && !TextUtils.isEmpty(selectTrailType.getId())) {
            if (selectTrailType.getId().contains("year")) {
                tempCode = "35";
            } else if (selectTrailType.getId().contains("month")) {
                tempCode = "34";
            }
        }


        String tempProductFrom = productFlag == 0 ? "1" : "3";//家庭,个人套餐
        // pid and pType are both "1" for modeOne and "2" for anything else; they go to
        // reportMixedEvent as separate arguments.
        String pid = TextUtils.equals(productId, MembershipManager.getInstance().modeOne) ? "1" : "2";
        String pType = TextUtils.equals(productId, MembershipManager.getInstance().modeOne) ? "1" : "2";

        /*购买事件上报*/
        EventReporter.reportMixedEvent(tempCode, mSource, tempProductFrom, pType, pid);


        // modeOne purchases start with no callback and no progress dialog. Other products keep a
        // progress dialog up until the callback, and a cancel also shows a toast.
        if (TextUtils.equals(productId, MembershipManager.getInstance().modeOne)) {
            GuideController.getInstance().purchase(getActivity(), productId, suppier, null);
        } else {
            showProgressDialog();
            GuideController.getInstance().purchase(getActivity(), productId, suppier, new GuideResultCallback() {
                @Override
                public void onResult(Object product) {
                    dismissProgressDialog();
                }

                @Override
                public void onCancel(Object object) {
                    dismissProgressDialog();
                    ToastUtil.show(StringResolver.getInstance().get(1266));
                }
            });
        }
    }

    /**
     * Restores first and starts the payment from the restore listener, with an empty product
     * string and the uid chosen in buyProduct's dialog. verifySp calls the listener only on a
     * result, so a cancelled restore starts no payment. Both payment callbacks are empty.
     */
    private void getProductUrlGoogle(PriceBean.PriceData priceData, String uid) {

        verifySp(new GuideController.GuideStateListener() {
            @Override
            public void onFlagChanged(boolean isSubscribed) {

                GuideController.getInstance().startPayment(getActivity(), "", priceData, uid, new GuideResultCallback() {
                    @Override
                    public void onResult(Object product) {

                    }

                    @Override
                    public void onCancel(Object object) {

                    }
                });
            }

            @Override
            public void onTextReady(String value) {

            }
        });
    }

    /**
     * Tries three outcomes in order. A tools user with tools app data opens the restore URL built
     * from the saved products and the extra preference. Otherwise, if the share target app is
     * installed, shareCode receives select_tools_type and type; else, with tools app data, a
     * share-message URL opens. With neither the app installed nor tools app data, nothing happens.
     * type is 0 from the purchase paths and 1 from the restore sentence.
     */
    private void goTools(int type) {
        UserInfo toolsApp = MembershipManager.getInstance().getToolsApp();
        if (AppStateUtils.isToolsUser() && toolsApp != null) {
            String extra = PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_TOOLS_EXTRA, "");
            String savedProducts = PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_SAVED_PRODUCTS, "");
            // App.toolsFlag is cleared before each tools URL is opened, here and in the
            // share-message branch.
            App.toolsFlag = false;
            ScreenUtil.open(getActivity(), AppHelper.buildToolsRestoreUrl(toolsApp.l3, toolsApp.bundleid, "2", toolsApp.l2, "0", savedProducts, extra));
            return;
        }
        if (com.evnenex.dol.share.ShareHelper.isAppInstalled(getActivity(), com.evnenex.dol.share.ShareHelper.getBundleId())) {
            com.evnenex.dol.share.ShareHelper.shareCode(getActivity(), select_tools_type, type);
        } else if (toolsApp != null) {
            App.toolsFlag = false;
            ScreenUtil.open(getActivity(), AppHelper.buildShareMessage(toolsApp.l3, toolsApp.bundleid, "2", toolsApp.l2, select_tools_type, type));
        }
    }

    /**
     * Builds the restore sentence with one clickable part. When tools products are configured and
     * tools app data exists, both the template and the clickable key are formatted with the tools
     * app name, and a click reports 63 and calls goTools(1). Otherwise a click reports 5, restores
     * through verifySp and shows a toast when the restore returns a result.
     */
    private void initRestoreTv() {

        String template = StringResolver.getInstance().get(725);
        String keyText = StringResolver.getInstance().get(788);
        UserInfo userInfo1 = MembershipManager.getInstance().getToolsApp();
        if (ConfigKeys.hasToolsProducts() && userInfo1 != null) {
            template = StringFormatter.format(StringResolver.getInstance().get(2076), userInfo1.name);
            keyText = StringFormatter.format(StringResolver.getInstance().get(2075), userInfo1.name);
        }

        SpannableString ss = new SpannableString(template);
        ClickableTextSpan clockableRestoreSpan = new ClickableTextSpan(getContext(), "", new ClickableTextSpan.onClockRestore() {
            @Override
            public void clockRestore() {
                if (ConfigKeys.hasToolsProducts() && userInfo1 != null) {
                    EventReporter.reportTripleCodes(63, mSource, 1);
                    goTools(1);
                } else {
                    EventReporter.reportTripleCodes(5, mSource, 1);
                    verifySp(new GuideController.GuideStateListener() {
                        @Override
                        public void onFlagChanged(boolean isSubscribed) {
                            ToastUtil.show(ResourceUtil.getString(R.string.refresh_success));
                        }

                        @Override
                        public void onTextReady(String value) {

                        }
                    });
                }
            }
        });
        // The span covers the last occurrence of keyText. For example, the template "Tap Restore
        // to sync" with keyText "Restore" gives start 4 and end 11. keyText must occur in the
        // template: otherwise start is -1 and setSpan throws.
        int start = template.lastIndexOf(keyText);
        int end = start + keyText.length();
        ss.setSpan(clockableRestoreSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches to the ClickableTextSpan; without it the span would
        // not react to taps.
        restoreText.setMovementMethod(LinkMovementMethod.getInstance());
        restoreText.setHighlightColor(getResources().getColor(R.color.aAs));
        restoreText.setText(ss);

    }

    /**
     * Fills static texts and icons, strikes through the old-price views, ties pull-to-refresh to a
     * restore, and builds both clickable sentences. The second sentence sits in a try block, so a
     * key missing from its template leaves only restoreLinkTextB unset. The method ends by
     * checking defaultRadio.
     */
    private void initView() {
        headerIcon.setMyImageDrawable(300);
        benefitIconFirst.setMyImageDrawable(373);
        benefitIconSecond.setMyImageDrawable(373);
        benefitIconThird.setMyImageDrawable(373);
        giftIcon.setMyImageDrawable(130);
        familyIcon.setMyImageDrawable(259);
        individualIcon.setMyImageDrawable(321);

        emptyPriceHintTextA.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        emptyPriceText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        emptyHintText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));

        versionText.setText(AppHelper.getVersionName(App.getInstance()));
        titleText.setText(StringResolver.getInstance().get(931));
        annualPriceHint.setText(StringResolver.getInstance().get(920));
        doubleBillHint.setText(StringResolver.getInstance().get(948));
        individualTab.setText(StringResolver.getInstance().get(919));
        tabIndividualAlt.setText(StringResolver.getInstance().get(921));
        selectPlanHintText.setText(StringResolver.getInstance().get(923));
        featureText.setText(StringResolver.getInstance().get(915));
        planLabelText.setText(StringResolver.getInstance().get(920));
        benefitText.setText(StringResolver.getInstance().get(1633));
        familyInfoText.setText(StringResolver.getInstance().get(2088));
        saveHintText.setText(StringResolver.getInstance().get(918));

        policyLinkText.setText(StringResolver.getInstance().get(2065));
        // setFlags replaces every paint flag, so anti-aliasing has to be switched on again
        // afterwards, as the next line does.
        policyLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        policyLinkText.getPaint().setAntiAlias(true);//抗锯齿

        upgradeHintText.setText(StringResolver.getInstance().get(2063));
        featureTitleText.setText(StringResolver.getInstance().get(916));
        restoreLinkText.setText(StringResolver.getInstance().get(930));

        setProductName();

        trialHeaderTextA.setText(StringResolver.getInstance().get(1126));
        trialNoteText.setText(StringResolver.getInstance().get(1135));

        // Each of these setFlags calls leaves STRIKE_THRU_TEXT_FLAG as the only flag on that
        // view's paint.
        monthFamOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        monthFamOldText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        familyOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        monthOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        yearPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        weekFamOldText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        trialOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Pull-to-refresh runs a restore with a PriceDataListener bound to this fragment. verifySp
        // ends the refresh animation on both result and cancel, so the spinner does not stay up.
        refreshLayout.setOnRefreshListener(refreshLayout -> verifySp(new PriceDataListener(this)));
        initRestoreTv();
        try {
            String template = StringResolver.getInstance().get(1295);
            String keyText = StringResolver.getInstance().get(728);
            SpannableString ss = new SpannableString(template);
            ClickableTextSpan clockableSpan = new ClickableTextSpan(getContext(), "", new ClickableTextSpan.onClockRestore() {
                @Override
                public void clockRestore() {
                    PageActivity2.startActivity(getActivity());
                }
            });
            int start = template.lastIndexOf(keyText);
            int end = start + keyText.length();
            ss.setSpan(clockableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            restoreLinkTextB.setMovementMethod(LinkMovementMethod.getInstance());
            restoreLinkTextB.setHighlightColor(getResources().getColor(R.color.aAs));
            restoreLinkTextB.setText(ss);
        } catch (Exception e) {
        }

        footerText.setText(StringResolver.getInstance().get(1025));
        this.defaultRadio.setChecked(true);
    }

    /**
     * Returns false when the user has no stored pid and true on an exact match. After that, the
     * result rests on decoded markers in both ids: a marker in pid ends the test with false, a
     * marker in only the stored pid gives false, and otherwise any of three marker pairs found in
     * both ids gives true. pid must not be null once the stored pid is set, because contains is
     * called on it.
     */
    private boolean isSameProduct(String pid) {

        String googlePid = UserManager.getUser().pid;
        if (TextUtils.isEmpty(googlePid)) {
            return false;
        }

        if (TextUtils.equals(pid, googlePid)) {
            return true;
        }

        if (pid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            if (googlePid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                return TextUtils.equals(pid, googlePid);
            } else {
                return false;
            }
        } else {
            if (googlePid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                return false;
            } else {
                if (pid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))
                        && googlePid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))
                ) {
                    return true;
                }
                if (pid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))
                        && googlePid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))
                ) {
                    return true;
                }
                if (pid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))
                        && googlePid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))
                ) {
                    return true;
                }
            }

        }
        return false;
    }

    /**
     * The bundle keys are decoded here and must equal those read in onViewCreated, or the fragment
     * falls back to 0, null and false.
     */
    public static SubscriptionFragment newInstance(boolean forceLoad, int source, String mtId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(StringResolver.decode(new byte[]{}, new byte[]{}), forceLoad);
        bundle.putInt(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        bundle.putString(StringResolver.decode(new byte[]{}, new byte[]{}), mtId);
        SubscriptionFragment fragment = new SubscriptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**重置**/
    private void resetProductStatus() {
        // Order matters: clearing selectTrailType makes setPriceShow choose the default option,
        // setSelectInd returns to the individual tab, and setProductValue must fill the plan
        // fields before setPriceShow reads them.
        selectTrailType = null;
        trialPanelLayout.setVisibility(View.GONE);
        trialInfoLayout.setVisibility(View.GONE);
        setSelectInd();
        setProductValue(productBean);
        setPriceShow();
    }

    /**
     * Highlights one option and fills the price summary. It first resets every option background
     * and badge, then tests product against the tools ids before matching tail by identity against
     * the plan fields. It ends by writing selectedPriceText and priceTagText, whose tags are read
     * by selectBuyProductTools and by the next call. It returns at once only when product is empty
     * and tail is null.
     */
    private void selectBuyProduct(String product, PriceBean.PriceData tail) {
        if (TextUtils.isEmpty(product) && tail == null) {
            return;
        }
        weekIndLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        monthIndPriceLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        yearIndLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        trialWeekLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        monthIndLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        weekTrialLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        yearOptionLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        yearOptionLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        monthOptionLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        yearTrialLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        weekOptionLayout.setBackgroundResource(R.drawable.u20chunk_smartly);

        monthTrialBadge.setBackgroundResource(R.drawable.h5loading_notify);
        trialBadgeLayout.setBackgroundResource(R.drawable.h5loading_notify);
        familyBadgeLayout.setBackgroundResource(R.drawable.h5loading_notify);
        monthDiscountText.setBackgroundResource(R.drawable.h5loading_notify);
        familyDiscountText.setBackgroundResource(R.drawable.h5loading_notify);
        trialOptionLayout.setBackgroundResource(R.drawable.b7insecure_loop);

        // The two badges are switched here only when product equals one of the tools ids; any
        // other product leaves their visibility as it was.
        if (TextUtils.equals(product, t_tools_id) || TextUtils.equals(product, t_tools_year_id) ||
                TextUtils.equals(product, tools_trial_id) || TextUtils.equals(product, t_tools_week_id)) {//标准版标识
            trialBadgeLayout.setVisibility(View.VISIBLE);
            familyBadgeLayout.setVisibility(View.INVISIBLE);
        } else if (TextUtils.equals(product, f_tools_id) || TextUtils.equals(product, f_tools_year_id) ||
                TextUtils.equals(product, f_tools_week_id)) {//家庭标识
            trialBadgeLayout.setVisibility(View.INVISIBLE);
            familyBadgeLayout.setVisibility(View.VISIBLE);
        }

        // Provisional: each tools branch below sets it back to null when its price entry exists,
        // so the buy button then goes to selectBuyProductTools.
        selectTrailType = tail;
        priceHintText.setTextColor(getResources().getColor(R.color.aCc));
        priceHintText.setVisibility(View.VISIBLE);
        trialTagIcon.setVisibility(View.GONE);
        priceHintText.setText("* " + StringResolver.getInstance().get(925));

        String priceText = "";
        String trialPrice = "";
        String trialPeriod = "";
        // The stored tools-trial preference gives type "0" when it contains the decoded marker and
        // "1" otherwise; an empty preference leaves select_tools_type unchanged.
        if (TextUtils.equals(product, tools_trial_id)) {
            String toolsTrial = PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_TOOLS_TRIAL, "");
            if (!TextUtils.isEmpty(toolsTrial)) {
                if (toolsTrial.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    select_tools_type = "0";
                } else {
                    select_tools_type = "1";
                }
            }
            PriceBean.PriceData2 priceData2 = MembershipManager.getInstance().getPriceData();
            if (priceData2 != null && priceData2.trial != null) {
                selectTrailType = null;
                trialOptionLayout.setBackgroundResource(R.drawable.z25feller_trigger);
                priceText = priceData2.trial.d1 + priceData2.trial.h1;
                if (!TextUtils.isEmpty(priceData2.trial.t1)) {
                    priceHintText.setTextColor(getResources().getColor(R.color.aKj));
                    String hint = "* " + priceData2.trial.t1 + StringResolver.getInstance().get(1143);
                    String highlight = StringResolver.getInstance().get(1143);
                    SpannableString span = SpanUtil.colorPart(getResources().getColor(R.color.aCc), hint, highlight);
                    priceHintText.setText(span);
                    // Only the first comma-separated piece of t1 is kept as priceTagText's tag;
                    // the final step of this method sets it beside priceText.
                    String[] numStr = priceData2.trial.t1.split(",");
                    if (numStr.length > 0) {
                        priceTagText.setTag(numStr[0]);
                    }
                }
                // selectedPriceText's tag becomes the sale price text that selectBuyProductTools
                // hands to GifConfirmDialog.
                selectedPriceText.setTag(StringResolver.decode(new byte[]{}, new byte[]{}) + priceData2.trial.t1);
            }
        } else if (TextUtils.equals(product, t_tools_id)) {
            select_tools_type = "1";
            PriceBean.PriceData2 priceData2 = MembershipManager.getInstance().getPriceData();
            UserInfo month;
            if (priceData2 != null && (month = priceData2.month) != null) {
                selectTrailType = null;
                trialBadgeLayout.setVisibility(TextUtils.isEmpty(month.t1) ? View.INVISIBLE : View.VISIBLE);
                trialBadgeLayout.setBackgroundResource(R.drawable.a8glared_player);
                monthOptionLayout.setBackgroundResource(R.drawable.o23group_timestamp);
                priceText = month.d1 + month.h1;
                // For a tools user the hint uses h2 of the month entry, or a decoded fallback when
                // h2 is empty, and the tag holds the formatted text without the decoded prefix
                // that the other branches add.
                if (AppStateUtils.isToolsUser()) {
                    priceHintText.setTextColor(getResources().getColor(R.color.aKj));
                    String tempPrice = !TextUtils.isEmpty(month.h2) ? month.h2
                            : StringResolver.decode(new byte[]{}, new byte[]{});
                    String tips = StringFormatter.format(StringResolver.getInstance().get(1662), tempPrice);
                    String hint = "* " + tips + StringResolver.getInstance().get(1143);
                    String highlight = StringResolver.getInstance().get(1143);
                    SpannableString span = SpanUtil.colorPart(getResources().getColor(R.color.aCc), hint, highlight);
                    priceHintText.setText(span);
                    selectedPriceText.setTag(tips);
                } else {
                    if (!TextUtils.isEmpty(month.t1)) {
                        priceHintText.setTextColor(getResources().getColor(R.color.aKj));
                        String hint = "* " + month.t1 + StringResolver.getInstance().get(1143);
                        String highlight = StringResolver.getInstance().get(1143);
                        SpannableString span = SpanUtil.colorPart(getResources().getColor(R.color.aCc), hint, highlight);
                        priceHintText.setText(span);
                        String[] numStr = month.t1.split(",");
                        if (numStr != null && numStr.length > 0) {
                            priceTagText.setTag(numStr[0]);
                        }
                    }
                    selectedPriceText.setTag(StringResolver.decode(new byte[]{}, new byte[]{}) + month.t1);
                }
            }
        } else if (TextUtils.equals(product, t_tools_week_id)) {
            select_tools_type = "6";
            PriceBean.PriceData2 priceData2 = MembershipManager.getInstance().getPriceData();
            if (priceData2 != null && priceData2.week != null) {
                selectTrailType = null;
                weekOptionLayout.setBackgroundResource(R.drawable.o23group_timestamp);
                priceText = priceData2.week.d1 + priceData2.week.h1;
                if (!TextUtils.isEmpty(priceData2.week.t1)) {
                    priceHintText.setTextColor(getResources().getColor(R.color.aKj));
                    String hint = "* " + priceData2.week.t1 + StringResolver.getInstance().get(1143);
                    String highlight = StringResolver.getInstance().get(1143);
                    SpannableString span = SpanUtil.colorPart(getResources().getColor(R.color.aCc), hint, highlight);
                    priceHintText.setText(span);
                    String[] numStr = priceData2.week.t1.split(",");
                    if (numStr != null && numStr.length > 0) {
                        priceTagText.setTag(numStr[0]);
                    }
                }
                selectedPriceText.setTag(StringResolver.decode(new byte[]{}, new byte[]{}) + priceText);
            }
        } else if (TextUtils.equals(product, f_tools_week_id)) {
            select_tools_type = "7";
            PriceBean.PriceData2 priceData2 = MembershipManager.getInstance().getPriceData();
            if (priceData2 != null && priceData2.fw != null) {
                selectTrailType = null;
                weekOptionLayout.setBackgroundResource(R.drawable.o23group_timestamp);
                priceText = priceData2.fw.d1 + priceData2.fw.h1;
                if (!TextUtils.isEmpty(priceData2.fw.t1)) {
                    priceHintText.setTextColor(getResources().getColor(R.color.aKj));
                    String hint = "* " + priceData2.fw.t1 + StringResolver.getInstance().get(1143);
                    String highlight = StringResolver.getInstance().get(1143);
                    SpannableString span = SpanUtil.colorPart(getResources().getColor(R.color.aCc), hint, highlight);
                    priceHintText.setText(span);
                    String[] numStr = priceData2.fw.t1.split(",");
                    if (numStr != null && numStr.length > 0) {
                        priceTagText.setTag(numStr[0]);
                    }
                }
                selectedPriceText.setTag(StringResolver.decode(new byte[]{}, new byte[]{}) + priceText);
            }
        } else if (TextUtils.equals(product, f_tools_id)) {
            select_tools_type = "3";
            PriceBean.PriceData2 priceData2 = MembershipManager.getInstance().getPriceData();
            UserInfo familyMonth;
            if (priceData2 != null && (familyMonth = priceData2.fm) != null) {
                selectTrailType = null;
                familyBadgeLayout.setVisibility(!TextUtils.isEmpty(familyMonth.t1) ? View.VISIBLE : View.INVISIBLE);
                familyBadgeLayout.setBackgroundResource(R.drawable.a8glared_player);
                yearTrialLayout.setBackgroundResource(R.drawable.o23group_timestamp);
                priceText = familyMonth.d1 + familyMonth.h1;
                if (!TextUtils.isEmpty(familyMonth.t1)) {
                    priceHintText.setTextColor(getResources().getColor(R.color.aKj));
                    String hint = "* " + familyMonth.t1 + StringResolver.getInstance().get(1143);
                    String highlight = StringResolver.getInstance().get(1143);
                    SpannableString span = SpanUtil.colorPart(getResources().getColor(R.color.aCc), hint, highlight);
                    priceHintText.setText(span);
                    String[] numStr = familyMonth.t1.split(",");
                    if (numStr != null && numStr.length > 0) {
                        priceTagText.setTag(numStr[0]);
                    }
                }
                selectedPriceText.setTag(StringResolver.decode(new byte[]{}, new byte[]{}) + familyMonth.t1);
            }
        } else if (TextUtils.equals(product, f_tools_year_id)) {
            select_tools_type = "2";
            PriceBean.PriceData2 priceData2 = MembershipManager.getInstance().getPriceData();
            if (priceData2 != null) {
                UserInfo familyYear = priceData2.fy;
                if (familyYear != null) {
                    trialBadgeLayout.setVisibility(!TextUtils.isEmpty(familyYear.t1) ? View.VISIBLE : View.INVISIBLE);
                    selectTrailType = null;
                    monthOptionLayout.setBackgroundResource(R.drawable.o23group_timestamp);
                    priceText = familyYear.d1 + familyYear.h2;
                    if (!TextUtils.isEmpty(familyYear.t1)) {
                        priceHintText.setTextColor(getResources().getColor(R.color.aKj));
                        String hint = "* " + familyYear.t1 + StringResolver.getInstance().get(1143);
                        String highlight = StringResolver.getInstance().get(1143);
                        SpannableString span = SpanUtil.colorPart(getResources().getColor(R.color.aCc), hint, highlight);
                        priceHintText.setText(span);
                    }
                    selectedPriceText.setTag(StringResolver.decode(new byte[]{}, new byte[]{}) + priceText);
                }
            }
        } else if (TextUtils.equals(product, t_tools_year_id)) {
            select_tools_type = "0";
            PriceBean.PriceData2 priceData2 = MembershipManager.getInstance().getPriceData();
            if (priceData2 != null) {
                UserInfo year = priceData2.year;
                if (year != null) {
                    familyBadgeLayout.setVisibility(!TextUtils.isEmpty(year.t1) ? View.VISIBLE : View.INVISIBLE);
                    selectTrailType = null;
                    yearTrialLayout.setBackgroundResource(R.drawable.o23group_timestamp);
                    priceText = year.d1 + year.h2;
                    if (!TextUtils.isEmpty(year.t1)) {
                        priceHintText.setTextColor(getResources().getColor(R.color.aKj));
                        String hint = "* " + year.t1 + StringResolver.getInstance().get(1143);
                        String highlight = StringResolver.getInstance().get(1143);
                        SpannableString span = SpanUtil.colorPart(getResources().getColor(R.color.aCc), hint, highlight);
                        priceHintText.setText(span);
                    }
                    selectedPriceText.setTag(StringResolver.decode(new byte[]{}, new byte[]{}) + priceText);
                }
            }
        } else if (tail == g_p_trial_id || tail == g_f_trial_id) {
            priceHintText.setTextColor(getResources().getColor(R.color.aKj));
            monthTrialBadge.setBackgroundResource(R.drawable.a8glared_player);
            trialWeekLayout.setBackgroundResource(R.drawable.o23group_timestamp);
            if (!TextUtils.isEmpty(tail.getCntNew())) {
                trialPrice = tail.getCntNew().split("##")[0];
                trialPeriod = tail.getCntNew().split("##")[1];
                priceText = trialPrice + StringResolver.decode(new byte[]{}, new byte[]{}) + trialPeriod;
                String hint = "* " + priceText + ", then " + indTrailOldPrice + StringResolver.getInstance().get(1143);
                String highlight = StringResolver.getInstance().get(1143);
                SpannableString span = SpanUtil.colorPart(getResources().getColor(R.color.aCc), hint, highlight);
                priceHintText.setText(span);
                // The trial tag icon appears only for the individual trial, and only when its
                // trial price contains the decoded marker.
                if (tail == g_p_trial_id
                        && trialPrice.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    trialTagIcon.setVisibility(View.VISIBLE);
                }
            } else {
                String hint = StringFormatter.format(StringResolver.getInstance().get(1142), indTrailOldPrice);
                String highlight = StringResolver.getInstance().get(1143);
                SpannableString span = SpanUtil.colorPart(getResources().getColor(R.color.aCc), hint, highlight);
                priceHintText.setText(span);
                priceText = tail.getPrice();
            }
        } else if (tail == g_p_month_id || tail == g_f_month_id) {
            monthDiscountText.setBackgroundResource(R.drawable.a8glared_player);
            monthIndLayout.setBackgroundResource(R.drawable.o23group_timestamp);
            priceText = monthFamPriceText.getText().toString();
        } else if (tail == g_p_year_id || tail == g_f_year_id) {
            familyDiscountText.setBackgroundResource(R.drawable.a8glared_player);
            yearOptionLayout.setBackgroundResource(R.drawable.o23group_timestamp);
            priceText = monthPriceText.getText().toString();
        } else if (tail == g_p_week_id || tail == g_f_week_id) {
            weekTrialLayout.setBackgroundResource(R.drawable.o23group_timestamp);
            priceText = weekFamPriceText.getText().toString();
        } else if (tail == one_week_id || tail == one_f_week_id) {
            priceHintText.setText(StringResolver.getInstance().get(1405));
            weekIndLayout.setBackgroundResource(R.drawable.o23group_timestamp);
            priceText = weekIndPriceText.getText().toString();
        } else if (tail == one_month_id || tail == one_f_month_id) {
            priceHintText.setText(StringResolver.getInstance().get(1405));
            monthIndPriceLayout.setBackgroundResource(R.drawable.o23group_timestamp);
            priceText = monthIndPriceText.getText().toString();
        } else if (tail == one_year_id || tail == one_f_year_id) {
            priceHintText.setText(StringResolver.getInstance().get(1405));
            yearIndLayout.setBackgroundResource(R.drawable.o23group_timestamp);
            priceText = yearIndPriceText.getText().toString();
        }

        // The summary is filled in one of three ways. The tools month option for a tools user
        // shows a fixed string and no tag. A choice without a trial price shows a prefixed price
        // or, when priceTagText has a tag, the bare price with the tag minus that price beside it:
        // tag "$4.99 first month" with price "$4.99" gives " first month". A trial shows its price
        // and a prefixed period.
        if (TextUtils.equals(product, t_tools_id) && AppStateUtils.isToolsUser()) {
            selectedPriceText.setText(StringResolver.getInstance().get(1671));
            priceTagText.setText("");
        } else if (TextUtils.isEmpty(trialPrice)) {
            selectedPriceText.setText(StringResolver.getInstance().get(1144) + " " + priceText);
            priceTagText.setText("");
            String tag = (String) priceTagText.getTag();
            if (!TextUtils.isEmpty(tag)) {
                selectedPriceText.setText(priceText);
                priceTagText.setText(tag.replace(priceText, ""));
                // The tag is cleared after use, so the next selection does not show a leftover
                // tag.
                priceTagText.setTag("");
            }
        } else {
            selectedPriceText.setText(trialPrice);
            priceTagText.setText(StringResolver.decode(new byte[]{}, new byte[]{}) + trialPeriod);
        }
    }

    /**
     * Runs when the buy button is pressed while a tools option is chosen. select_tools_type sets
     * the report's product code, point and dialog type: "1" gives 38, "1" and point 1 when no
     * tools trial is stored (2 otherwise); "2" gives 39, point 3 and type "6"; an unknown code
     * gives 38, point 1 and type "1". The pending prompt then either asks through a dialog or
     * shows the inline go-buy bar.
     */
    private void selectBuyProductTools() {

        int point = 2;
        String type = "1";
        int productId = 42;

        if (TextUtils.equals(select_tools_type, "1")) {
            productId = 38;
            if (TextUtils.isEmpty(PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_TOOLS_TRIAL, ""))) {
                point = 1;
            }
        } else if (TextUtils.equals(select_tools_type, "0")) {
            productId = 39;
            if (TextUtils.isEmpty(PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_TOOLS_TRIAL, ""))) {
                point = 1;
            }
            type = "2";
        } else if (TextUtils.equals(select_tools_type, "6")) {
            point = 1;
            type = "3";
        } else if (TextUtils.equals(select_tools_type, "2")) {
            productId = 39;
            point = 3;
            type = "6";
        } else if (TextUtils.equals(select_tools_type, "3")) {
            productId = 38;
            point = 3;
            type = "5";
        } else if (TextUtils.equals(select_tools_type, "7")) {
            point = 3;
            type = "4";
        } else {
            productId = 38;
            point = 1;
        }

        EventReporter.reportTripleCodes(productId, mSource, point);
        String salePrice = (String) selectedPriceText.getTag();
        int clock = PreferenceUtils.getInt(getActivity(), EncodedStringConstants.KEY_TOOLS_DIALOG_COUNT, 0);

        // clock counts the dialogs shown so far. Values 0, 1 and 2 show the dialog and store 1, 2
        // and 3; from 3 on, the inline bar is used instead and the count no longer grows.
        if (clock < 3) {

            PreferenceUtils.putInt(getActivity(), EncodedStringConstants.KEY_TOOLS_DIALOG_COUNT, clock + 1);
            new GifConfirmDialog(getActivity(), new GifConfirmDialog.GifConfirmCallback() {

                @Override
                public void onConfirm() {
                    goTools(0);
                }

                @Override
                public void close() {

                }
            }, type, salePrice).show();
        } else {

            UserInfo userInfo1 = MembershipManager.getInstance().getToolsApp();
            if (userInfo1 != null) {
                goBuyPromptText.setText(StringFormatter.format(StringResolver.getInstance().get(1696), userInfo1.name));
            }

            goBuyLayout.setVisibility(View.VISIBLE);
            goBuyDivider.setVisibility(View.VISIBLE);
            goBuyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the pending runnable stops the timer from calling goTools a second
                    // time after the tap.
                    if (goBuyHandler != null) {
                        goBuyHandler.removeCallbacks(runnable);
                    }
                    goTools(0);
                    goBuyLayout.setVisibility(View.GONE);
                    goBuyDivider.setVisibility(View.GONE);
                }
            });
            // The same runnable field is posted here and removed in the tap handler, which is why
            // that removeCallbacks call can cancel it.
            goBuyHandler.postDelayed(runnable, 3000L);
        }
    }

    /**
     * Shows the struck-through regular price derived from the weekly price and the saving label.
     */
    private void setDiscountPrice(String type, String weekPrice, String comparePrice) {
        // Derives reference prices from the weekly price: per day = week / 7, a month = 30 days, a
        // year = 365 days, with two decimals and the weekly price's currency symbol. A week price
        // parsed as 7.00 gives 1.00 per day, "30.00" per month and "365.00" per year. A month
        // price of 9.99 then shows "-67%" in an English locale (1 - 9.99 / 30 ≈ 0.667). type picks
        // which struck-through view and badge change, and a parse failure is caught before the
        // views after it are written.
        try {
            String currency = ResourceUtil.getCurrencySymbol(weekPrice);
            double perDay = ResourceUtil.parsePrice(weekPrice) / 7.0;
            double perMonth = 30.0 * perDay;
            double perYear = perDay * 365.0;
            DecimalFormat format = new DecimalFormat("##0.00");
            String monthText = format.format(perMonth);
            String yearText = format.format(perYear);
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            if (TextUtils.equals(type, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                monthFamOldPriceText.setText(currency + yearText);
                percentInstance.format(1.0 - ResourceUtil.parsePrice(comparePrice) / perYear);
                familyDiscountText.setText(StringResolver.getInstance().get(1706));
                // The yearly saving label is visible only while g_p_trial_id is null; the family
                // branch below checks g_f_trial_id the same way.
                if (g_p_trial_id == null) {
                    familyDiscountText.setVisibility(View.VISIBLE);
                } else {
                    familyDiscountText.setVisibility(View.INVISIBLE);
                }
            } else if (TextUtils.equals(type, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                monthFamOldPriceText.setText(currency + yearText);
                percentInstance.format(1.0 - ResourceUtil.parsePrice(comparePrice) / perYear);
                familyDiscountText.setText(StringResolver.getInstance().get(1706));
                if (g_f_trial_id == null) {
                    familyDiscountText.setVisibility(View.VISIBLE);
                } else {
                    familyDiscountText.setVisibility(View.INVISIBLE);
                }
            } else if (TextUtils.equals(type, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                monthFamOldText.setText(currency + monthText);
                String percent = percentInstance.format(1.0 - ResourceUtil.parsePrice(comparePrice) / perMonth);
                monthDiscountText.setText("-" + percent);
            } else if (TextUtils.equals(type, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                familyOldPriceText.setText(currency + monthText);
            } else if (TextUtils.equals(type, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                familyOldPriceText.setText(currency + yearText);
            }
        } catch (Exception e) {
            System.out.println();
        }
    }

    /**
     * Family-tab counterpart of the individual part of setPriceShow. It hides the tools trial
     * option, fills the tools family entries from MembershipManager's price data, then the
     * one-time family plans, then the family subscription plans with the trial from
     * getFamilyTrial. When tools products are configured, hiddenProducts hides matching layouts at
     * the end.
     */
    private void setFamilyPriceShow() {
        if (productBean == null) {
            return;
        }
        trialOptionLayout.setVisibility(View.GONE);
        PriceBean.PriceData2 priceData2 = MembershipManager.getInstance().getPriceData();
        if (priceData2 != null && priceData2.fm != null) {
            monthTitleText.setText(StringResolver.getInstance().get(881));
            if (!TextUtils.isEmpty(priceData2.fy.d1) && !TextUtils.isEmpty(priceData2.fy.h1) && !TextUtils.isEmpty(priceData2.fy.y1)) {
                monthPriceValueText.setText(priceData2.fy.d1 + priceData2.fy.h2);
                monthOldPriceText.setText(priceData2.fy.d1 + priceData2.fy.y1);
            }
            yearTitleText.setText(StringResolver.getInstance().get(1706));
            yearTitleText.setBackground(getResources().getDrawable(R.drawable.f22topic_underline));
        }
        if (priceData2 != null && priceData2.fm != null) {
            monthTitleAlt.setText(StringResolver.getInstance().get(885));
            if (!TextUtils.isEmpty(priceData2.fm.d1) && !TextUtils.isEmpty(priceData2.fm.h2) && !TextUtils.isEmpty(priceData2.fm.y1)) {
                yearFamPriceValue.setText(priceData2.fm.d1 + priceData2.fm.h2);
                yearPriceText.setText(priceData2.fm.d1 + priceData2.fm.y1);
            }
            tabFamilyText.setText("");
            tabFamilyText.setBackground(null);
        }
        if (priceData2 != null && priceData2.fw != null) {
            weekLabelText.setText(StringResolver.getInstance().get(898));
            if (!TextUtils.isEmpty(priceData2.fw.d1) && !TextUtils.isEmpty(priceData2.fw.h2) && !TextUtils.isEmpty(priceData2.fw.y1)) {
                weekFamPriceValue.setText(priceData2.fw.d1 + priceData2.fw.h2);
                weekFamOldText.setText(priceData2.fw.d1 + priceData2.fw.y1);
            }
        }
        setProductName();
        // The one-time group is gated on one_f_year_id alone; after that, each of the three
        // layouts is hidden when its own plan's price is empty.
        if (yearIndPriceText != null && one_f_year_id != null) {
            if (TextUtils.isEmpty(one_f_year_id.getPrice())) {
                yearIndLayout.setVisibility(View.GONE);
            } else {
                yearIndLayout.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(one_f_month_id.getPrice())) {
                monthIndPriceLayout.setVisibility(View.GONE);
            } else {
                monthIndPriceLayout.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(one_f_week_id.getPrice())) {
                weekIndLayout.setVisibility(View.GONE);
            } else {
                weekIndLayout.setVisibility(View.VISIBLE);
            }
            yearIndPriceText.setText(one_f_year_id.getPrice());
            monthIndPriceText.setText(one_f_month_id.getPrice());
            weekIndPriceText.setText(one_f_week_id.getPrice());
        } else {
            monthIndPriceLayout.setVisibility(View.GONE);
            weekIndLayout.setVisibility(View.GONE);
            yearIndLayout.setVisibility(View.GONE);
        }
        // When the family trial's show flag is "1", its name decides which regular option the
        // trial replaces: "month" hides the monthly option and stores its price in
        // indTrailOldPrice, "year" does the same for the yearly one. The hash tests are a
        // pre-check before equals, and a name that matches neither leaves trialIndex at -1, so
        // only g_f_trial_id is stored.
        if (g_f_week_id != null) {
            PriceBean.PriceData familyTrial = productBean.getFamilyTrial();
            if (TextUtils.equals("1", familyTrial.getShow())) {
                trialWeekLayout.setVisibility(View.VISIBLE);
                String name = familyTrial.getName();
                int trialIndex = -1;
                int hashCode = name.hashCode();
                if (hashCode == 3645428) {
                    if (name.equals("")) {
                        trialIndex = 0;
                    }
                } else if (hashCode == 3704893) {
                    if (name.equals("year")) {
                        trialIndex = 2;
                    }
                } else if (hashCode == 104080000 && name.equals("month")) {
                    trialIndex = 1;
                }
                if (trialIndex == 0) {
                    weekTrialLayout.setVisibility(View.GONE);
                    indTrailOldPrice = g_f_week_id.getPrice() + StringResolver.decode(new byte[]{}, new byte[]{});
                } else if (trialIndex == 1) {
                    monthIndLayout.setVisibility(View.GONE);
                    indTrailOldPrice = g_f_month_id.getPrice()
                            + StringResolver.decode(new byte[]{}, new byte[]{});
                    trailTypeText.setText(StringResolver.getInstance().get(885));
                    trialCurrentPriceText.setText(g_f_month_id.getPrice());
                    setDiscountPrice(StringResolver.decode(new byte[]{}, new byte[]{}),
                            g_f_week_id.getPrice(), g_f_month_id.getPrice());
                } else if (trialIndex == 2) {
                    yearOptionLayout.setVisibility(View.GONE);
                    indTrailOldPrice = g_f_year_id.getPrice()
                            + StringResolver.decode(new byte[]{}, new byte[]{});
                    trailTypeText.setText(StringResolver.getInstance().get(881));
                    trialCurrentPriceText.setText(g_f_year_id.getPrice());
                    setDiscountPrice(StringResolver.decode(new byte[]{}, new byte[]{}),
                            g_f_week_id.getPrice(), g_f_year_id.getPrice());
                }
                g_f_trial_id = familyTrial;
            } else {
                trialWeekLayout.setVisibility(View.GONE);
                monthIndLayout.setVisibility(View.VISIBLE);
                yearOptionLayout.setVisibility(View.VISIBLE);
                weekTrialLayout.setVisibility(View.VISIBLE);
            }
            if (weekFamPriceText != null) {
                weekFamPriceText.setText(g_f_week_id.getPrice());
            }
            if (monthFamPriceText != null) {
                monthFamPriceText.setText(g_f_month_id.getPrice());
                setDiscountPrice(StringResolver.decode(new byte[]{}, new byte[]{}), g_f_week_id.getPrice(),
                        g_f_month_id.getPrice());
            }
            if (monthPriceText != null) {
                monthPriceText.setText(g_f_year_id.getPrice());
                setDiscountPrice(StringResolver.decode(new byte[]{}, new byte[]{}), g_f_week_id.getPrice(),
                        g_f_year_id.getPrice());
            }
        }
        // Any listed id that contains the decoded marker hides the trial option. Each id that
        // equals one of three decoded ids hides the matching one-time layout and subscription
        // layout.
        if (ConfigKeys.hasToolsProducts()) {
            String[] hiddenProducts = MembershipManager.getInstance().hiddenProducts;
            if (hiddenProducts != null && hiddenProducts.length > 0) {
                for (String id : hiddenProducts) {
                    if (id.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        trialWeekLayout.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals(id, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        yearIndLayout.setVisibility(View.GONE);
                        yearOptionLayout.setVisibility(View.GONE);
                    } else if (TextUtils.equals(id, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        monthIndPriceLayout.setVisibility(View.GONE);
                        monthIndLayout.setVisibility(View.GONE);
                    } else if (TextUtils.equals(id, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        weekIndLayout.setVisibility(View.GONE);
                        weekTrialLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Skips drawing when the activity is gone or finishing, since fetchStatus can answer after the
     * screen has closed. Otherwise it clears the failure view and redraws everything through
     * resetProductStatus.
     */
    private void setFinalShowData() {

        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (null != loadFailView) {
            loadFailView.setVisibility(View.GONE);
            priceContainer.setVisibility(View.VISIBLE);
        }
        priceContainer.setVisibility(View.VISIBLE);
        resetProductStatus();
    }

    /**
     * Writes width and height into the layout's existing params and sets them again;
     * setLayoutParams is what requests a new layout pass.
     */
    private void setLayoutParams(LinearLayout layout, int width, int height) {
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layout.setLayoutParams(layoutParams);
    }

    /**
     * Needs FinalCommandDialog.commandData to be non-null, which getPriceData checks before
     * calling. The update button reports the notice fields and opens an update URL built from
     * them.
     */
    private void setNoSubNotice() {
        AdGuideBean.DataBean.GdNstllBean bean = FinalCommandDialog.commandData;
        noSubNoticeText.setText(bean.getT4());
        noSubUpdateText.setText(bean.getUpdate());
        noSubUpdateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventReporter.logSixStringEvent("" + bean.getStatus(), "1", bean.getU_status(), bean.getU_product(), bean.getA1(), "4");
                if (getActivity() != null) {
                    ScreenUtil.open(getActivity(),
                            AppHelper.buildUpdateUrl(bean.getL3(), bean.getA1(), bean.getU_product(), bean.getU_status()));
                }
            }
        });
    }

    /**
     * Redraws the price area for the current tab. It first makes every option layout visible and
     * then hides those that do not apply, so the order of steps inside matters. The individual tab
     * is drawn here and the family tab by setFamilyPriceShow, after which an option is selected.
     * Any exception hides the price area behind loadFailView.
     */
    private void setPriceShow() {
        try {
            if (productBean == null) {
                return;
            }
            if (ConfigKeys.hasToolsProducts()) {
                toolsOptionsLayout.setVisibility(View.VISIBLE);
            } else {
                toolsOptionsLayout.setVisibility(View.GONE);
            }
            monthIndLayout.setVisibility(View.VISIBLE);
            yearOptionLayout.setVisibility(View.VISIBLE);
            weekTrialLayout.setVisibility(View.VISIBLE);
            trialWeekLayout.setVisibility(View.VISIBLE);
            weekIndLayout.setVisibility(View.VISIBLE);
            monthIndPriceLayout.setVisibility(View.VISIBLE);
            yearIndLayout.setVisibility(View.VISIBLE);
            setProductName();
            if (productFlag == 0) {
                PriceBean.PriceData2 priceData2 = MembershipManager.getInstance().getPriceData();
                if (priceData2 != null && priceData2.month != null) {
                    monthTitleText.setText(StringResolver.getInstance().get(885));
                    if (!TextUtils.isEmpty(priceData2.month.d1) && !TextUtils.isEmpty(priceData2.month.h1)
                            && !TextUtils.isEmpty(priceData2.month.y1)) {
                        monthPriceValueText.setText(priceData2.month.d1 + priceData2.month.h2);
                        monthOldPriceText.setText(priceData2.month.d1 + priceData2.month.y1);
                    }
                    yearTitleText.setText(StringResolver.getInstance().get(1476));
                    yearTitleText.setBackground(getResources().getDrawable(R.drawable.o3sickened_suspended));
                }
                if (priceData2 != null && priceData2.year != null) {
                    monthTitleAlt.setText(StringResolver.getInstance().get(881));
                    if (!TextUtils.isEmpty(priceData2.year.d1) && !TextUtils.isEmpty(priceData2.year.h2)
                            && !TextUtils.isEmpty(priceData2.year.y1)) {
                        yearFamPriceValue.setText(priceData2.year.d1 + priceData2.year.h2);
                        yearPriceText.setText(priceData2.year.d1 + priceData2.year.y1);
                    }
                    tabFamilyText.setText(StringResolver.getInstance().get(1706));
                    tabFamilyText.setBackground(getResources().getDrawable(R.drawable.f22topic_underline));
                }
                if (priceData2 != null && priceData2.week != null) {
                    weekLabelText.setText(StringResolver.getInstance().get(898));
                    if (!TextUtils.isEmpty(priceData2.week.d1) && !TextUtils.isEmpty(priceData2.week.h2)
                            && !TextUtils.isEmpty(priceData2.week.y1)) {
                        weekFamPriceValue.setText(priceData2.week.d1 + priceData2.week.h2);
                        weekFamOldText.setText(priceData2.week.d1 + priceData2.week.y1);
                    }
                }
                // The tools trial option appears only when it is enabled, the price data has a
                // trial entry and a tools-trial preference is stored; whether that preference
                // contains the decoded marker picks the label.
                if (MembershipManager.getInstance().isToolsTrialEnabled() && priceData2 != null && priceData2.trial != null
                        && !TextUtils.isEmpty(PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_TOOLS_TRIAL, ""))) {
                    trialOptionLayout.setVisibility(View.VISIBLE);
                    if (PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_TOOLS_TRIAL, "").contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        trialHintText.setText(StringResolver.getInstance().get(881));
                    } else {
                        trialHintText.setText(StringResolver.getInstance().get(885));
                    }
                    if (!TextUtils.isEmpty(priceData2.trial.d1) && !TextUtils.isEmpty(priceData2.trial.h2)
                            && !TextUtils.isEmpty(priceData2.trial.y1)) {
                        trialPriceValue.setText(priceData2.trial.d1 + priceData2.trial.h2);
                        trialOldPriceText.setText(priceData2.trial.d1 + priceData2.trial.y1);
                    }
                } else {
                    trialOptionLayout.setVisibility(View.GONE);
                }
                // The whole subscription block is drawn only when a weekly plan exists, because
                // the discount prices are derived from the weekly price.
                if (g_p_week_id != null) {
                    PriceBean.PriceData trail = productBean.getTrail();
                    // Same choice as in setFamilyPriceShow: "month" or "year" names the regular
                    // option that the trial hides and whose price becomes indTrailOldPrice; a
                    // hidden trial brings the regular options back.
                    if (TextUtils.equals("1", trail.getShow())) {
                        String name = trail.getName();
                        int hashCode = name.hashCode();
                        int trialIndex = -1;
                        if (hashCode == 3645428) {
                            if (name.equals("")) {
                                trialIndex = 0;
                            }
                        } else if (hashCode == 3704893) {
                            if (name.equals("year")) {
                                trialIndex = 2;
                            }
                        } else if (hashCode == 104080000 && name.equals("month")) {
                            trialIndex = 1;
                        }
                        if (trialIndex == 0) {
                            weekTrialLayout.setVisibility(View.GONE);
                            indTrailOldPrice = g_p_week_id.getPrice()
                                    + StringResolver.decode(new byte[]{}, new byte[]{});
                        } else if (trialIndex == 1) {
                            monthIndLayout.setVisibility(View.GONE);
                            indTrailOldPrice = g_p_month_id.getPrice()
                                    + StringResolver.decode(new byte[]{}, new byte[]{});
                            trailTypeText.setText(StringResolver.getInstance().get(885));
                            setDiscountPrice(StringResolver.decode(new byte[]{}, new byte[]{}),
                                    g_p_week_id.getPrice(), g_p_month_id.getPrice());
                            trialCurrentPriceText.setText(g_p_month_id.getPrice());
                        } else if (trialIndex == 2) {
                            indTrailOldPrice = g_p_year_id.getPrice()
                                    + StringResolver.decode(new byte[]{}, new byte[]{});
                            yearOptionLayout.setVisibility(View.GONE);
                            trailTypeText.setText(StringResolver.getInstance().get(881));
                            setDiscountPrice(StringResolver.decode(new byte[]{}, new byte[]{}),
                                    g_p_week_id.getPrice(), g_p_year_id.getPrice());
                            trialCurrentPriceText.setText(g_p_year_id.getPrice());
                        }
                        g_p_trial_id = trail;
                    } else {
                        trialWeekLayout.setVisibility(View.GONE);
                        monthIndLayout.setVisibility(View.VISIBLE);
                        yearOptionLayout.setVisibility(View.VISIBLE);
                        weekTrialLayout.setVisibility(View.VISIBLE);
                    }
                    if (yearIndPriceText != null && one_year_id != null) {
                        if (TextUtils.isEmpty(one_year_id.getPrice())) {
                            yearIndLayout.setVisibility(View.GONE);
                        } else {
                            yearIndLayout.setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(one_month_id.getPrice())) {
                            monthIndPriceLayout.setVisibility(View.GONE);
                        } else {
                            monthIndPriceLayout.setVisibility(View.VISIBLE);
                        }
                        if (TextUtils.isEmpty(one_week_id.getPrice())) {
                            weekIndLayout.setVisibility(View.GONE);
                        } else {
                            weekIndLayout.setVisibility(View.VISIBLE);
                        }
                        yearIndPriceText.setText(one_year_id.getPrice());
                        monthIndPriceText.setText(one_month_id.getPrice());
                        weekIndPriceText.setText(one_week_id.getPrice());
                    } else {
                        monthIndPriceLayout.setVisibility(View.GONE);
                        weekIndLayout.setVisibility(View.GONE);
                        yearIndLayout.setVisibility(View.GONE);
                    }
                    if (weekFamPriceText != null) {
                        weekFamPriceText.setText(g_p_week_id.getPrice());
                    }
                    if (monthFamPriceText != null) {
                        monthFamPriceText.setText(g_p_month_id.getPrice());
                        setDiscountPrice(StringResolver.decode(new byte[]{}, new byte[]{}),
                                g_p_week_id.getPrice(), g_p_month_id.getPrice());
                    }
                    if (monthPriceText != null) {
                        monthPriceText.setText(g_p_year_id.getPrice());
                        setDiscountPrice(StringResolver.decode(new byte[]{}, new byte[]{}), g_p_week_id.getPrice(),
                                g_p_year_id.getPrice());
                    }
                }
                // A non-empty hiddenProducts list hides the trial option whatever ids it holds;
                // each id equal to one of three decoded ids then hides its one-time and
                // subscription layouts.
                if (ConfigKeys.hasToolsProducts()) {
                    String[] hiddenProducts = MembershipManager.getInstance().hiddenProducts;
                    if (hiddenProducts != null && hiddenProducts.length > 0) {
                        trialWeekLayout.setVisibility(View.GONE);
                        for (String id : hiddenProducts) {
                            if (TextUtils.equals(id, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                yearIndLayout.setVisibility(View.GONE);
                                yearOptionLayout.setVisibility(View.GONE);
                            } else if (TextUtils.equals(id, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                monthIndPriceLayout.setVisibility(View.GONE);
                                monthIndLayout.setVisibility(View.GONE);
                            } else if (TextUtils.equals(id, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                                weekIndLayout.setVisibility(View.GONE);
                                weekTrialLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            } else {
                setFamilyPriceShow();
            }
            // With nothing selected, the individual tab with tools products picks t_tools_id when
            // no tools trial is stored. Otherwise it hides the option for the stored trial's
            // period ("year" hides yearTrialLayout, anything else monthOptionLayout) and picks
            // tools_trial_id. Without tools products it picks the trial when present, else the
            // monthly plan. The family tab does the same, with f_tools_year_id for tools.
            if (selectTrailType == null) {
                if (productFlag == 0) {
                    if (ConfigKeys.hasToolsProducts()) {
                        toolsOptionsLayout.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_TOOLS_TRIAL, ""))) {
                            selectBuyProduct(t_tools_id, g_p_trial_id);
                        } else {
                            if (PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_TOOLS_TRIAL, "").contains("year")) {
                                yearTrialLayout.setVisibility(View.GONE);
                            } else {
                                monthOptionLayout.setVisibility(View.GONE);
                            }
                            selectBuyProduct(tools_trial_id, g_p_trial_id);
                        }
                    } else if (g_p_trial_id != null) {
                        selectBuyProduct("", g_p_trial_id);
                    } else {
                        selectBuyProduct("", g_p_month_id);
                    }
                } else if (ConfigKeys.hasToolsProducts()) {
                    monthOptionLayout.setVisibility(View.VISIBLE);
                    yearTrialLayout.setVisibility(View.VISIBLE);
                    toolsOptionsLayout.setVisibility(View.VISIBLE);
                    selectBuyProduct(f_tools_year_id, g_p_trial_id);
                } else if (g_f_trial_id != null) {
                    selectBuyProduct("", g_f_trial_id);
                } else {
                    selectBuyProduct("", g_f_month_id);
                }
            } else if (productFlag == 1) {
                toolsOptionsLayout.setVisibility(View.GONE);
                if (TextUtils.equals(selectTrailType.getpType(), "0")) {
                    if (selectTrailType.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        if (g_f_trial_id != null && TextUtils.equals(g_f_trial_id.getShow(), "1")
                                && g_f_trial_id.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct("", g_f_trial_id);
                        } else {
                            selectBuyProduct("", g_f_month_id);
                        }
                    } else if (selectTrailType.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        if (g_f_trial_id != null && TextUtils.equals(g_f_trial_id.getShow(), "1")
                                && g_f_trial_id.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct("", g_f_trial_id);
                        } else {
                            selectBuyProduct("", g_f_year_id);
                        }
                    } else if (selectTrailType.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct("", g_f_week_id);
                    }
                } else if (selectTrailType.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    selectBuyProduct("", one_f_month_id);
                } else if (selectTrailType.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    selectBuyProduct("", one_f_year_id);
                } else if (selectTrailType.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    selectBuyProduct("", one_f_week_id);
                }
                if (ConfigKeys.hasToolsProducts()) {
                    toolsOptionsLayout.setVisibility(View.VISIBLE);
                    selectBuyProduct(f_tools_year_id, g_f_month_id);
                }
            } else {
                // Individual-tab mirror of the branch above, mapping to the g_p_ and one_ plans,
                // with t_tools_id as the final tools selection.
                if (TextUtils.equals(selectTrailType.getpType(), "0")) {
                    if (selectTrailType.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        if (g_p_trial_id != null && TextUtils.equals(g_p_trial_id.getShow(), "1")
                                && g_p_trial_id.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct("", g_p_trial_id);
                        } else {
                            selectBuyProduct("", g_p_month_id);
                        }
                    } else if (selectTrailType.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        if (g_p_trial_id != null && TextUtils.equals(g_p_trial_id.getShow(), "1")
                                && g_p_trial_id.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct("", g_p_trial_id);
                        } else {
                            selectBuyProduct("", g_p_year_id);
                        }
                    } else if (selectTrailType.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct("", g_p_week_id);
                    }
                } else if (selectTrailType.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    selectBuyProduct("", one_month_id);
                } else if (selectTrailType.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    selectBuyProduct("", one_year_id);
                } else if (selectTrailType.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    selectBuyProduct("", one_week_id);
                }
                if (ConfigKeys.hasToolsProducts()) {
                    toolsOptionsLayout.setVisibility(View.VISIBLE);
                    selectBuyProduct(t_tools_id, g_p_month_id);
                }
            }
        } catch (Exception e) {
            // Any failure while drawing, including a "##" split or a null plan inside
            // selectBuyProduct, ends here and shows the failure view.
            if (loadFailView != null) {
                loadFailView.setVisibility(View.VISIBLE);
                priceContainer.setVisibility(View.GONE);
            }
        }
    }

    private void setProductName() {
        productNameText.setText(StringResolver.getInstance().get(885));
        monthLabelText.setText(StringResolver.getInstance().get(881));
        weekTitleText.setText(StringResolver.getInstance().get(898));
    }

    /**
     * Copies the plan objects out of productBean. The identity checks in selectBuyProduct and
     * getProductUrl compare against these very objects. The trial fields are left alone here.
     */
    private void setProductValue(PriceBean.Data productBean) {

        if (productBean == null) {
            return;
        }

        g_p_week_id = productBean.getWeek();//个人周
        g_p_month_id = productBean.getMonth();//个人月
        g_p_year_id = productBean.getYear(); //个人年
        one_month_id = productBean.getOneTimeMonth();
        one_year_id = productBean.getOneTimeYear();
        one_week_id = productBean.getOneTimeWeek();
        one_f_week_id = productBean.getOneTimeFamilyWeek();
        one_f_month_id = productBean.getOneTimeFamilyMonth();
        one_f_year_id = productBean.getOneTimeFamilyYear();
        g_f_month_id = productBean.getFamilyMonth();//家庭月
        g_f_week_id = productBean.getFamilyWeek();//家庭周
        g_f_year_id = productBean.getFamilyYear();//家庭年
    }

    private void setSelectFam() {
        // Switches the tab visuals to family and sets productFlag to 1; callers then call
        // setPriceShow to redraw the prices.
        productFlag = 1;
        individualTab.setBackground(mActivity.getResources().getDrawable(R.drawable.a13state_hauled));
        tabIndividualAlt.setBackground(mActivity.getResources().getDrawable(R.drawable.t11placement_rest));
        planLabelText.setTextColor(getResources().getColor(R.color.aGC));
        Drawable drawable = getResources().getDrawable(R.drawable.m21unleashed_tracked);
        planLabelText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    private void setSelectInd() {
        // Switches the tab visuals to individual and sets productFlag to 0; resetProductStatus and
        // the tab click both follow it with setPriceShow.
        productFlag = 0;
        tabIndividualAlt.setBackground(mActivity.getResources().getDrawable(R.drawable.a13state_hauled));
        individualTab.setBackground(mActivity.getResources().getDrawable(R.drawable.t11placement_rest));
        planLabelText.setTextColor(getResources().getColor(R.color.abI));
        Drawable drawable = getResources().getDrawable(R.drawable.s20wishes_expounded);
        planLabelText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Redraws the subscription card. For a subscriber, a logged-in user with bb false and at least
     * one local purchase gets the plan from that purchase: bound display when ubt is set, and the
     * double-bill hint only when neither tbu nor ubt is set. Other logged-in subscribers get the
     * server plan, and logged-out subscribers get the local plan. Non-subscribers see the
     * unsubscribed layout.
     */
    private void setSubStatus() {
        try {
            if (MembershipManager.getInstance().isSubscribed()) {
                planCard.setVisibility(View.VISIBLE);
                statusCardAlt.setVisibility(View.VISIBLE);
                unsubscribedText.setVisibility(View.GONE);
                statusIconA.setVisibility(View.VISIBLE);
                expiryText.setVisibility(View.VISIBLE);
                planStatusText.setVisibility(View.VISIBLE);
                if (UserManager.isLoggedIn()) {
                    if (!UserManager.getUser().bb && BillingManager.getInstance().getPurchases().size() >= 1) {
                        if (!UserManager.getUser().tbu && !UserManager.getUser().ubt) {
                            setUserLocalCurrentPlan(false);
                            doubleBillHint.setVisibility(View.VISIBLE);
                        } else if (UserManager.getUser().ubt) {
                            setUserLocalCurrentPlan(true);
                            doubleBillHint.setVisibility(View.GONE);
                        } else if (UserManager.getUser().tbu && !UserManager.getUser().ubt) {
                            setUserLocalCurrentPlan(false);
                            doubleBillHint.setVisibility(View.GONE);
                        }
                    } else {
                        setUserServerCurrentPlan();
                        doubleBillHint.setVisibility(View.GONE);
                        currentPlanLayout.setVisibility(View.GONE);
                        subDivider.setVisibility(View.GONE);
                        statusIconB.setVisibility(View.GONE);
                    }
                } else {
                    setUserLocalCurrentPlan(false);
                    doubleBillHint.setVisibility(View.GONE);
                }
                if (MembershipManager.getInstance().hideCancelEntry()) {
                    restoreLinkText.setVisibility(View.GONE);
                }
            } else {
                doubleBillHint.setVisibility(View.GONE);
                familyStatusLayout.setVisibility(View.GONE);
                statusCardAlt.setVisibility(View.GONE);
                planCard.setCardBackgroundColor(getResources().getColor(R.color.aHY));
                planCard.setVisibility(View.GONE);
                unsubscribedText.setVisibility(View.VISIBLE);
                statusIconA.setVisibility(View.GONE);
                expiryText.setVisibility(View.GONE);
                planStatusText.setVisibility(View.GONE);
                currentPlanLayout.setVisibility(View.GONE);
                subDivider.setVisibility(View.GONE);
                statusIconB.setVisibility(View.GONE);
            }
            // The gift is shown only when the host is MainActivity and this page is the visible
            // one.
            if (getActivity() instanceof MainActivity && getUserVisibleHint()) {
                ((MainActivity) getActivity()).showCodeGift();
            }
            if (MembershipManager.getInstance().hidePriceContent()) {
                priceContentLayout.setVisibility(View.GONE);
            }
            // The guest hint appears only for non-subscribers, and only when manageUrl is set.
            if (!MembershipManager.getInstance().isSubscribed() && !TextUtils.isEmpty(MembershipManager.getInstance().manageUrl)) {
                guestHintLayout.setVisibility(View.VISIBLE);
            } else {
                guestHintLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Draws the card from the first local store purchase, whose getGoogleSubName label is split on
     * "-" into status text and period text. A subscriber also gets the server plan name from
     * getResolution. A bound non-subscriber gets text based on val and an expiry built from user
     * fields. Otherwise family styling follows a marker in the label. With no local purchase, a
     * subscriber's card comes from getResolution alone.
     */
    private void setUserLocalCurrentPlan(boolean userBound) {
        if (userBound) {
            currentPlanLayout.setVisibility(View.VISIBLE);
            subDivider.setVisibility(View.VISIBLE);
            statusIconB.setVisibility(View.VISIBLE);
        } else {
            currentPlanLayout.setVisibility(View.GONE);
            subDivider.setVisibility(View.GONE);
            statusIconB.setVisibility(View.GONE);
        }
        List<Purchase> list = BillingManager.getInstance().getPurchases();
        if (list.size() > 0) {
            Purchase purchase = list.get(0);
            String googleSubName = getGoogleSubName((String) purchase.f().get(0));
            if (!TextUtils.isEmpty(googleSubName)) {
                if (MembershipManager.getInstance().isSubscribed()) {
                    currentPlanLayout.setVisibility(View.VISIBLE);
                    subDivider.setVisibility(View.VISIBLE);
                    statusIconB.setVisibility(View.VISIBLE);
                    planCard.setCardBackgroundColor(getResources().getColor(R.color.ajj));
                    String serverSubName = getGoogleSubName(MembershipManager.getInstance().getResolution());
                    if (!TextUtils.isEmpty(serverSubName)) {
                        planNameText.setText(serverSubName.split("-")[0]);
                        currentPlanPeriodText.setText(serverSubName.split("-")[1]);
                    }
                    if (googleSubName.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        familyStatusText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
                        familyStatusLayout.setVisibility(View.VISIBLE);
                        planCard.setCardBackgroundColor(getResources().getColor(R.color.aGs));
                    } else {
                        familyStatusLayout.setVisibility(View.GONE);
                        planCard.setCardBackgroundColor(getResources().getColor(R.color.ajj));
                    }
                } else if (userBound) {
                    if (UserManager.getUser().val == 1) {
                        familyStatusLayout.setVisibility(View.VISIBLE);
                        planCard.setCardBackgroundColor(getResources().getColor(R.color.aGs));
                        planNameText.setText(StringResolver.getInstance().get(919));
                        if (UserManager.isFamilyAdmin()) {
                            familyStatusText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
                            restoreLinkText.setVisibility(View.VISIBLE);
                        } else {
                            familyStatusText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
                            if (BillingManager.getInstance().getFirstPurchase() == null) {
                                restoreLinkText.setVisibility(View.GONE);
                            } else {
                                restoreLinkText.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        familyStatusLayout.setVisibility(View.GONE);
                        planCard.setCardBackgroundColor(getResources().getColor(R.color.ajj));
                        planNameText.setText(StringResolver.getInstance().get(921));
                    }
                    String sub = UserManager.getUser().sub;
                    String defaultExpires = "0";
                    // When sub is "0", expires_date_ms is parsed with Long.parseLong and shown
                    // through DateUtil.formatDate; an empty value or "0" shows fixed text, and a
                    // non-numeric value makes parseLong throw into setSubStatus's catch.
                    if (TextUtils.equals(sub, "0")) {
                        if (!TextUtils.isEmpty(UserManager.getUser().expires_date_ms) && !TextUtils.equals("0", UserManager.getUser().expires_date_ms)) {
                            expiryText.setText(StringFormatter.format(StringResolver.getInstance().get(877),
                                    DateUtil.formatDate(Long.parseLong(!TextUtils.isEmpty(UserManager.getUser().expires_date_ms)
                                            ? UserManager.getUser().expires_date_ms : defaultExpires))));
                        } else {
                            expiryText.setText(StringResolver.getInstance().get(1148));
                        }
                    } else if (!TextUtils.isEmpty(UserManager.getUser().pn)) {
                        currentPlanPeriodText.setText(UserManager.getUser().pn);
                    } else if (!TextUtils.isEmpty(UserManager.getUser().pid)) {
                        String serverSubName = getGoogleSubName(UserManager.getUser().pid);
                        if (!TextUtils.isEmpty(serverSubName)) {
                            currentPlanPeriodText.setText(serverSubName.split("-")[1]);
                        }
                    }
                } else if (googleSubName.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    familyStatusText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
                    familyStatusLayout.setVisibility(View.VISIBLE);
                    planCard.setCardBackgroundColor(getResources().getColor(R.color.aGs));
                } else {
                    familyStatusLayout.setVisibility(View.GONE);
                    planCard.setCardBackgroundColor(getResources().getColor(R.color.ajj));
                }
                planStatusText.setText(googleSubName.split("-")[0]);
                expiryText.setText(googleSubName.split("-")[1]);
                // When purchase.n() is false, the period text from the label is replaced by fixed
                // text.
                if (!purchase.n()) {
                    expiryText.setText(StringResolver.getInstance().get(1148));
                }
            }
        } else if (MembershipManager.getInstance().isSubscribed()) {
            planCard.setCardBackgroundColor(getResources().getColor(R.color.ajj));
            String googleSubName = getGoogleSubName(MembershipManager.getInstance().getResolution());
            if (!TextUtils.isEmpty(googleSubName)) {
                planStatusText.setText(googleSubName.split("-")[0]);
                expiryText.setText(googleSubName.split("-")[1]);
                if (googleSubName.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    familyStatusText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
                    familyStatusLayout.setVisibility(View.VISIBLE);
                    planCard.setCardBackgroundColor(getResources().getColor(R.color.aGs));
                } else {
                    familyStatusLayout.setVisibility(View.GONE);
                    planCard.setCardBackgroundColor(getResources().getColor(R.color.ajj));
                }
            }
        }
    }

    /**
     * Draws the card only from server-side user fields. val 1 gets family styling, and a non-admin
     * sees the cancel link only while a local purchase exists. The expiry text comes from sub,
     * then pn, then the label from pid, and is empty when none applies.
     */
    private void setUserServerCurrentPlan() {
        if (UserManager.getUser().val == 1) {
            familyStatusLayout.setVisibility(View.VISIBLE);
            planCard.setCardBackgroundColor(getResources().getColor(R.color.aGs));
            planStatusText.setText(StringResolver.getInstance().get(919));
            if (UserManager.isFamilyAdmin()) {
                familyStatusText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
                restoreLinkText.setVisibility(View.VISIBLE);
            } else {
                familyStatusText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
                if (BillingManager.getInstance().getFirstPurchase() == null) {
                    restoreLinkText.setVisibility(View.GONE);
                } else {
                    restoreLinkText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            familyStatusLayout.setVisibility(View.GONE);
            planCard.setCardBackgroundColor(getResources().getColor(R.color.ajj));
            planStatusText.setText(StringResolver.getInstance().get(921));
        }
        String sub = UserManager.getUser().sub;
        String defaultExpires = "0";
        if (TextUtils.equals(sub, "0")) {
            if (!TextUtils.isEmpty(UserManager.getUser().expires_date_ms) && !TextUtils.equals("0", UserManager.getUser().expires_date_ms)) {
                expiryText.setText(StringFormatter.format(StringResolver.getInstance().get(877),
                        DateUtil.formatDate(Long.parseLong(!TextUtils.isEmpty(UserManager.getUser().expires_date_ms) ? UserManager.getUser().expires_date_ms : defaultExpires))));
            } else {
                expiryText.setText(StringResolver.getInstance().get(1148));
            }
        } else if (!TextUtils.isEmpty(UserManager.getUser().pn)) {
            expiryText.setText(UserManager.getUser().pn);
        } else if (!TextUtils.isEmpty(UserManager.getUser().pid)) {
            String googleSubName = getGoogleSubName(UserManager.getUser().pid);
            if (!TextUtils.isEmpty(googleSubName)) {
                expiryText.setText(googleSubName.split("-")[1]);
            } else {
                expiryText.setText("");
            }
        } else {
            expiryText.setText("");
        }
    }

    /**
     * Static, so it works with any Context. Confirm asks BillingManager to check the subscription
     * status and shows a toast for failure or success; the link action does nothing.
     */
    public static void showBindAccountDialog(Context context, String message, String type) {
        InfoDialog infoDialog = new InfoDialog(context, type, StringResolver.getInstance().get(948), StringResolver.getInstance().get(941), StringResolver.getInstance().get(589), new InfoDialog.InfoCallback() {
            @Override
            public void onConfirm() {
                BillingManager.getInstance().checkSubscriptionStatus(new BillingManager.VerifyCallback() {
                    @Override
                    public void onFail() {
                        ToastUtil.show(StringResolver.getInstance().get(970));
                    }

                    @Override
                    public void onSuccess() {
                        ToastUtil.show(StringResolver.getInstance().get(972));
                    }
                });
            }

            @Override
            public void onLinkClick() {
            }
        });
        infoDialog.show();
        infoDialog.setMessage(message);
    }

    /**
     * Acts only while a no-subscription notice with a non-zero status is pending.
     * getSubscriptionState must return at least two entries, a source and a product id. Two source
     * and product combinations only report the event; any other opens FinalCommandDialog with type
     * "5".
     */
    private void showNoSubNoticeDialog() {
        if (MembershipManager.getInstance().hasNoSubNotice()) {

            AdGuideBean.DataBean.GdNstllBean mGdNstllBean = FinalCommandDialog.commandData;
            if (mGdNstllBean == null || mGdNstllBean.getStatus() == 0) {
                return;
            }
            String data[] = AppStateUtils.getSubscriptionState();
            if (data.length < 2) {
                return;
            }

            String from = data[0];
            String productId = data[1];
            if (TextUtils.equals(from, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                EventReporter.reportWithDefaultExtra("" + FinalCommandDialog.commandData.getStatus(), from, productId, "4");
                return;
            }
            if (TextUtils.equals(from, StringResolver.decode(new byte[]{}, new byte[]{}))
                    && TextUtils.equals(productId, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                EventReporter.reportWithDefaultExtra("" + FinalCommandDialog.commandData.getStatus(), from, productId, "4");
                return;
            }
            new FinalCommandDialog(getActivity(), from, productId, "5", FinalCommandDialog.commandData).show();
        }
    }

    /**
     * Does nothing without an activity. Confirm opens the family members screen with mSource as a
     * string.
     */
    private void showSubErrorDialog() {
        if (getActivity() == null) {
            return;
        }
        new TipDialog(getActivity(), new TipDialog.Listener() {
            @Override
            public void onConfirm() {
                FamilyMembersActivity.startActivity(getActivity(), String.valueOf(mSource));
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    /**
     * Informational only: both callbacks are empty, so no action follows a tap. singleButton hides
     * the link button after the message is set.
     */
    private void showUserBuyStatusDialog(String message, String confirmText, String secondText, boolean singleButton) {
        InfoDialog infoDialog = new InfoDialog(getActivity(), "", confirmText, secondText, new InfoDialog.InfoCallback() {
            @Override
            public void onLinkClick() {
            }

            @Override
            public void onConfirm() {
            }
        });
        infoDialog.show();
        infoDialog.setMessage(message);
        if (singleButton) {
            infoDialog.hideLink();
        }
    }

    /**
     * Restores purchases through GuideController. On a result it ends the refresh animation,
     * passes the result to the listener as a Boolean, and then redraws the status card, so restore
     * must deliver a non-null Boolean. On cancel it only ends the animation and never calls the
     * listener. A null listener is allowed.
     */
    private void verifySp(GuideController.GuideStateListener listener) {
        GuideController.getInstance().restore(new GuideResultCallback() {
            @Override
            public void onResult(Object product) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (listener != null) {
                    listener.onFlagChanged((Boolean) product);
                }
                setSubStatus();
            }

            @Override
            public void onCancel(Object object) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    /**
     * ButterKnife attaches onViewClicked to the views with these ids. A case in the switch below
     * is reached only when its view is in this list.
     */
    @OnClick({2131363425, 2131363517, 2131363205, 2131362377, 2131363019, 2131362588, 2131363462, 2131362757,
            2131363685, 2131363288, 2131362247, 2131363248, 2131362468, 2131363059, 2131363109, 2131362294, 2131363218,
            2131363849, 2131363934, 2131362652, 2131362809, 2131362309, 2131362121, 2131362123, 2131363812, 2131363563,
            2131363588, 2131362566, 2131362944})
    public void onViewClicked(View view) {
        // Option clicks choose the individual or family plan from productFlag and pass it to
        // selectBuyProduct; tools option clicks pass a tools id as well. Tab clicks change
        // productFlag and redraw. The three buy-button ids purchase through buyProduct when a plan
        // is selected and run the tools flow otherwise.
        switch (view.getId()) {
            case R.id.dAYK:
                EventReporter.reportTripleCodes(22, mSource, 1);
                SubscriptionActivity2.startActivity(getActivity(), 0);
                break;
            case R.id.dAYw:
                EventReporter.reportTripleCodes(22, mSource, 1);
                // statusIconB is visible only while a current plan is shown, and then
                // SubscriptionActivity2 opens with 1 instead of 0.
                if (statusIconB.getVisibility() == View.VISIBLE) {
                    SubscriptionActivity2.startActivity(getActivity(), 1);
                } else {
                    SubscriptionActivity2.startActivity(getActivity(), 0);
                }
                break;
            case R.id.dBiA:
                if (UserManager.isLoggedIn()) {
                    FamilyMembersActivity.startActivity(getActivity(), "3");
                    break;
                }
                ActivityLauncher.openLoginWithSource(getActivity(), "6", "");
                break;
            case R.id.dCLA:
                if (productFlag == 0) {
                    selectBuyProduct("", one_week_id);
                    break;
                }
                selectBuyProduct("", one_f_week_id);
                break;
            case R.id.dCsD:
                if (productFlag == 0) {
                    selectBuyProduct(t_tools_id, g_p_month_id);
                    break;
                }
                selectBuyProduct(f_tools_year_id, g_p_month_id);
                break;
            case R.id.dDlm:
                FeedbackFragment.jumpWhatsapp(mActivity);
                break;
            case R.id.dEhz:
                EventReporter.reportTripleCodes(63, mSource, 1);
                // contactLinks needs at least two entries. Index 1 is opened, prefixed with a
                // decoded string when it lacks a decoded marker.
                if (MembershipManager.getInstance().contactLinks != null && MembershipManager.getInstance().contactLinks.length > 1) {
                    String link = MembershipManager.getInstance().contactLinks[1];
                    String url = !TextUtils.isEmpty(link)
                            && !link.contains(StringResolver.decode(new byte[]{}, new byte[]{}))
                            ? StringResolver.decode(new byte[]{}, new byte[]{}) + link : link;
                    ScreenUtil.openUrl(getActivity(), url);
                }
                break;
            case R.id.dEvd:
                if (productFlag == 0) {
                    selectBuyProduct("", g_p_month_id);
                    break;
                }
                selectBuyProduct("", g_f_month_id);
                break;
            case R.id.dFZJ:
                if (productFlag == 0) {
                    selectBuyProduct("", one_year_id);
                    break;
                }
                selectBuyProduct("", one_f_year_id);
                break;
            case R.id.dGXK:
                if (productFlag == 0) {
                    selectBuyProduct("", g_p_week_id);
                    break;
                }
                selectBuyProduct("", g_f_week_id);
                break;
            case R.id.dGuh:
                if (productFlag == 0) {
                    selectBuyProduct("", one_month_id);
                    break;
                }
                selectBuyProduct("", one_f_month_id);
                break;
            case R.id.dIIK:
                EventReporter.reportSource("3");
                ScreenUtil.openUrl(getActivity(), MembershipManager.getInstance().manageUrl);
                break;
            case R.id.daXT:
                if (productFlag == 0) {
                    selectBuyProduct(t_tools_year_id, g_p_month_id);
                    break;
                }
                selectBuyProduct(f_tools_id, g_p_month_id);
                break;
            case R.id.datw:
                // Uses return rather than break when no support URL is stored, so nothing opens.
                if (TextUtils.isEmpty(PreferenceUtils.getString(getContext(), EncodedStringConstants.KEY_SUPPORT_URL, ""))) {
                    return;
                }
                mActivity.startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(PreferenceUtils.getString(getContext(), EncodedStringConstants.KEY_SUPPORT_URL, ""))));
                break;
            case R.id.dbSo:
                EventReporter.reportTripleCodes(17, mSource, 1);
                showBindAccountDialog(getActivity(), StringResolver.getInstance().get(958), "1");
                break;
            case R.id.dcOO:
                if (productFlag == 0) {
                    selectBuyProduct("", g_p_trial_id);
                    break;
                }
                selectBuyProduct("", g_f_trial_id);
                break;
            case R.id.dcjp:
                FeedbackFragment.jumpTelegram(mActivity);
                break;
            case R.id.ddCf:
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
                break;
            case R.id.deVU:
                setSelectInd();
                setPriceShow();
                break;
            case R.id.delU:
                if (productFlag == 0) {
                    selectBuyProduct("", g_p_year_id);
                    break;
                }
                selectBuyProduct("", g_f_year_id);
                break;
            case R.id.dfKV:
                setSelectFam();
                setPriceShow();
                break;
            case R.id.dfeU:
                if (productFlag == 0) {
                    selectBuyProduct(tools_trial_id, g_p_trial_id);
                    break;
                }
                selectBuyProduct(f_tools_id, g_f_trial_id);
                break;
            case R.id.dfru:
                if (productFlag == 0) {
                    selectBuyProduct(t_tools_week_id, g_p_month_id);
                    break;
                }
                selectBuyProduct(f_tools_week_id, g_p_month_id);
                break;
            case R.id.dglc:
                EventReporter.reportTripleCodes(14, mSource, 1);
                cancelSub();
                break;
            case R.id.dhxa:
            case R.id.diPW:
            case R.id.dizu:
                // The selected plan's id goes in as the amount argument; the modeOne path of
                // buyProduct uses only the plan object.
                if (selectTrailType != null) {
                    buyProduct(MembershipManager.getInstance().modeOne, selectTrailType.getId(), selectTrailType);
                    break;
                }
                selectBuyProductTools();
                break;
            default:
                break;
        }
    }

    @Override
    protected void lazyLoad() {
        // Loads only once the view exists, and only when forceLoad is false, since forceLoad
        // already loaded in onViewCreated.
        if (viewCreated) {
            if (!forceLoad) {
                getPriceData();
                setSubStatus();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 500 resumes the tools flow when the user comes back logged in; other requests
        // are ignored.
        if (requestCode == 500) {//登录
            if (UserManager.isLoggedIn()) {
                selectBuyProductTools();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users get the status card redrawn on every resume; logged-in users only get
        // the promo view toggled from the stored flag, hidden by default.
        if (!(UserManager.isLoggedIn())) {
            setSubStatus();
        } else {
            if (promoView != null) {
                promoView.setVisibility(PreferenceUtils.getBoolean(getContext(), EncodedStringConstants.KEY_SHOW_PROMO, false) ? View.VISIBLE : View.GONE);
            }

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the arguments under the keys from newInstance, reports the session unless the
        // source is 7, marks the view as created and fills it. With forceLoad set, prices and
        // status load here and not in lazyLoad.
        if (getArguments() != null) {
            mSource = getArguments().getInt(StringResolver.decode(new byte[]{}, new byte[]{}));
            mtID = getArguments().getString(StringResolver.decode(new byte[]{}, new byte[]{}));
            forceLoad = getArguments().getBoolean(StringResolver.decode(new byte[]{}, new byte[]{}));
        }
        int source = mSource;
        if (source != 7) {
            EventReporter.reportSessionType(source, 1);
        }
        viewCreated = true;
        initView();

        if (forceLoad) {
            getPriceData();
            setSubStatus();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the page becomes visible it reports the session, may show the double-bill
        // dialog (once per process) and may show the no-subscription notice.
        if (isVisibleToUser) {
            EventReporter.reportSessionType(mSource, 1);
            checkUserDoubleBill();
            showNoSubNoticeDialog();
        }
    }

    @Override
    public void setViewText() {
        // Fills icons and texts through BaseFragment's text hook. setPriceShow later overwrites
        // yearTitleText and tabFamilyText for the current tab.
        guideIcon.setMyImageDrawable(207);
        arrowIcon.setMyImageDrawable(24);
        trialTagIcon.setMyImageDrawable(555);
        promoIcon.setMyImageDrawable(659);
        yearTitleText.setText(StringResolver.getInstance().get(1476));
        tabFamilyText.setText(StringResolver.getInstance().get(1706));
        toolsTitleText.setText(StringResolver.getInstance().get(2056));
        termsText.setText(StringResolver.getInstance().get(935));
    }

    @Override
    protected Subscription subscribeEvents() {
        // Listens on RxBus on the main thread. Payment success, restore or change events run a
        // restore, then refresh counters, reload prices and prompt for account binding when a
        // local purchase exists and the logged-in user has neither tbu nor ubt. RefreshEvent
        // starts a refresh, SubStatusEvent redraws status, TrialStartedEvent shows PromoDialog
        // once, and the two price strings reload prices, the refresh one only while visible.
        return RxBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o != null && (o.equals(ConfigKeys.EVENT_PAY_SUCCESS) || o.equals(ConfigKeys.EVENT_PAY_RESTORED) || o.equals(ConfigKeys.EVENT_PAY_CHANGED))) {
                            verifySp(new GuideController.GuideStateListener() {
                                @Override
                                public void onFlagChanged(boolean isSubscribed) {
                                    ShareHelper.refreshCounters(App.getAppContext());
                                    getPriceData();

                                    if (BillingManager.getInstance().getFirstPurchase() != null && UserManager.isLoggedIn() && !UserManager.getUser().tbu && !UserManager.getUser().ubt) {
                                        showBindAccountDialog(getActivity(), StringResolver.getInstance().get(969), "2");
                                    }
                                }

                                @Override
                                public void onTextReady(String value) {

                                }
                            });

                        } else if (o instanceof DataChangedEvent) {
                            // DataChangedEvent restores with no listener. On code 0 and the first
                            // login it clears the stored first-login flag and calls the host's
                            // login dialog, which needs the host to be MainActivity. It opens the
                            // login screen when the user is logged out.
                            verifySp(null);
                            if (getActivity() != null && ((DataChangedEvent) o).code == 0
                                    && PreferenceUtils.getBoolean(App.getAppContext(), EncodedStringConstants.KEY_FIRST_LOGIN, true)) {
                                PreferenceUtils.putBoolean(App.getAppContext(), EncodedStringConstants.KEY_FIRST_LOGIN, false);
                                ((MainActivity) getActivity()).onLoginDialogClick();
                            }
                            if (!UserManager.isLoggedIn() && getActivity() != null) {
                                ActivityLauncher.openLoginWithSource(getActivity(), "28", "");
                            }
                        } else if (o instanceof RefreshEvent) {
                            refreshLayout.autoRefresh();
                        } else if (o instanceof SubStatusEvent) {
                            setSubStatus();
                        } else if (o instanceof TrialStartedEvent) {
                            // The stored first-trial flag makes the promo dialog appear once; its
                            // confirm reveals the promo view.
                            if (PreferenceUtils.getBoolean(App.getAppContext(), EncodedStringConstants.KEY_FIRST_TRIAL, true)) {
                                PreferenceUtils.putBoolean(App.getAppContext(), EncodedStringConstants.KEY_FIRST_TRIAL, false);
                                new PromoDialog(getActivity(), new PromoDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        if (promoView != null) {
                                            promoView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }).show();
                            }
                        } else if (o instanceof String) {
                            String event = (String) o;
                            if (TextUtils.equals(event, EncodedStringConstants.EVENT_PRICE_CHANGED)) {
                                getPriceData();
                            } else if (TextUtils.equals(event, EncodedStringConstants.EVENT_PRICE_REFRESH) && getUserVisibleHint()) {
                                getPriceData();
                            }
                        }
                    }
                }).subscribe(RxBus.defaultSubscriber());
    }

    /**
     * Five-argument form used by the same-product notices, called with type "3"; the dialog shows
     * the same way as the four-argument form.
     */
    private void showUserBuyStatusDialog(String message, String confirmText, String secondText, String type, boolean singleButton) {
        InfoDialog infoDialog = new InfoDialog(getActivity(), "", confirmText, secondText, new InfoDialog.InfoCallback() {
            @Override
            public void onLinkClick() {
            }

            @Override
            public void onConfirm() {
            }
        });
        infoDialog.show();
        infoDialog.setMessage(message);
        if (singleButton) {
            infoDialog.hideLink();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.q12list_initial;
    }
}
