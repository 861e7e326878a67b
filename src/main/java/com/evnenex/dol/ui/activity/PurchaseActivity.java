/*
 * Drives the purchase screen: it chooses between a subscribed view and a price list, loads plan
 * data, shows it, tracks the selected plan and starts checkout. After onCreate, getPriceData
 * fetches prices through GuideController. A PriceBean.Data result goes through setFinalShowData,
 * resetProductStatus, setProductValue and setPriceShow, which fills the price texts and picks a
 * default plan with selectBuyProduct. The fields shared between these steps are the plan data,
 * selectedPlan, selectedToolsType and the tags on selectedProductText and trialTagText. The
 * purchase button then goes to buyProduct, which walks the user's existing-purchase state before
 * getProductUrl reports an event and calls GuideController.purchase, or it goes to
 * selectBuyProductTools for a Tools plan.
 */
package com.evnenex.dol.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.billing.BillingManager;
import com.evnenex.dol.billing.GuideController;
import com.evnenex.dol.billing.GuideResultCallback;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.PriceBean;
import com.evnenex.dol.data.bean.UserInfo;
import com.evnenex.dol.data.event.DataChangedEvent;
import com.evnenex.dol.data.event.RefreshEvent;
import com.evnenex.dol.share.ShareHelper;
import com.evnenex.dol.ui.dialogs.GifConfirmDialog;
import com.evnenex.dol.ui.dialogs.InfoDialog;
import com.evnenex.dol.ui.dialogs.ThreeButtonDialog;
import com.evnenex.dol.ui.dialogs.TipDialog;
import com.evnenex.dol.ui.widget.IconImageView;
import com.evnenex.dol.util.AppHelper;
import com.evnenex.dol.util.ClickGuard;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PathUtils;
import com.evnenex.dol.util.ResourceUtil;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.SpanUtil;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.StringResolver;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * The views are injected by ButterKnife from the layout returned by getLayoutId. Every method here
 * touches them directly, so they must only be used after BaseActivity has bound that layout.
 */
public class PurchaseActivity extends BaseActivity {

    @BindView(R.id.ddNb)
    IconImageView topIconView;
    @BindView(R.id.dDtc)
    TextView titleText;
    @BindView(R.id.dCsD)
    LinearLayout familyPlanLayout;
    @BindView(R.id.ddVy)
    TextView familyLinkText;

    @BindView(R.id.dbSV)
    TextView familyMonthNowPriceText;
    @BindView(R.id.dchU)
    TextView monthOldPriceText;
    @BindView(R.id.dCTN)
    TextView familyYearNowPriceText;
    @BindView(R.id.dDUC)
    TextView yearPriceText;
    @BindView(R.id.dEGq)
    TextView familyWeekNowPriceText;
    @BindView(R.id.dEXa)
    TextView weekPriceText;
    @BindView(R.id.dBBu)
    LinearLayout subscribedLayout;

    @BindView(R.id.dfru)
    LinearLayout toolsWeekLayout;
    @BindView(R.id.dcsv)
    TextView familyYearOldPriceText; //划线价格
    @BindView(R.id.dhdm)
    TextView oneTimeMonthPriceText;
    @BindView(R.id.dhTC)
    TextView trialPriceText;
    @BindView(R.id.dHBs)
    TextView trialOldPriceText;
    @BindView(R.id.dicm)
    FrameLayout toolsFrame;
    @BindView(R.id.dgTV)
    FrameLayout toolsTagFrame;
    @BindView(R.id.daXT)
    LinearLayout familyToolsMonthLayout;

    @BindView(R.id.daSX)
    TextView noSubDetailText;
    @BindView(R.id.datw)
    TextView noSubNoticeText;

    @BindView(R.id.dhnP)
    TextView priceLabelText;


    @BindView(R.id.dCyQ)
    FrameLayout trialFrame;
    @BindView(R.id.dFTz)
    TextView trialLabelText;
    @BindView(R.id.dEvd)
    LinearLayout monthPlanLayout;
    @BindView(R.id.dEId)
    TextView actionText;
    @BindView(R.id.dhBu)
    TextView subtitleText;

    @BindView(R.id.dEiA)
    TextView benefitThreeText;
    @BindView(R.id.dFBn)
    TextView trialTagText;

    @BindView(R.id.dcOO)
    LinearLayout trialLayout;
    @BindView(R.id.dGei)
    TextView familyWeekOldPriceText;
    @BindView(R.id.dbNs)
    TextView familyMonthOldPriceText;
    @BindView(R.id.dCkq)
    IconImageView secondIconView;
    @BindView(R.id.dEyb)
    IconImageView thirdIconView;
    @BindView(R.id.diXH)
    IconImageView fourthIconView;
    @BindView(R.id.deYW)
    RelativeLayout contentLayout;
    @BindView(R.id.dFhL)
    TextView subNoteText;
    @BindView(R.id.dBeL)
    TextView monthPriceText;
    @BindView(R.id.dCSz)
    TextView oneTimeWeekPriceText;
    @BindView(R.id.ddpK)
    TextView oneTimeYearPriceText;
    @BindView(R.id.dGuh)
    LinearLayout oneTimeMonthLayout;
    @BindView(R.id.dGme)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.dFNx)
    TextView subHeaderText;
    @BindView(R.id.dfjm)
    TextView monthTitleText;
    @BindView(R.id.dhtK)
    TextView familyMonthTitleText;
    @BindView(R.id.dFSl)
    TextView weekTitleText;
    @BindView(R.id.dFKt)
    TextView familyYearTip;

    @BindView(R.id.dDvJ)
    FrameLayout errorFrame;
    @BindView(R.id.dEiY)
    TextView benefitOneText;
    @BindView(R.id.dEHO)
    TextView benefitTwoText;
    @BindView(R.id.dEhr)
    TextView benefitFiveText;
    @BindView(R.id.dEjM)
    TextView benefitSixText;
    @BindView(R.id.dCpM)
    TextView yearStrikePriceText;
    @BindView(R.id.dCcE)
    TextView monthDiscountText;
    @BindView(R.id.dAOt)
    TextView benefitFourText;
    @BindView(R.id.dBln)
    TextView yearDiscountText;
    @BindView(R.id.dEhz)
    TextView termsLinkText;

    @BindView(R.id.diPW)
    TextView selectedProductText;
    @BindView(R.id.dBTd)
    TextView familyBadgeText;
    @BindView(R.id.dGXK)
    LinearLayout weekPlanLayout;
    @BindView(R.id.dHvK)
    TextView yearTitleText;

    @BindView(R.id.delU)
    LinearLayout yearPlanLayout;
    @BindView(R.id.dFZJ)
    LinearLayout oneTimeYearLayout;
    @BindView(R.id.dCLA)
    LinearLayout oneTimeWeekLayout;
    @BindView(R.id.ddmY)
    TextView noteText;

    /**
     * Holds the last PriceBean.Data delivered by GuideController.fetchStatus. setPriceShow and
     * setFamilyPriceShow return at once while it is null.
     */
    private PriceBean.Data productBean; //就是通过接口返回的大数据集
    /**
     * selectBuyProduct sets this to the chosen regular plan and sets it back to null for a Tools
     * plan. The purchase click relies on that null to send the user to selectBuyProductTools
     * instead of buyProduct.
     */
    private PriceBean.PriceData selectedPlan; //选中的产品

    /**
     * The six plan fields below are copied from productBean by setProductValue. selectBuyProduct
     * and getProductUrl compare them by reference (==), so they must be the same objects that the
     * click handlers pass in.
     */
    private PriceBean.PriceData familyMonthData;//家庭月
    private PriceBean.PriceData familyYearData;//家庭年
    private PriceBean.PriceData familyWeekData;//家庭周
    private PriceBean.PriceData oneTimeMonthData;
    private PriceBean.PriceData oneTimeYearData;
    private PriceBean.PriceData oneTimeWeekData;

    /**
     * Only setFamilyPriceShow assigns this field, and only when the trial's show flag is "1". It
     * is not cleared there otherwise, so a value from an earlier load remains.
     */
    private PriceBean.PriceData familyTrialData; //家庭试用的

    /**
     * Replaced in onCreate by the intent extra, which defaults to 0. It is passed as the source
     * code to every EventReporter call and to FamilyMembersActivity.
     */
    private int mSource = 1;
    private String toolsId = StringResolver.decode(new byte[]{}, new byte[]{});
    private String toolsYearId = StringResolver.decode(new byte[]{}, new byte[]{});
    private String toolsWeekId = StringResolver.decode(new byte[]{}, new byte[]{});
    /**
     * Records which Tools plan was picked last: selectBuyProduct writes "3", "2" or "7", and
     * selectBuyProductTools maps the value to an event and a refer code. The initial "1" only
     * matters before any Tools plan has been selected.
     */
    private String selectedToolsType = "1";
    private int payLine = 0;

    /**
     * Puts the caller's source code under the same extra key that onCreate reads back into
     * mSource.
     */
    public static void startActivity(Context context, int from) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.putExtra(StringResolver.decode(new byte[]{}, new byte[]{}), from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra gives 0. Source 7 skips the session report, and every other source
        // reports with a type of 3.
        mSource = getIntent().getIntExtra(StringResolver.decode(new byte[]{}, new byte[]{}), 0);
        if (mSource != 7) {
            EventReporter.reportSessionType(mSource, 3);
        }
        // initView must run before getPriceData, because the price path reads texts and paint
        // flags that initView prepares. The refresh listener it installs is also needed before any
        // autoRefresh call.
        this.initView();
        this.getPriceData();
    }

    @OnClick({R.id.daXT,    R.id.dcOO,
            R.id.dEvd, R.id.delU, R.id.dCsD,  R.id.dEhz,
            R.id.dGuh, R.id.dFZJ, R.id.dCLA, R.id.dGMX, R.id.dhxa,R.id.ddCf,R.id.diPW,R.id.dfru,R.id.dGXK})
    public void onViewClick(View view) {
        // Each plan row calls selectBuyProduct with a Tools product id or an empty id, together
        // with the matching plan object. Selecting a plan only changes highlight and labels;
        // payment starts only from the two purchase ids handled below.
        switch (view.getId()) {
            case R.id.dGMX:
                finish();
                break;

            case R.id.daXT: //家庭版Tools
                selectBuyProduct(toolsId, familyMonthData);
                break;
            case R.id.dCsD: //tools年
                selectBuyProduct(toolsYearId, familyYearData);
                break;
            case R.id.dCLA: //1周单买
                selectBuyProduct("", oneTimeWeekData);
                break;

            case R.id.dFZJ: //1年单买
                selectBuyProduct("", oneTimeYearData);
                break;
            case R.id.dfru: //tools周
                selectBuyProduct(toolsWeekId, familyWeekData);
                break;

            case R.id.dGXK:
                selectBuyProduct("", familyWeekData);
                break;
            // With a regular plan selected, buyProduct always receives MembershipManager.modeOne
            // as the product id, so getProductUrl reports pTp and merchType "1" on this path. With
            // no selected plan, the Tools dialog opens instead.
            case R.id.dhxa:
            case R.id.diPW:
                if (selectedPlan != null) { //表示选择了家庭版进行支付
                    buyProduct(MembershipManager.getInstance().modeOne, selectedPlan.getId(), selectedPlan);
                } else { //选择了tools
                    selectBuyProductTools();
                }
                break;
            // Uses the second entry of MembershipManager.links, and needs an array of at least two
            // entries. If the link does not already contain a decoded marker, that marker is put
            // in front of it before it is opened. An empty link is passed to openLink unchanged.
            case R.id.dEhz:
                EventReporter.reportTripleCodes(63, mSource, 1);
                String wenJianresult = "";
                if (MembershipManager.getInstance().links != null && MembershipManager.getInstance().links.length > 1) {
                    wenJianresult = MembershipManager.getInstance().links[1];
                    if (!TextUtils.isEmpty(wenJianresult) && !wenJianresult.contains(StringResolver.decode(new byte[]{}, new byte[]{}))){
                        wenJianresult =  StringResolver.decode(new byte[]{}, new byte[]{}) +  wenJianresult;
                    }
                    ScreenUtil.openLink(this, wenJianresult);
                }
                break;


                case R.id.dEvd: //1个月家庭版
                selectBuyProduct("", familyMonthData);
                break;


            case R.id.delU: //1年家庭版
                selectBuyProduct("", familyYearData);
                break;



            case R.id.dGuh: //1个月单买
                selectBuyProduct("", oneTimeMonthData);
                break;

            case R.id.dcOO: //家庭试用版
                selectBuyProduct("", familyTrialData);
                break;
            // autoRefresh fires the listener installed in initView, which restores purchases
            // through verifySp and ends the refresh animation when the callback returns.
            case R.id.ddCf: //refresh
                if (refreshLayout != null) {
                    refreshLayout.autoRefresh();
                }
                break;
        }
    }

    /**
     * A subscribed user sees only the subscribed layout and its notice text, and no prices are
     * fetched. Otherwise the content is shown and fetchStatus is called asynchronously. Views are
     * only updated later, inside its callbacks.
     */
    final void getPriceData() {
        if (MembershipManager.getInstance().isSubscribed()) {
            contentLayout.setVisibility(View.GONE);
            subscribedLayout.setVisibility(View.VISIBLE);
            setNoSubNotice();
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            subscribedLayout.setVisibility(View.GONE);
            GuideController.getInstance().fetchStatus(new GuideResultCallback() {
                @Override
                public void onResult(Object data) {
                    // Only a PriceBean.Data result is stored and shown. Any other type, including
                    // null, replaces the content with the error frame.
                    if (data instanceof PriceBean.Data) {
                        productBean = (PriceBean.Data) data;
                        setFinalShowData();
                    } else {
                        if (errorFrame != null) {
                            errorFrame.setVisibility(View.VISIBLE);
                            contentLayout.setVisibility(View.GONE);
                        }
                    }
                }

                // A cancel shows the same error frame as a bad result. There is no retry here; the
                // user has to use the refresh control.
                @Override
                public void onCancel(Object data) {
                    if (errorFrame != null) {
                        errorFrame.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    /**
     * 请求支付，并按产品类型上报支付事件
     */
    private void getProductUrl(String productId, Object priceData) {
        // Picks the billing process code for the report: "7" by default and "" when nothing
        // matches. For a String payload it checks decoded markers in order, giving "2", then "3",
        // then "" if a third marker is absent. For a plan object, the trial gives "9"; otherwise
        // the id marker picks a pair that is split by pType: "1" gives 20, 21 or 19, and any other
        // value gives 2 or 3. An id with the third marker but another pType keeps "7".
        String billingProcess = "7";
        if (priceData instanceof String) {
            if (((String) priceData).contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                billingProcess = "2";
            } else if (((String) priceData).contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                billingProcess = "3";
            } else if (!((String) priceData).contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                billingProcess = "";
            }
        } else if (priceData instanceof PriceBean.PriceData) {
            // Reference comparison: only the exact object stored in familyTrialData counts as the
            // trial, not a plan with equal fields.
            if (priceData == familyTrialData) {
                billingProcess = "9";
            } else {
                PriceBean.PriceData trialData = (PriceBean.PriceData) priceData;
                if (trialData.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals("1", trialData.getpType())) {
                        billingProcess = "20";
                    } else {
                        billingProcess = "2";
                    }
                } else if (trialData.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals("1", trialData.getpType())) {
                        billingProcess = "21";
                    } else {
                        billingProcess = "3";
                    }
                } else if (trialData.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                    if (TextUtils.equals("1", trialData.getpType())) {
                        billingProcess = "19";
                    }
                } else {
                    billingProcess = "";
                }
            }
        } else {
            billingProcess = "";
        }
        // Only productId decides these two codes: modeOne gives "1"/"1" and any other id gives
        // "2"/"2". The event is reported before purchase is called, so it is sent even if the
        // purchase then fails.
        String pTp;
        String merchType;
        if (TextUtils.equals(productId, MembershipManager.getInstance().modeOne)) {
            pTp = "1";
            merchType = "1";
        } else {
            pTp = "2";
            merchType = "2";
        }
        EventReporter.reportMixedEvent(billingProcess, mSource, "3", merchType, pTp);
        // The activity is passed as the host for the billing flow, and the last argument is null.
        // Any result of the purchase reaches this screen only through RxBus events handled in
        // subscribeEvents.
        GuideController.getInstance().purchase(PurchaseActivity.this, productId, priceData, null);
    }

    /**
     * Runs verifySp first, so startPayment is only called after restore has returned a result. It
     * is not called if restore cancels. The chosen uid comes from the account dialog in
     * buyProduct, and the payment callbacks ignore their results.
     */
    private void getProductUrlGoogle(PriceBean.PriceData data, String uid) {
        verifySp(new GuideController.GuideStateListener() {
            @Override
            public void onTextReady(String productNameText) {

            }

            // Called from verifySp with the Boolean result of restore. The value is not checked;
            // payment starts whatever it is.
            @Override
            public void onFlagChanged(boolean subscribed) {
                GuideController.getInstance().startPayment(PurchaseActivity.this, "", data, uid, new GuideResultCallback() {
                    @Override
                    public void onResult(Object data) {

                    }

                    @Override
                    public void onCancel(Object data) {

                    }

                });
            }
        });
    }

    /**
     * Picks between two texts depending on whether the notice is hidden, and shows the notice view
     * only when it is not.
     */
    private void setNoSubNotice() {
        if (MembershipManager.getInstance().isNoticeHidden()) {
            noSubNoticeText.setVisibility(View.GONE);
            noSubDetailText.setText(StringResolver.getInstance().getString(926));
        } else {
            noSubNoticeText.setVisibility(View.VISIBLE);
            noSubDetailText.setText(StringResolver.getInstance().getString(929));
        }
    }

    /**
     * Shows all six plan rows first, then shows or hides the Tools rows, and fills prices through
     * setFamilyPriceShow. That call must come before the default selection, because it assigns
     * familyTrialData and writes the price texts that selectBuyProduct reads back. Any exception
     * in this path, including one from setFamilyPriceShow, switches the screen to the error frame.
     */
    private void setPriceShow() {
        try {
            if (productBean == null) {
                return;
            }
            monthPlanLayout.setVisibility(View.VISIBLE);
            yearPlanLayout.setVisibility(View.VISIBLE);
            weekPlanLayout.setVisibility(View.VISIBLE);
            oneTimeWeekLayout.setVisibility(View.VISIBLE);
            oneTimeMonthLayout.setVisibility(View.VISIBLE);
            oneTimeYearLayout.setVisibility(View.VISIBLE);
            // Tools rows are shown only when Tools are enabled, not blocked, and the tools mode is
            // not "1". The same three-part test is repeated below and in setFamilyPriceShow, so a
            // change to it must be made in all places.
            if (MembershipManager.getInstance().isToolsEnabled() && !MembershipManager.getInstance().isToolsBlocked() && !TextUtils.equals(MembershipManager.getInstance().getToolsMode(), "1")) {
                familyPlanLayout.setVisibility(View.VISIBLE);
                familyToolsMonthLayout.setVisibility(View.VISIBLE);
            } else {
                familyPlanLayout.setVisibility(View.GONE);
                familyToolsMonthLayout.setVisibility(View.GONE);
            }
            setProductName();
            setFamilyPriceShow();
            // resetProductStatus clears selectedPlan before calling this method, so a fresh load
            // takes this branch. With Tools available, the Tools year row is selected; otherwise
            // the trial is selected if present, else the family month plan.
            if (selectedPlan == null) {
                if (MembershipManager.getInstance().isToolsEnabled() && !MembershipManager.getInstance().isToolsBlocked() && !TextUtils.equals(MembershipManager.getInstance().getToolsMode(), "1")) {
                    familyPlanLayout.setVisibility(View.VISIBLE);
                    familyToolsMonthLayout.setVisibility(View.VISIBLE);
                    selectBuyProduct(toolsYearId, familyTrialData);
                } else {
                    if (familyTrialData != null) { //这里要判断是否有试用版
                        selectBuyProduct("", familyTrialData);
                    } else {
                        selectBuyProduct("", familyMonthData);
                    }
                }
            } else {
                // Keeps the previous choice's period across reloads by matching decoded id
                // markers. pType "0" maps to the family plans, preferring a shown trial whose id
                // has the same marker; any other pType maps to the one-time plans. When Tools are
                // available, a final call then selects the Tools year row and replaces that
                // choice.
                if (TextUtils.equals(selectedPlan.getpType(), "0")) {
                    if (selectedPlan.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        if (familyTrialData != null && TextUtils.equals(familyTrialData.getShow(), "1") && familyTrialData.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct("", familyTrialData);
                        } else {
                            selectBuyProduct("", familyMonthData);
                        }
                    } else if (selectedPlan.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        if (familyTrialData != null && TextUtils.equals(familyTrialData.getShow(), "1") && familyTrialData.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                            selectBuyProduct("", familyTrialData);
                        } else {
                            selectBuyProduct("", familyYearData);
                        }
                    } else if (selectedPlan.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct("", familyWeekData);
                    }
                } else {
                    if (selectedPlan.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct("", oneTimeMonthData);
                    } else if (selectedPlan.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct("", oneTimeYearData);
                    } else if (selectedPlan.getId().contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        selectBuyProduct("", oneTimeWeekData);
                    }
                }
                if (MembershipManager.getInstance().isToolsEnabled() && !MembershipManager.getInstance().isToolsBlocked() && !TextUtils.equals(MembershipManager.getInstance().getToolsMode(), "1")) {
                    familyPlanLayout.setVisibility(View.VISIBLE);
                    familyToolsMonthLayout.setVisibility(View.VISIBLE);
                    selectBuyProduct(toolsYearId, familyMonthData);
                }
            }
        } catch (Exception e) {
            // Checked because errorFrame is a bound view that may not be present; contentLayout is
            // hidden without the same check.
            if (errorFrame != null) {
                errorFrame.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Called from initView, setPriceShow and setFamilyPriceShow, so the month, year and week
     * labels are rewritten on every load.
     */
    private void setProductName() {
        monthTitleText.setText(StringResolver.getInstance().getString(885));
        yearTitleText.setText(StringResolver.getInstance().getString(881));
        priceLabelText.setText(StringResolver.getInstance().getString(898));
    }


    /**
     * Fills the fixed texts once. It also sets the strike-through on the four old-price views,
     * which setDiscountPrice and setFamilyPriceShow fill later.
     */
    private void initView() {
        titleText.setText(StringResolver.getInstance().getString(1026));
        subHeaderText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        subtitleText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        subNoteText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
        benefitSixText.setText(StringResolver.getInstance().getString(923));
        benefitOneText.setText(StringResolver.getInstance().getString(1265));
        actionText.setText(StringResolver.getInstance().getString(920));

        benefitTwoText.setText(StringResolver.getInstance().getString(933));
        benefitThreeText.setText(StringResolver.getInstance().getString(982));
        benefitFiveText.setText(StringResolver.getInstance().getString(918));
        benefitFourText.setText(StringResolver.getInstance().getString(1282));
        termsLinkText.setText(StringResolver.getInstance().getString(2065));
        // Paint.setFlags replaces the whole flag set, which drops anti-aliasing. That is why
        // setAntiAlias(true) is applied after the underline flag.
        termsLinkText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        termsLinkText.getPaint().setAntiAlias(true);
        actionText.setTextColor(getResources().getColor(R.color.aGC));
        Drawable drawable = getResources().getDrawable(R.drawable.m21unleashed_tracked);
        actionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        noSubNoticeText.setText(StringResolver.getInstance().getString(922));
        setProductName();
        // Each strike-through likewise replaces any other paint flags on these four views.
        yearStrikePriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        monthOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        familyYearOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        familyMonthOldPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // Every pull or autoRefresh runs a purchase restore. The refresh animation is stopped in
        // verifySp's callbacks, on both result and cancel.
        refreshLayout.setOnRefreshListener(refreshLayout -> verifySp(new ActivityPriceListener(this)));
    }


    @Override
    protected int getLayoutId() {
        return R.layout.j6agent_rendered;
    }

    /**
     * Returns null, so BaseActivity receives no page name for this screen.
     */
    @Override
    protected String pageName() {
        return null;
    }

    /**
     * Compares a plan id with the pid of the current user. An empty user pid never matches, and an
     * identical pid always does. If either id has the first decoded marker, they match only when
     * they are equal. Otherwise they match when both contain the same one of three decoded
     * markers, for example both holding the second marker even if their full ids differ.
     */
    private boolean isSameProduct(String productPid) {
        String currentProductId = UserManager.getUser().pid;
        // The user's pid is read without a null check on the user object returned by
        // UserManager.getUser().
        if (TextUtils.isEmpty(currentProductId)) return false;

        if (TextUtils.equals(productPid, currentProductId)) {
            return true;
        }

        // When productPid has this marker and currentProductId also has it, the ids match only if
        // they are equal. The equal case has already returned true above, so this branch yields
        // false in practice.
        if (productPid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            if (currentProductId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                return TextUtils.equals(productPid, currentProductId);
            } else {
                return false;
            }
        }

        // A current pid with the first marker can no longer match, because an equal productPid
        // already returned true above.
        if (currentProductId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }

        // 如果两个都包含特定关键字，视为同一类别
        if (productPid.contains(StringResolver.decode(new byte[]{}, new byte[]{})) &&
                currentProductId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        // Same category rule as above, applied to the second marker pair.
        if (productPid.contains(StringResolver.decode(new byte[]{}, new byte[]{})) &&
                currentProductId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        // Same rule for the third marker pair. If none of the three pairs matches, the method
        // falls through to false.
        if (productPid.contains(StringResolver.decode(new byte[]{}, new byte[]{})) &&
                currentProductId.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }

        return false;
    }

    /**
     * Returns early for a fast repeated tap, for a logged-in user with a subscription error, and
     * for a null plan; a null plan also triggers a price refetch and a toast. Logged-out users go
     * straight to getProductUrl. Logged-in users are routed by whether BillingManager has a first
     * purchase and by the user flags tbu, ubt and bb. Each route ends in one of three ways: a
     * blocking info dialog, a confirm dialog that calls getProductUrl on confirm, or a direct
     * getProductUrl.
     */
    private void buyProduct(String productId, String appId, PriceBean.PriceData priceData) {
        // ClickGuard.isFastClick is checked before anything else, so a rejected tap shows no
        // dialog and reports nothing.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // Sends the user to the subscription-error dialog before any price check. That dialog's
        // confirm opens FamilyMembersActivity.
        if (UserManager.isLoggedIn() && UserManager.hasSubError()) {
            this.showSubErrorDialog();
            return;
        }
        // A null plan means no prices were loaded or no plan was selected. getPriceData runs the
        // whole load again before the toast is shown.
        if (priceData == null) {
            getPriceData();
            ToastUtil.show(ResourceUtil.getString(R.string.no_login_google_text));
            return;
        }

        // Read once here. On the logged-in branches with a purchase, its first f() entry is
        // compared with the plan id in every sub-case.
        Purchase purchase = BillingManager.getInstance().getFirstPurchase();
        if (UserManager.isLoggedIn()) {
            if (purchase != null) {
                // With tbu set, ubt and bb both set buy directly. ubt without bb opens the
                // comparison dialogs. ubt clear opens the account-choice dialog.
                if (UserManager.getUser().tbu) {
                    if (UserManager.getUser().ubt) {
                        if (UserManager.getUser().bb) {
                            // Goes straight to billing, with no dialog and no comparison against
                            // the existing purchase.
                            getProductUrl(productId, priceData);

                        } else {
                            // The four branches cover every combination of two tests: whether the
                            // first f() entry equals the plan id, and whether isSameProduct
                            // matches. Only the two branches where the ids differ let the user
                            // continue to billing, through a confirm dialog.
                            if (TextUtils.equals(purchase.f().get(0) , priceData.getId()) && isSameProduct(priceData.getId())) { //完全一致
                                showUserBuyStatusDialog(StringResolver.getInstance().getString(957) , StringResolver.getInstance().getString(619) , "", true);
                            } else if (TextUtils.equals(purchase.f().get(0) , priceData.getId()) && !isSameProduct(priceData.getId())) {
                                if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                                    showUserBuyStatusDialog(StringResolver.getInstance().getString(955) , StringResolver.getInstance().getString(619) , "" , true);
                                } else if (TextUtils.equals(ConfigKeys.APP_ID + "", UserManager.getUser().app_id)) {
                                    showUserBuyStatusDialog(StringResolver.getInstance().getString(956) , StringResolver.getInstance().getString(619) , "", true);
                                } else {
                                    String productNameOne = StringResolver.getInstance().getString(953);
                                    showUserBuyStatusDialog(StringFormatter.format(productNameOne, UserManager.getUser().app_name) , StringResolver.getInstance().getString(619) , "" , true);
                                }
                            } else if (!TextUtils.equals(purchase.f().get(0) , priceData.getId()) && isSameProduct(priceData.getId())) {
                                // The dialog is shown first and its message set afterwards. The
                                // message formats text 954 with getGoogleSubName of the plan id.
                                InfoDialog infoDialog1 = new InfoDialog(PurchaseActivity.this, "", StringResolver.getInstance().getString(942), StringResolver.getInstance().getString(589), new InfoDialog.InfoCallback() {
                                    @Override
                                    public void onConfirm() {
                                        getProductUrl(productId, priceData);

                                    }

                                    @Override
                                    public void onLinkClick() {
                                    }
                                });
                                infoDialog1.show();
                                String result = StringResolver.getInstance().getString(954);
                                // The message is set after show(), so the dialog appears before
                                // its message text is applied.
                                infoDialog1.setMessage(StringFormatter.format(result, getGoogleSubName(priceData.getId())));
                            } else if (!TextUtils.equals(purchase.f().get(0) , priceData.getId()) && !isSameProduct(priceData.getId())) {
                                InfoDialog infoDialog1 = new InfoDialog(PurchaseActivity.this, "", StringResolver.getInstance().getString(942), StringResolver.getInstance().getString(589), new InfoDialog.InfoCallback() {
                                    @Override
                                    public void onConfirm() {
                                        getProductUrl(productId, priceData);
                                    }

                                    @Override
                                    public void onLinkClick() {
                                    }
                                });
                                infoDialog1.show();
                                if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                                    infoDialog1.setMessage(StringResolver.getInstance().getString(951));
                                } else if (TextUtils.equals(ConfigKeys.APP_ID + "", UserManager.getUser().app_id)) {
                                    infoDialog1.setMessage(StringResolver.getInstance().getString(952));
                                } else {
                                    String productNameOne = StringResolver.getInstance().getString(959);
                                    infoDialog1.setMessage(StringFormatter.format(productNameOne, UserManager.getUser().app_name));
                                }
                            }
                        }

                    } else {
                        // The dialog offers brand_mail and email as the two choices. Primary pays
                        // under uid and secondary under brand_uid, both through
                        // getProductUrlGoogle, which skips getProductUrl and its event report.
                        String content = StringResolver.getInstance().getString(960);
                        ThreeButtonDialog dialog = new ThreeButtonDialog(PurchaseActivity.this, "", UserManager.getUser().brand_mail, UserManager.getUser().email, StringResolver.getInstance().getString(589), new ThreeButtonDialog.OnButtonClickListener() {
                            @Override
                            public void onPrimary() {
                                // Reads uid when the button is pressed, not when the dialog is
                                // built.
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
                        dialog.show();
                        dialog.showNotice(content);
                    }
                } else {
                    // Without tbu, ubt set gives the same four-way comparison as above; ubt clear
                    // buys directly.
                    if (UserManager.getUser().ubt) {
                        if (TextUtils.equals(purchase.f().get(0) , priceData.getId()) && isSameProduct(priceData.getId())) { //完全一致
                            showUserBuyStatusDialog(StringResolver.getInstance().getString(957) , StringResolver.getInstance().getString(619) , "" , true);
                        } else if (TextUtils.equals(purchase.f().get(0) , priceData.getId()) && !isSameProduct(priceData.getId())) {
                            if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                                showUserBuyStatusDialog(StringResolver.getInstance().getString(955) , StringResolver.getInstance().getString(619) , "" , true);
                            } else if (TextUtils.equals(ConfigKeys.APP_ID + "", UserManager.getUser().app_id)) {
                                showUserBuyStatusDialog(StringResolver.getInstance().getString(956) , StringResolver.getInstance().getString(619) , "", true);
                            } else {
                                String result = StringResolver.getInstance().getString(953);
                                showUserBuyStatusDialog(StringFormatter.format(result, UserManager.getUser().app_name) , StringResolver.getInstance().getString(619) , "" , true);
                            }
                        } else if (!TextUtils.equals(purchase.f().get(0) , priceData.getId()) && isSameProduct(priceData.getId())) {
                            InfoDialog infoDialog1 = new InfoDialog(PurchaseActivity.this, "", StringResolver.getInstance().getString(942), StringResolver.getInstance().getString(589), new InfoDialog.InfoCallback() {
                                @Override
                                public void onConfirm() {
                                    getProductUrl(productId, priceData);
                                }

                                @Override
                                public void onLinkClick() {
                                }
                            });
                            infoDialog1.show();
                            String result = StringResolver.getInstance().getString(954);
                            infoDialog1.setMessage(StringFormatter.format(result, getGoogleSubName(priceData.getId())));
                        } else if (!TextUtils.equals(purchase.f().get(0) , priceData.getId()) && !isSameProduct(priceData.getId())) {
                            InfoDialog infoDialog1 = new InfoDialog(PurchaseActivity.this, "", StringResolver.getInstance().getString(942), StringResolver.getInstance().getString(589), new InfoDialog.InfoCallback() {
                                @Override
                                public void onConfirm() {
                                    getProductUrl(productId, priceData);
                                }

                                @Override
                                public void onLinkClick() {
                                }
                            });
                            infoDialog1.show();
                            if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                                infoDialog1.setMessage(StringResolver.getInstance().getString(951));
                            } else if (TextUtils.equals(ConfigKeys.APP_ID + "", UserManager.getUser().app_id)) {
                                infoDialog1.setMessage(StringResolver.getInstance().getString(952));
                            } else {
                                String result = StringResolver.getInstance().getString(959);
                                infoDialog1.setMessage(StringFormatter.format(result, UserManager.getUser().app_name));
                            }
                        }
                    } else {
                        // With tbu and ubt both clear, billing starts even though a purchase
                        // already exists.
                        getProductUrl(productId, priceData);
                    }
                }
            } else {
                // With no purchase on record, ubt set always ends in an information dialog and
                // never reaches billing. isSameProduct, then shelf "1", then a matching app id
                // pick its message.
                if (UserManager.getUser().ubt) {
                    if (isSameProduct(priceData.getId())) {
                        showUserBuyStatusDialog(StringResolver.getInstance().getString(957) , StringResolver.getInstance().getString(619) , "" , true);
                    } else if (TextUtils.equals(UserManager.getUser().shelf, "1")) {
                        showUserBuyStatusDialog(StringResolver.getInstance().getString(961) , StringResolver.getInstance().getString(619) , "" , true);
                    } else if (TextUtils.equals(ConfigKeys.APP_ID + "", UserManager.getUser().app_id)) {
                        String product = "";
                        // The link text is empty here and needLink is true, so the dialog hides
                        // its link anyway.
                        showUserBuyStatusDialog(StringFormatter.format(StringResolver.getInstance().getString(962), getGoogleSubName(priceData.getId())) , StringResolver.getInstance().getString(619) , product , true);
                    } else {
                        String result = StringResolver.getInstance().getString(963);
                        showUserBuyStatusDialog(StringFormatter.format(result, getGoogleSubName(priceData.getId()), UserManager.getUser().app_name) , StringResolver.getInstance().getString(619) , "" , true);

                    }
                } else {
                    getProductUrl(productId, priceData);
                }
            }
        } else {
            // A user who is not logged in skips all purchase checks and goes straight to billing.
            getProductUrl(productId, priceData);
        }
    }

    /**
     * Builds an information dialog whose buttons do nothing, shows it, then sets the message.
     * needLink true hides the link, and every caller here passes true.
     */
    private void showUserBuyStatusDialog(String contentText, String title, String linkText, boolean needLink) {
        InfoDialog infoDialog1 = new InfoDialog(PurchaseActivity.this, "", title, linkText, new InfoDialog.InfoCallback() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onLinkClick() {
            }
        });
        infoDialog1.show();
        infoDialog1.setMessage(contentText);
        if (needLink) {
            infoDialog1.hideLink();
        }
    }

    /**
     * Maps a product id to a decoded display label. An empty id gives "". Whether the id contains
     * the first decoded marker picks one of two groups, and each group tries three markers in
     * order. If none of them match, the result is "".
     */
    private String getGoogleSubName(String pid) {
        if (TextUtils.isEmpty(pid)) {
            return "";
        }
        String reday = "";
        if (pid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            if (pid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                reday = StringResolver.decode(new byte[]{}, new byte[]{});
            } else if (pid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                reday = StringResolver.decode(new byte[]{}, new byte[]{});
            } else if (pid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                reday = StringResolver.decode(new byte[]{}, new byte[]{});
            }
        } else {
            if (pid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                reday = StringResolver.decode(new byte[]{}, new byte[]{});
            } else if (pid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                reday = StringResolver.decode(new byte[]{}, new byte[]{});
            } else if (pid.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                reday = StringResolver.decode(new byte[]{}, new byte[]{});
            }
        }
        return reday;
    }

    /**
     * Confirm opens FamilyMembersActivity with mSource as a string, and cancel does nothing.
     */
    private void showSubErrorDialog() {
        new TipDialog(this, new TipDialog.Listener() {
            @Override
            public void onConfirm() {
                FamilyMembersActivity.startActivity(PurchaseActivity.this, String.valueOf(mSource));
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }


    /**
     * Events are observed on the main thread because both branches touch views. A DataChangedEvent
     * restores silently with no listener. A RefreshEvent goes through the refresh listener, which
     * restores with an ActivityPriceListener.
     */
    @Override
    protected Subscription subscribeEvents() {
        return RxBus.getDefault().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<Object>() {
                    @Override
                    public void call(Object event) {
                        if (event instanceof DataChangedEvent) {
                            verifySp(null);
                        } else if (event instanceof RefreshEvent) {
                            // Unlike the click handler, this does not check refreshLayout for
                            // null.
                            refreshLayout.autoRefresh();
                        }
                    }
                })
                .subscribe(RxBus.defaultHandler());
    }

    /**
     * Sets the four icons from numeric ids defined by IconImageView; the last three share one id.
     */
    @Override
    public void setViewText() {
        topIconView.setMyImageDrawable(83);
        secondIconView.setMyImageDrawable(373);
        thirdIconView.setMyImageDrawable(373);
        fourthIconView.setMyImageDrawable(373);

    }


    /**
     * A null data object leaves the previous plan fields in place. Otherwise all six fields are
     * replaced, and any getter may return null, which later checks handle.
     */
    private void setProductValue(PriceBean.Data data) {
        if (data == null) {
            return;
        }

        oneTimeWeekData = data.getOneTimeFamilyWeek();
        oneTimeMonthData = data.getOneTimeFamilyMonth();
        oneTimeYearData = data.getOneTimeFamilyYear();

        familyWeekData = data.getFamilyWeek();
        familyMonthData = data.getFamilyMonth();
        familyYearData = data.getFamilyYear();
    }

    /**
     * Built by setFamilyPriceShow from the trial's regular price plus a decoded suffix.
     * selectBuyProduct formats it into the note when the trial is picked. It keeps its previous
     * value if no trial name matches.
     */
    String indTrailOldPrice = "";

    /**
     * Fills the Tools rows from MembershipManager's price snapshot and the regular and one-time
     * rows from the plan fields. It also sets up the trial row and hides rows named in
     * hiddenProducts. It must run after setProductValue, because it reads the six plan fields
     * without reloading them.
     */
    private void setFamilyPriceShow() {
        if (productBean == null) {
            return;
        }

        PriceBean.PriceData2 snapshotData = MembershipManager.getInstance().getPriceData();

        String trialPrice = "";
        String trialOldPrice = "";
        // The Tools prices are only written when their parts are all non-empty. Otherwise the
        // views keep their earlier text.
        if (snapshotData != null && snapshotData.fm != null) {
            familyYearTip.setText(StringResolver.getInstance().getString(881));
            if (!TextUtils.isEmpty(snapshotData.fy.d1) && !TextUtils.isEmpty(snapshotData.fy.h1) && !TextUtils.isEmpty(snapshotData.fy.y1)) {
                familyYearNowPriceText.setText(snapshotData.fy.d1 + snapshotData.fy.h2);
                familyYearOldPriceText.setText(snapshotData.fy.d1 + snapshotData.fy.y1);
            }

            familyMonthTitleText.setText(StringResolver.getInstance().getString(885));
            if (!TextUtils.isEmpty(snapshotData.fm.d1) && !TextUtils.isEmpty(snapshotData.fm.h2) && !TextUtils.isEmpty(snapshotData.fm.y1)) {
                familyMonthNowPriceText.setText(snapshotData.fm.d1 + snapshotData.fm.h2);
                familyMonthOldPriceText.setText(snapshotData.fm.d1 + snapshotData.fm.y1);
            }

            weekTitleText.setText(StringResolver.getInstance().getString(898));
            if (snapshotData != null && snapshotData.fw != null) {
                if (!TextUtils.isEmpty(snapshotData.fw.d1) && !TextUtils.isEmpty(snapshotData.fw.h2) && !TextUtils.isEmpty(snapshotData.fw.y1)) {
                    familyWeekNowPriceText.setText(snapshotData.fw.d1 + snapshotData.fw.h2);
                    familyWeekOldPriceText.setText(snapshotData.fw.d1 + snapshotData.fw.y1);
                }
            }

            familyLinkText.setText(StringResolver.decode(new byte[]{}, new byte[]{}));
            familyLinkText.setBackground(getResources().getDrawable(R.drawable.f22topic_underline));

            familyBadgeText.setText("");
            familyBadgeText.setBackground(null);
        }
        setProductName();
        // The presence of the one-time year plan alone decides whether all three one-time rows are
        // filled or all three are hidden.
        if (oneTimeYearPriceText != null && oneTimeYearData != null) {
            oneTimeYearPriceText.setText(oneTimeYearData.getPrice());
            oneTimeMonthPriceText.setText(oneTimeMonthData.getPrice());
            oneTimeWeekPriceText.setText(oneTimeWeekData.getPrice());
        } else {
            oneTimeMonthLayout.setVisibility(View.GONE);
            oneTimeWeekLayout.setVisibility(View.GONE);
            oneTimeYearLayout.setVisibility(View.GONE);
        }
        // The week plan gates the whole family block. setDiscountPrice gets the week price as its
        // base and the month or year price to compare against it.
        if (familyWeekData != null) {
            if (weekPriceText != null) {
                weekPriceText.setText(familyWeekData.getPrice());
            }
            if (monthPriceText != null) {
                monthPriceText.setText(familyMonthData.getPrice());
                setDiscountPrice(StringResolver.decode(new byte[]{}, new byte[]{}), familyWeekData.getPrice(), familyMonthData.getPrice());
            }
            if (yearPriceText != null) {
                yearPriceText.setText(familyYearData.getPrice());
                setDiscountPrice(StringResolver.decode(new byte[]{}, new byte[]{}), familyWeekData.getPrice(), familyYearData.getPrice());
            }
            // The trial object comes from productBean directly, not from a field set in
            // setProductValue, and its show flag must be "1" for the trial row to appear.
            PriceBean.PriceData trialData = productBean.getFamilyTrial();
            if (TextUtils.equals("1", trialData.getShow())) {
                if (!TextUtils.isEmpty(trialData.getCntNew())) {
                    // The cntNew text holds the trial price and its old price split by "##". For
                    // example, "1.99##9.99" gives "1.99" and "9.99". Text without "##" throws on
                    // index 1, and setPriceShow catches that and shows the error frame.
                    trialPrice = trialData.getCntNew().split("##")[0];
                    trialOldPrice = trialData.getCntNew().split("##")[1];
                }
                trialLayout.setVisibility(View.VISIBLE);
                // 试用类型按名称的哈希值和内容匹配
                String trialName = trialData.getName();
                // A branch is taken only when both the hash and equals match the trial name. The
                // matching regular row is hidden so the same period is not offered twice, and that
                // row's price is kept for the trial note.
                int trialNameHash = trialName.hashCode();
                if (trialNameHash == 3645428 && trialName.equals("")) {
                    weekPlanLayout.setVisibility(View.GONE);
                    indTrailOldPrice = familyWeekData.getPrice() + StringResolver.decode(new byte[]{}, new byte[]{});
                } else if (trialNameHash == 104080000 && trialName.equals("month")) {
                    monthPlanLayout.setVisibility(View.GONE);
                    indTrailOldPrice = familyMonthData.getPrice() + StringResolver.decode(new byte[]{}, new byte[]{});
                    trialLabelText.setText(StringResolver.getInstance().getString(885));
                } else if (trialNameHash == 3704893 && trialName.equals("year")) {
                    yearPlanLayout.setVisibility(View.GONE);
                    indTrailOldPrice = familyYearData.getPrice() + StringResolver.decode(new byte[]{}, new byte[]{});
                    trialLabelText.setText(StringResolver.getInstance().getString(881));
                }
                // Set only here, after the trial row is built. selectBuyProduct and getProductUrl
                // then find the trial by reference.
                this.familyTrialData = trialData;
                trialPriceText.setText(trialPrice);
                trialOldPriceText.setText(StringResolver.decode(new byte[]{}, new byte[]{}) + " " + trialOldPrice);
            } else {
                trialLayout.setVisibility(View.GONE);
                monthPlanLayout.setVisibility(View.VISIBLE);
                yearPlanLayout.setVisibility(View.VISIBLE);
                weekPlanLayout.setVisibility(View.VISIBLE);
            }
        }
        // Runs only when Tools are available. Any hiddenProducts entry that contains a decoded
        // marker hides the trial. An entry that equals one of three decoded names hides both the
        // family and one-time rows of that period.
        if (MembershipManager.getInstance().isToolsEnabled() && !MembershipManager.getInstance().isToolsBlocked() && !TextUtils.equals(MembershipManager.getInstance().getToolsMode(), "1")) {
            String[] array = MembershipManager.getInstance().hiddenProducts;
            if (array != null && array.length > 0) {
                for (String s : array) {
                    if (s.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        trialLayout.setVisibility(View.GONE);
                    }
                    if (TextUtils.equals(s, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        oneTimeYearLayout.setVisibility(View.GONE);
                        yearPlanLayout.setVisibility(View.GONE);
                    } else if (TextUtils.equals(s, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        oneTimeMonthLayout.setVisibility(View.GONE);
                        monthPlanLayout.setVisibility(View.GONE);
                    } else if (TextUtils.equals(s, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                        oneTimeWeekLayout.setVisibility(View.GONE);
                        weekPlanLayout.setVisibility(View.GONE);
                    }
                }

            }
        }
    }

    /**
     * Asks GuideController to restore purchases and always stops the refresh animation on both
     * outcomes. Only a result reaches the listener, so a cancel never calls onFlagChanged.
     */
    private void verifySp(GuideController.GuideStateListener listener) {
        GuideController.getInstance().restore(new GuideResultCallback() {
            @Override
            public void onResult(Object data) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (listener != null) {
                    // The result is cast to boolean, so restore has to deliver a Boolean here; any
                    // other type would throw at this cast.
                    listener.onFlagChanged((boolean) data);
                }
            }

            @Override
            public void onCancel(Object data) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }

        });
    }

    /**
     * Brings back the content and hides the error and subscribed views before redrawing. That way
     * a reload after an error or a cancel shows prices again.
     */
    private void setFinalShowData() {
        if (errorFrame != null) {
            errorFrame.setVisibility(View.GONE);
            contentLayout.setVisibility(View.VISIBLE);
        }
        subscribedLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        resetProductStatus();
    }

    /**
     * Computes a per-day figure from the week price and scales it to 30 or 365 days for the
     * strike-through text and a discount percent. Example: a week of 7.00 gives 1.00 a day, 30.00
     * a month and 365.00 a year. A year price of 99.99 then gives 1 − 99.99/365 ≈ 0.726, which the
     * default percent format shows as "-73%". The decoded type marker decides which views are
     * written.
     */
    private void setDiscountPrice(String productType, String currentPrice, String comparePrice) {
        try {
            String symbol = ResourceUtil.getCurrencySymbol(currentPrice);
            double currentPriceDouble = ResourceUtil.parsePrice(currentPrice);
            // Despite the variable name, this is the price of one day: the week price divided by
            // 7.
            double weekPrice = currentPriceDouble / 7;
            double yearPrice = weekPrice * 365;
            double monthPrice = weekPrice * 30;
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String monthPriceNew = decimalFormat.format(monthPrice);
            String yearPriceNew = decimalFormat.format(yearPrice);
            NumberFormat percent = NumberFormat.getPercentInstance();

            if (TextUtils.equals(productType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                yearStrikePriceText.setText(symbol + yearPriceNew);
                String percentString;
                // A year price above the computed 365-day amount gives a negative fraction, which
                // is shown after the "-" sign as well.
                percentString = percent.format(1 - ResourceUtil.parsePrice(comparePrice) / (yearPrice));
                yearDiscountText.setText("-" + percentString);
            } else if (TextUtils.equals(productType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                monthOldPriceText.setText(symbol + monthPriceNew);
                String percentString;
                percentString = percent.format(1 - ResourceUtil.parsePrice(comparePrice) / (monthPrice));
                monthDiscountText.setText("-" + percentString);
            } else if (TextUtils.equals(productType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                trialOldPriceText.setText(symbol + monthPriceNew);
            } else if (TextUtils.equals(productType, StringResolver.decode(new byte[]{}, new byte[]{}))) {
                trialOldPriceText.setText(symbol + yearPriceNew);
            }
        } catch (Exception e) {
            // Any parse or format failure is swallowed, so the old-price and discount views keep
            // whatever text they already had.
            System.out.println();
        }
    }

    /**
     * Maps selectedToolsType to an event and a refer code: "1" reports 38 with refer "1", "0"
     * reports 39 with refer "2", and anything else gives refer "". selectBuyProduct only writes
     * "3", "2" or "7", so after a Tools selection no event is reported and refer is "".
     */
    private void selectBuyProductTools() {
        String refer = "1";
        if (TextUtils.equals(selectedToolsType, "1")) {
            EventReporter.reportTripleCodes(38, mSource, 1);
        } else if (TextUtils.equals(selectedToolsType, "0")) {
            EventReporter.reportTripleCodes(39, mSource, 1);
            refer = "2";
        } else {
            refer = "";
        }


        // The tag was written by selectBuyProduct for the chosen Tools row. It is null if no Tools
        // row has ever been chosen.
        String tiInfo = (String) selectedProductText.getTag();

        GifConfirmDialog tips = new GifConfirmDialog(PurchaseActivity.this, new GifConfirmDialog.GifConfirmCallback() {

            @Override
            public void onConfirm() {
                // Uses the installed Tools app when present. Otherwise it builds a link from the
                // Tools app info and opens it externally, and does nothing if that info is null.
                if (ShareHelper.isAppInstalled(PurchaseActivity.this, ShareHelper.getBundleId())) {
                    ShareHelper.shareCode(PurchaseActivity.this, selectedToolsType, 0);
                } else {
                    UserInfo data = MembershipManager.getInstance().getToolsApp();
                    if (data != null) {
                        // The startup flag is cleared before the app hands off to the external
                        // link.
                        App.isStartupReady = false;
                        String url = AppHelper.buildShareMessage(data.l3, data.bundleid, "2", data.l2, selectedToolsType, 0);
                        PathUtils.openUrlExternally(PurchaseActivity.this, url);
                    }
                }

            }

            @Override
            public void close() {

            }
        }, refer, tiInfo);

        tips.show();
    }

    /**
     * Returns only when both the product id and the plan are missing. Otherwise it clears every
     * highlight, then highlights the chosen row and updates the note and the selected-price label.
     * Tools ids are tested before the plan references, so a Tools id wins even when a plan object
     * is passed with it.
     */
    private void selectBuyProduct(String productId, PriceBean.PriceData priceData) {
        if (TextUtils.isEmpty(productId) && priceData == null) {
            return;
        }

        // 清除所有选中态
        oneTimeWeekLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        // Every row is reset first so that exactly one highlighted row remains after the branch
        // below.
        oneTimeMonthLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        oneTimeYearLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        trialLayout.setBackgroundResource(R.drawable.u20chunk_smartly);

        monthPlanLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        familyPlanLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        familyToolsMonthLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        toolsWeekLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        weekPlanLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        yearPlanLayout.setBackgroundResource(R.drawable.u20chunk_smartly);
        trialFrame.setBackgroundResource(R.drawable.h5loading_notify);
        monthDiscountText.setBackgroundResource(R.drawable.h5loading_notify);
        yearDiscountText.setBackgroundResource(R.drawable.h5loading_notify);

        // Tools 相关处理
        if (TextUtils.equals(productId, toolsId) || TextUtils.equals(productId, toolsYearId) || TextUtils.equals(productId, toolsWeekId)) {
            // For any Tools id, the tag frame is hidden and the Tools frame is shown; the specific
            // branch below may then change either visibility.
            toolsTagFrame.setVisibility(View.INVISIBLE);
            toolsFrame.setVisibility(View.VISIBLE);

        }


        // Set for every choice. The three Tools branches below set it back to null when their
        // snapshot data exists, which routes the purchase button to selectBuyProductTools.
        selectedPlan = priceData;

        noteText.setTextColor(getResources().getColor(R.color.aCc));
        noteText.setVisibility(View.VISIBLE);
        noteText.setText("* " + StringResolver.getInstance().getString(925));
        String price = "";

        if (TextUtils.equals(productId, toolsId)) { //tools
            // The Tools month choice sets the type "3". When fm has a t1 text, the note is
            // highlighted and the first comma-separated part of t1 goes into trialTagText's tag
            // for the label step at the end.
            selectedToolsType = "3";
            PriceBean.PriceData2 data2 = MembershipManager.getInstance().getPriceData();
            if (data2 != null && data2.fm != null) {
                selectedPlan = null;
                toolsFrame.setVisibility(TextUtils.isEmpty(data2.fm.t1) ? View.INVISIBLE : View.VISIBLE);
                toolsFrame.setBackgroundResource(R.drawable.a8glared_player);
                familyToolsMonthLayout.setBackgroundResource(R.drawable.o23group_timestamp);
                price = data2.fm.d1 + data2.fm.h1;
                if (!TextUtils.isEmpty(data2.fm.t1)) {
                    noteText.setTextColor(getResources().getColor(R.color.aKj));
                    String needColorStr = StringResolver.getInstance().getString(1143);
                    SpannableString spannableString = SpanUtil.highlight(getResources().getColor(R.color.aCc), "* " + data2.fm.t1 + StringResolver.getInstance().getString(1143), needColorStr);
                    noteText.setText(spannableString);
                    String trialName = data2.fm.t1;
                    // For example, a t1 of "3 days,then" stores "3 days" as the tag.
                    String[] resresult = trialName.split(",");
                    if (resresult != null && resresult.length > 0) {
                        trialTagText.setTag(resresult[0]);
                    }
                }
                // This tag is the text selectBuyProductTools passes to its dialog, made of a
                // decoded prefix and t1.
                selectedProductText.setTag(StringResolver.decode(new byte[]{}, new byte[]{}) + data2.fm.t1);
            }
        } else if (TextUtils.equals(productId, toolsYearId)) { //tools

            // The Tools year choice sets the type "2" and stores a decoded prefix plus the price,
            // not t1, in the dialog tag.
            selectedToolsType = "2";
            PriceBean.PriceData2 data2 = MembershipManager.getInstance().getPriceData();
            if (data2 != null && data2.fy != null) {
                toolsTagFrame.setVisibility(TextUtils.isEmpty(data2.fy.t1) ? View.INVISIBLE : View.VISIBLE);
                selectedPlan = null;
                familyPlanLayout.setBackgroundResource(R.drawable.o23group_timestamp);
                price = data2.fy.d1 + data2.fy.h2;
                if (!TextUtils.isEmpty(data2.fy.t1)) {
                    noteText.setTextColor(getResources().getColor(R.color.aKj));
                    String needColorStr = StringResolver.getInstance().getString(1143);
                    SpannableString spannableString = SpanUtil.highlight(getResources().getColor(R.color.aCc), "* " + data2.fy.t1 + StringResolver.getInstance().getString(1143), needColorStr);
                    noteText.setText(spannableString);
                }
                selectedProductText.setTag(StringResolver.decode(new byte[]{}, new byte[]{}) + price);
            }
        } else if (TextUtils.equals(productId, toolsWeekId)) { //tools

            selectedToolsType = "7";
            PriceBean.PriceData2 data2 = MembershipManager.getInstance().getPriceData();
            if (data2 != null && data2.fw != null) {
                selectedPlan = null;
                toolsWeekLayout.setBackgroundResource(R.drawable.o23group_timestamp);
                price = data2.fw.d1 + data2.fw.h1;
                if (!TextUtils.isEmpty(data2.fw.t1)) {
                    noteText.setTextColor(getResources().getColor(R.color.aKj));
                    String needColorStr = StringResolver.getInstance().getString(1143);
                    SpannableString spannableString = SpanUtil.highlight(getResources().getColor(R.color.aCc), "* " + data2.fw.t1 + StringResolver.getInstance().getString(1143), needColorStr);
                    noteText.setText(spannableString);
                    String trialName = data2.fw.t1;
                    String[] resresult = trialName.split(",");
                    if (resresult != null && resresult.length > 0) {
                        trialTagText.setTag(resresult[0]);
                    }
                }
                selectedProductText.setTag(StringResolver.decode(new byte[]{}, new byte[]{}) + price);
            }
        } else if (priceData == familyTrialData) {
            // Formats the trial note from indTrailOldPrice, so setFamilyPriceShow must have built
            // that value first.
            noteText.setTextColor(getResources().getColor(R.color.aKj));
            trialFrame.setBackgroundResource(R.drawable.a8glared_player);
            trialLayout.setBackgroundResource(R.drawable.o23group_timestamp);
            String needColorStr = StringResolver.getInstance().getString(1143);
            SpannableString spannableString = SpanUtil.highlight(getResources().getColor(R.color.aCc), StringFormatter.format(StringResolver.getInstance().getString(1142), indTrailOldPrice), needColorStr);
            noteText.setText(spannableString);
            // Regular plan prices are read back from the texts setFamilyPriceShow wrote. Selecting
            // before prices are filled gives an empty price.
            price = trialPriceText.getText().toString();
        } else if (priceData == familyMonthData) {
            monthDiscountText.setBackgroundResource(R.drawable.a8glared_player);
            monthPlanLayout.setBackgroundResource(R.drawable.o23group_timestamp);
            price = monthPriceText.getText().toString();
        } else if (priceData == familyYearData) {
            yearDiscountText.setBackgroundResource(R.drawable.a8glared_player);
            yearPlanLayout.setBackgroundResource(R.drawable.o23group_timestamp);
            price = yearPriceText.getText().toString();
        } else if (priceData == familyWeekData) {
            weekPlanLayout.setBackgroundResource(R.drawable.o23group_timestamp);
            price = weekPriceText.getText().toString();
        } else if (priceData == oneTimeWeekData) {
            // One-time plans hide the note but keep its space in the layout, because they use
            // INVISIBLE rather than GONE.
            noteText.setVisibility(View.INVISIBLE);
            oneTimeWeekLayout.setBackgroundResource(R.drawable.o23group_timestamp);
            price = oneTimeWeekPriceText.getText().toString();
        } else if (priceData == oneTimeMonthData) {
            noteText.setVisibility(View.INVISIBLE);
            oneTimeMonthLayout.setBackgroundResource(R.drawable.o23group_timestamp);
            price = oneTimeMonthPriceText.getText().toString();
        } else if (priceData == oneTimeYearData) {
            noteText.setVisibility(View.INVISIBLE);
            oneTimeYearLayout.setBackgroundResource(R.drawable.o23group_timestamp);
            price = oneTimeYearPriceText.getText().toString();
        }
        // A tag left by a Tools selection is used exactly once. The price goes alone into the
        // selected label, the tag minus the price text goes into trialTagText, and then the tag is
        // cleared.
        String tag = (String) trialTagText.getTag();
        if (!TextUtils.isEmpty(tag)) {
            selectedProductText.setText(price);
            // Example: a tag of "$1.99 first month" with a price of "$1.99" leaves " first month".
            tag = tag.replace(price,"");
            trialTagText.setText(tag);
            trialTagText.setTag("");
        } else {
            // Without a tag, the label gets text 1144 plus the price, and the trial tag text is
            // emptied.
            String addText = StringResolver.getInstance().getString(1144) + " " + price;
            selectedProductText.setText(addText);
            trialTagText.setText("");
        }

    }

    /**
     * Clears selectedPlan before redrawing, so setPriceShow always takes its default-selection
     * branch after each fresh price load.
     */
    private void resetProductStatus() {
        selectedPlan = null;
        setProductValue(productBean);
        setPriceShow();
    }
}
