/*
 * Shows a paywall with personal and family week, month and year plans and turns a tap on a plan
 * into a purchase, a redirect or an explanatory dialog. getPriceData asks GuideController for
 * prices asynchronously, stores the six SkuDetails, writes the price labels and then hides the row
 * of the plan already held. Taps go through onViewClick to buyProduct, which weighs login state,
 * BillingManager's first purchase and UserManager's user flags before calling getProductUrl or
 * getProductUrlGoogle, or showing a dialog. Pull-to-refresh and getProductUrlGoogle both go
 * through verifySp, which restores purchases and then redraws the hidden rows. The close button
 * and finishThisPage return RESULT_OK to whoever called startActivity.
 */
package com.evnenex.dol.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.evnenex.dol.R;
import com.evnenex.dol.base.BaseActivity;
import com.evnenex.dol.billing.BillingManager;
import com.evnenex.dol.billing.GuideController;
import com.evnenex.dol.billing.GuideResultCallback;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.data.bean.PriceBean;
import com.evnenex.dol.ui.dialogs.InfoDialog;
import com.evnenex.dol.ui.dialogs.TipDialog;
import com.evnenex.dol.ui.dialogs.ThreeButtonDialog;
import com.evnenex.dol.ui.dialogs.ChoiceDialog;
import com.evnenex.dol.util.StringResolver;
import com.evnenex.dol.util.StringFormatter;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.ToastUtil;
import com.evnenex.dol.util.ActivityLauncher;
import com.evnenex.dol.util.ResourceUtil;

import java.util.List;

public class SubscriptionActivity2 extends BaseActivity {

    /**
     * Bound to the same id as the RESULT_OK close case in onViewClick, unlike dCHc, which finishes
     * without setting a result.
     */
    @BindView(R.id.dDrp)
    TextView closeText;

    /**
     * Pulling starts verifySp; both of its callbacks call finishRefresh, so the spinner stops
     * whether the restore succeeds or is cancelled.
     */
    @BindView(R.id.dGme)
    SmartRefreshLayout refreshLayout;

    /**
     * Each plan has a clickable row and a price label. setBtnSelect swaps the row backgrounds, and
     * setLocalSubStatus toggles their visibility.
     */
    @BindView(R.id.dbuZ)
    LinearLayout personalMonthLayout;
    @BindView(R.id.dAKw)
    TextView personalMonthPrice;
    @BindView(R.id.dAKX)
    TextView personalWeekPrice;
    @BindView(R.id.dAKk)
    TextView personalYearPrice;
    @BindView(R.id.dbuy)
    LinearLayout personalWeekLayout;
    @BindView(R.id.dbUT)
    LinearLayout personalYearLayout;

    /**
     * Family plan rows and labels, handled exactly like the personal ones but filled by
     * setFamilyPriceShow.
     */
    @BindView(R.id.dCIc)
    LinearLayout familyMonthLayout;
    @BindView(R.id.dIfy)
    TextView familyMonthPrice;
    @BindView(R.id.dIgr)
    TextView familyWeekPrice;
    @BindView(R.id.dIFo)
    TextView familyYearPrice;
    @BindView(R.id.dAJk)
    LinearLayout familyWeekLayout;
    @BindView(R.id.dCit)
    LinearLayout familyYearLayout;

    /**
     * Static texts filled in setViewText. hintText is also a click target that leads to cancelSub.
     */
    @BindView(R.id.dfzd)
    TextView footerText;
    @BindView(R.id.dhJf)
    TextView noteText;
    @BindView(R.id.dFsr)
    TextView titleText;
    @BindView(R.id.dHMz)
    TextView subtitleText;
    @BindView(R.id.diAa)
    TextView hintText;

    /**
     * Read from the launch intent with a default of 1. Its only use is to be passed, as a string,
     * to FamilyMembersActivity from showSubErrorDialog.
     */
    private int mSource;

    /**
     * Plan products, null until getPriceData's callback has run. buyProduct treats null as "prices
     * not loaded yet", and setBtnSelect matches against these by object identity.
     */
    private SkuDetails personalWeekId;
    private SkuDetails personalMonthId;
    private SkuDetails personalYearId;
    private SkuDetails familyWeekId;
    private SkuDetails familyMonthId;
    private SkuDetails familyYearId;

    /**
     * Opens the page for a result with request code 100. The caller's onActivityResult gets
     * RESULT_OK from the close button or from finishThisPage.
     */
    public static void startActivity(final Activity activity, final int source) {
        Intent intent = new Intent(activity, SubscriptionActivity2.class);
        // The extra key is built with the same StringResolver.resolve arguments that onCreate uses
        // to read it back, so the two must stay in step.
        intent.putExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), source);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.f0indicator_forecasts;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // initView and getPriceData come after super.onCreate because both touch the bound views,
        // refreshLayout and the price labels.
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Falls back to 1 when the launcher did not pass the extra.
        mSource = intent.getIntExtra(StringResolver.resolve(new byte[]{}, new byte[]{}), 1);
        initView();
        getPriceData();
    }

    @Override
    protected void setViewText() {
        // Every label comes from StringResolver by numeric id, so changing a text means changing
        // the resource behind that id, not this code.
        titleText.setText(StringResolver.getInstance().getString(1027));
        subtitleText.setText(StringResolver.getInstance().getString(1026));
        footerText.setText(StringResolver.getInstance().getString(1058));
        noteText.setText(StringResolver.getInstance().getString(1028));
        hintText.setText(StringResolver.getInstance().getString(1053));
        closeText.setText(StringResolver.getInstance().getString(1086));
    }

    @Override
    protected String pageName() {
        return null;
    }

    private void initView() {
        // A pull re-runs the purchase restore with a PricePageListener built on this activity.
        refreshLayout.setOnRefreshListener(layout -> verifySp(new PricePageListener(this)));
    }

    /**
     * Loads prices asynchronously and applies them only on a result. A cancel leaves the six
     * SkuDetails fields as they were, so buyProduct keeps seeing null for plans never loaded.
     */
    final void getPriceData() {
        GuideController.getInstance().fetchStatus(new GuideResultCallback() {
            @Override
            public void onResult(Object object) {
                // instanceof also rejects a null result, so a missing payload changes nothing.
                if (object instanceof PriceBean.Data) {
                    PriceBean.Data prices = (PriceBean.Data) object;
                    setPriceShow(prices);
                    setFamilyPriceShow(prices);
                    // Runs after both price setters, so the row of the plan already held is hidden
                    // on top of freshly filled prices.
                    setLocalSubStatus();
                }
            }

            @Override
            public void onCancel(Object object) {

            }
        });
    }

    /**
     * Maps the six plan rows to buyProduct with the matching SkuDetails field, the two close
     * targets to finish, and the hint text to cancelSub.
     */
    @OnClick({R.id.dCHc, R.id.dbuy, R.id.dbuZ, R.id.dbUT, R.id.dDrp, R.id.dAJk, R.id.dCit, R.id.diAa, R.id.dCIc})
    public void onViewClick(final View view) {
        switch (view.getId()) {
            case R.id.dCHc:
                // Plain close with no setResult, so the caller sees the default canceled result.
                finish();
                break;
            case R.id.dbuy:
                // The field may still be null if prices have not arrived; buyProduct handles that
                // by refetching.
                buyProduct(personalWeekId);
                break;
            case R.id.dbuZ:
                buyProduct(personalMonthId);
                break;
            case R.id.dbUT:
                buyProduct(personalYearId);
                break;
            case R.id.dAJk:
                buyProduct(familyWeekId);
                break;
            case R.id.dCIc:
                buyProduct(familyMonthId);
                break;
            case R.id.dCit:
                buyProduct(familyYearId);
                break;
            case R.id.dDrp:
                // setResult must come before finish for the caller to receive RESULT_OK.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.diAa:
                cancelSub();
                break;
        }
    }

    /**
     * Turns a product id into a display name by substring tests, where the first match wins. The
     * three inner tests apply only when the outer test matches. A null or empty id, or one that
     * matches nothing, yields "".
     */
    private String getGoogleSubName(String skuId) {
        if (TextUtils.isEmpty(skuId)) {
            return "";
        }
        String subName = "";
        if (skuId.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            if (skuId.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
                subName = StringResolver.resolve(new byte[]{}, new byte[]{});
            } else if (skuId.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
                subName = StringResolver.resolve(new byte[]{}, new byte[]{});
            } else if (skuId.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
                subName = StringResolver.resolve(new byte[]{}, new byte[]{});
            }
        } else if (skuId.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            subName = StringResolver.resolve(new byte[]{}, new byte[]{});
        } else if (skuId.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            subName = StringResolver.resolve(new byte[]{}, new byte[]{});
        } else if (skuId.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            subName = StringResolver.resolve(new byte[]{}, new byte[]{});
        }
        return subName;
    }

    /**
     * Purchase decision tree. Logged-out users and missing prices exit early. Otherwise the path
     * depends on whether BillingManager holds a purchase and on the user flags tbu, ubt and bb.
     * Each leaf either proceeds through getProductUrl or getProductUrlGoogle or shows a dialog
     * that ends the flow.
     */
    private void buyProduct(final SkuDetails skuDetails) {
        // Highlights the tapped row before the null check, so the selection shows even when prices
        // are missing.
        setBtnSelect(skuDetails);
        if (skuDetails == null) {
            // A null product means prices were not loaded, so it refetches and tells the user
            // instead of buying.
            getPriceData();
            ToastUtil.show(ResourceUtil.getString(R.string.no_login_google_text));
            return;
        }
        Purchase purchase = BillingManager.getInstance().getFirstPurchase();
        // Logged-out users skip every flag and purchase check and go straight to getProductUrl.
        if (!UserManager.isLoggedIn()) {
            getProductUrl(skuDetails);
            return;
        }

        // With an existing purchase, tbu picks between the branch that also checks bb and the
        // branch that skips it.
        if (purchase != null) {
            if (UserManager.getUserInfo().tbu) {
                if (UserManager.getUserInfo().ubt) {
                    // When bb is set, the existing purchase is ignored and buying goes ahead.
                    if (UserManager.getUserInfo().bb) {
                        getProductUrl(skuDetails);
                    } else if (TextUtils.equals((String) purchase.l().get(0), skuDetails.n()) && isSameProduct(skuDetails.n())) {
                        showUserBuyStatusDialog(StringResolver.getInstance().getString(957), StringResolver.getInstance().getString(619), "", true);
                    } else if (TextUtils.equals((String) purchase.l().get(0), skuDetails.n()) && !isSameProduct(skuDetails.n())) {
                        // The message is chosen in a fixed order: shelf "1" first, then an app_id
                        // equal to this app's code, and otherwise a text formatted with the user's
                        // app_name.
                        if (TextUtils.equals(UserManager.getUserInfo().shelf, "1")) {
                            showUserBuyStatusDialog(StringResolver.getInstance().getString(955), StringResolver.getInstance().getString(619), "", true);
                        } else if (TextUtils.equals("" + ConfigKeys.appCode, UserManager.getUserInfo().app_id)) {
                            showUserBuyStatusDialog(StringResolver.getInstance().getString(956), StringResolver.getInstance().getString(619), "", true);
                        } else {
                            showUserBuyStatusDialog(StringFormatter.format(StringResolver.getInstance().getString(953), UserManager.getUserInfo().app_name), StringResolver.getInstance().getString(619), "", true);
                        }
                    } else if (!TextUtils.equals((String) purchase.l().get(0), skuDetails.n()) && isSameProduct(skuDetails.n())) {
                        // Confirming this dialog continues the purchase through getProductUrl. The
                        // message, built with the plan's display name, is set only after show().
                        InfoDialog dialog = new InfoDialog(this, "", StringResolver.getInstance().getString(942), StringResolver.getInstance().getString(589), new InfoDialog.InfoCallback() {
                            @Override
                            public void onLinkClick() {

                            }

                            @Override
                            public void onConfirm() {
                                getProductUrl(skuDetails);
                            }
                        });
                        dialog.show();
                        dialog.setMessage(StringFormatter.format(StringResolver.getInstance().getString(954), getGoogleSubName(skuDetails.n())));
                    } else if (!TextUtils.equals((String) purchase.l().get(0), skuDetails.n()) && !isSameProduct(skuDetails.n())) {
                        // Same confirm-to-buy dialog, but with the shelf, app id and app name
                        // message ladder used by the branch above.
                        InfoDialog dialog = new InfoDialog(this, "", StringResolver.getInstance().getString(942), StringResolver.getInstance().getString(589), new InfoDialog.InfoCallback() {
                            @Override
                            public void onLinkClick() {

                            }

                            @Override
                            public void onConfirm() {
                                getProductUrl(skuDetails);
                            }
                        });
                        dialog.show();
                        if (TextUtils.equals(UserManager.getUserInfo().shelf, "1")) {
                            dialog.setMessage(StringResolver.getInstance().getString(951));
                        } else if (TextUtils.equals("" + ConfigKeys.appCode, UserManager.getUserInfo().app_id)) {
                            dialog.setMessage(StringResolver.getInstance().getString(952));
                        } else {
                            dialog.setMessage(StringFormatter.format(StringResolver.getInstance().getString(959), UserManager.getUserInfo().app_name));
                        }
                    }
                } else {
                    // tbu set but ubt not: the user picks which account pays. onSecondary pays
                    // with the user's own uid and onPrimary with brand_uid, both through
                    // getProductUrlGoogle. The two mail addresses are passed for display.
                    ThreeButtonDialog threeButtonDialog = new ThreeButtonDialog(SubscriptionActivity2.this, "", UserManager.getUserInfo().brand_mail, UserManager.getUserInfo().email, StringResolver.getInstance().getString(589), new ThreeButtonDialog.OnButtonClickListener() {
                        @Override
                        public void onSecondary() {
                            getProductUrlGoogle(skuDetails, UserManager.getUserInfo().uid);
                        }

                        @Override
                        public void onPrimary() {
                            getProductUrlGoogle(skuDetails, UserManager.getUserInfo().brand_uid);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    threeButtonDialog.show();
                    threeButtonDialog.showNotice(StringResolver.getInstance().getString(960));
                }
            } else if (UserManager.getUserInfo().ubt) {
                if (TextUtils.equals((String) purchase.l().get(0), skuDetails.n()) && isSameProduct(skuDetails.n())) {
                    showUserBuyStatusDialog(StringResolver.getInstance().getString(957), StringResolver.getInstance().getString(619), "", true);
                } else if (TextUtils.equals((String) purchase.l().get(0), skuDetails.n()) && !isSameProduct(skuDetails.n())) {
                    if (TextUtils.equals(UserManager.getUserInfo().shelf, "1")) {
                        showUserBuyStatusDialog(StringResolver.getInstance().getString(955), StringResolver.getInstance().getString(619), "", true);
                    } else if (TextUtils.equals("" + ConfigKeys.appCode, UserManager.getUserInfo().app_id)) {
                        showUserBuyStatusDialog(StringResolver.getInstance().getString(956), StringResolver.getInstance().getString(619), "", true);
                    } else {
                        showUserBuyStatusDialog(StringFormatter.format(StringResolver.getInstance().getString(953), UserManager.getUserInfo().app_name), StringResolver.getInstance().getString(619), "", true);
                    }
                } else if (!TextUtils.equals((String) purchase.l().get(0), skuDetails.n()) && isSameProduct(skuDetails.n())) {
                    InfoDialog dialog = new InfoDialog(this, "", StringResolver.getInstance().getString(942), StringResolver.getInstance().getString(589), new InfoDialog.InfoCallback() {
                        @Override
                        public void onLinkClick() {

                        }

                        @Override
                        public void onConfirm() {
                            getProductUrl(skuDetails);
                        }
                    });
                    dialog.show();
                    dialog.setMessage(StringFormatter.format(StringResolver.getInstance().getString(954), getGoogleSubName(skuDetails.n())));
                } else if (!TextUtils.equals((String) purchase.l().get(0), skuDetails.n()) && !isSameProduct(skuDetails.n())) {
                    InfoDialog dialog = new InfoDialog(this, "", StringResolver.getInstance().getString(942), StringResolver.getInstance().getString(589), new InfoDialog.InfoCallback() {
                        @Override
                        public void onLinkClick() {

                        }

                        @Override
                        public void onConfirm() {
                            getProductUrl(skuDetails);
                        }
                    });
                    dialog.show();
                    if (TextUtils.equals(UserManager.getUserInfo().shelf, "1")) {
                        dialog.setMessage(StringResolver.getInstance().getString(951));
                    } else if (TextUtils.equals("" + ConfigKeys.appCode, UserManager.getUserInfo().app_id)) {
                        dialog.setMessage(StringResolver.getInstance().getString(952));
                    } else {
                        dialog.setMessage(StringFormatter.format(StringResolver.getInstance().getString(959), UserManager.getUserInfo().app_name));
                    }
                }
            } else {
                // Neither tbu nor ubt is set, so the existing purchase does not block buying.
                getProductUrl(skuDetails);
            }
        } else {
            // No purchase on this device: with ubt set, every branch only shows a dialog and never
            // buys. The 957 text is shown for the user's own plan, and otherwise a shelf, app id
            // or app name text that includes the plan's display name.
            if (UserManager.getUserInfo().ubt) {
                if (isSameProduct(skuDetails.n())) {
                    showUserBuyStatusDialog(StringResolver.getInstance().getString(957), StringResolver.getInstance().getString(619), "", true);
                } else if (TextUtils.equals(UserManager.getUserInfo().shelf, "1")) {
                    showUserBuyStatusDialog(StringResolver.getInstance().getString(961), StringResolver.getInstance().getString(619), "", true);
                } else if (TextUtils.equals("" + ConfigKeys.appCode, UserManager.getUserInfo().app_id)) {
                    showUserBuyStatusDialog(StringFormatter.format(StringResolver.getInstance().getString(962), getGoogleSubName(skuDetails.n())), StringResolver.getInstance().getString(619), "", true);
                } else {
                    showUserBuyStatusDialog(StringFormatter.format(StringResolver.getInstance().getString(963), getGoogleSubName(skuDetails.n()), UserManager.getUserInfo().app_name), StringResolver.getInstance().getString(619), "", true);
                }
            } else {
                getProductUrl(skuDetails);
            }
        }
    }

    /**
     * Shows a message-only InfoDialog whose callbacks do nothing. Every call in this class passes
     * an empty confirm label and true, so the link is always hidden.
     */
    private void showUserBuyStatusDialog(String message, String title, String confirm, boolean hasLink) {
        InfoDialog dialog = new InfoDialog(this, "", title, confirm, new InfoDialog.InfoCallback() {
            @Override
            public void onLinkClick() {

            }

            @Override
            public void onConfirm() {

            }
        });
        dialog.show();
        // The message goes in after show(), in the same order the other InfoDialog uses follow.
        dialog.setMessage(message);
        if (hasLink) {
            dialog.hideLink();
        }
    }

    /**
     * Resets all six rows to the unselected drawable, then marks the first row whose field is the
     * same object as the argument. If fields share an object, the order personal week, month,
     * year, then family week, month, year decides which row wins.
     */
    private void setBtnSelect(SkuDetails skuDetails) {
        personalWeekLayout.setBackgroundResource(R.drawable.u5agent_checking);
        personalMonthLayout.setBackgroundResource(R.drawable.u5agent_checking);
        personalYearLayout.setBackgroundResource(R.drawable.u5agent_checking);
        familyWeekLayout.setBackgroundResource(R.drawable.u5agent_checking);
        familyMonthLayout.setBackgroundResource(R.drawable.u5agent_checking);
        familyYearLayout.setBackgroundResource(R.drawable.u5agent_checking);
        if (skuDetails == personalWeekId) {
            personalWeekLayout.setBackgroundResource(R.drawable.q12show_password);
        } else if (skuDetails == personalMonthId) {
            personalMonthLayout.setBackgroundResource(R.drawable.q12show_password);
        } else if (skuDetails == personalYearId) {
            personalYearLayout.setBackgroundResource(R.drawable.q12show_password);
        } else if (skuDetails == familyWeekId) {
            familyWeekLayout.setBackgroundResource(R.drawable.q12show_password);
        } else if (skuDetails == familyMonthId) {
            familyMonthLayout.setBackgroundResource(R.drawable.q12show_password);
        } else if (skuDetails == familyYearId) {
            familyYearLayout.setBackgroundResource(R.drawable.q12show_password);
        }
    }

    /**
     * Restricted users get the family-members tip dialog instead of a purchase. Everyone else
     * starts GuideController.purchase in modeOne with the SkuDetails as the tag and no result
     * callback.
     */
    private void getProductUrl(Object tag) {
        if (UserManager.isRestricted()) {
            showSubErrorDialog();
        } else {
            GuideController.getInstance().purchase(this, MembershipManager.getInstance().modeOne, tag, null);
        }
    }

    /**
     * Restores purchases first and then starts the payment with the chosen fromId. The payment
     * starts on every restore result, whatever the boolean is, and its callbacks do nothing.
     */
    private void getProductUrlGoogle(Object tag, String fromId) {
        verifySp(new GuideController.GuideStateListener() {
            @Override
            public void onFlagChanged(final boolean state) {
                GuideController.getInstance().startPayment(SubscriptionActivity2.this, MembershipManager.getInstance().modeOne, tag, fromId, new GuideResultCallback() {
                    @Override
                    public void onResult(Object object) {

                    }

                    @Override
                    public void onCancel(Object object) {

                    }
                });
            }

            @Override
            public void onTextReady(String text) {

            }
        });
    }

    /**
     * Runs GuideController.restore. On a result it stops the refresh, forwards the result to the
     * listener and redraws hidden rows. On a cancel it only stops the refresh, so the listener
     * never fires.
     */
    private void verifySp(final GuideController.GuideStateListener listener) {
        GuideController.getInstance().restore(new GuideResultCallback() {
            @Override
            public void onResult(Object object) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (listener != null) {
                    // The result is cast and unboxed to boolean, so restore must deliver a
                    // non-null Boolean for a listener to be called.
                    listener.onFlagChanged((Boolean) object);
                }
                // Called last so the rows reflect the purchases just restored.
                setLocalSubStatus();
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
     * Stores each personal plan's SkuDetails even when its label view is null, so buying can work
     * before the labels are drawn. getWeek, getMonth and getYear must not return null, since each
     * is dereferenced.
     */
    private void setPriceShow(PriceBean.Data prices) {
        PriceBean.PriceData week = prices.getWeek();

        if (personalWeekPrice != null) {
            personalWeekPrice.setText(week.getPrice());
        }
        personalWeekId = week.getSkuDetails();

        PriceBean.PriceData month = prices.getMonth();
        if (personalMonthPrice != null) {
            personalMonthPrice.setText(month.getPrice());
        }
        personalMonthId = month.getSkuDetails();

        PriceBean.PriceData year = prices.getYear();
        if (personalYearPrice != null) {
            personalYearPrice.setText(year.getPrice());
        }
        personalYearId = year.getSkuDetails();
    }

    /**
     * Family counterpart of setPriceShow, reading the family week, month and year entries with the
     * same non-null requirement.
     */
    private void setFamilyPriceShow(PriceBean.Data prices) {
        PriceBean.PriceData week = prices.getFamilyWeek();

        if (familyWeekPrice != null) {
            familyWeekPrice.setText(week.getPrice());
        }
        familyWeekId = week.getSkuDetails();

        PriceBean.PriceData month = prices.getFamilyMonth();
        if (familyMonthPrice != null) {
            familyMonthPrice.setText(month.getPrice());
        }
        familyMonthId = month.getSkuDetails();

        PriceBean.PriceData year = prices.getFamilyYear();
        if (familyYearPrice != null) {
            familyYearPrice.setText(year.getPrice());
        }
        familyYearId = year.getSkuDetails();
    }

    /**
     * Sends a fixed purchase-detail report with the user's email. Both the success and the failure
     * responses are ignored, so the page never waits on it.
     */
    private void reportServerFB() {
        HttpApi.postPurchaseDetail(18, "5", 0, "", "", UserManager.getUserInfo().email, new ResponseCallback() {
            @Override
            public void onSuccess(final int respId, final String resp) {
            }

            @Override
            public void onFailed(final int errorCode, final String msg) {
            }
        });
    }

    /**
     * Makes all six rows visible, then hides at most one: the plan whose product id matches the
     * first element of the first purchase's l(). Resetting first means a row hidden by an earlier
     * call comes back after the purchase changes. With no purchases, every row stays visible.
     */
    private void setLocalSubStatus() {
        personalWeekLayout.setVisibility(View.VISIBLE);
        personalMonthLayout.setVisibility(View.VISIBLE);
        personalYearLayout.setVisibility(View.VISIBLE);
        familyWeekLayout.setVisibility(View.VISIBLE);
        familyMonthLayout.setVisibility(View.VISIBLE);
        familyYearLayout.setVisibility(View.VISIBLE);
        final List<Purchase> purchases = BillingManager.getInstance().getPurchases();
        if (purchases.size() > 0) {
            final Purchase purchase = purchases.get(0);
            String pid = (String) purchase.l().get(0);
            if (TextUtils.equals(pid, ConfigKeys.personalWeekSku)) {
                personalWeekLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals(pid, ConfigKeys.personalMonthSku)
                || TextUtils.equals(pid, ConfigKeys.personalMonthSkuA)
                || TextUtils.equals(pid, ConfigKeys.personalMonthSkuB)
                || TextUtils.equals(pid, ConfigKeys.personalMonthSkuC)) {
                personalMonthLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals(pid, ConfigKeys.personalYearSku)
            || TextUtils.equals(pid, ConfigKeys.personalYearSkuA)
            || TextUtils.equals(pid, ConfigKeys.personalYearSkuB)) {
                personalYearLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals(pid, ConfigKeys.familyWeekSku)) {
                familyWeekLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals(pid, ConfigKeys.familyMonthSku)) {
                familyMonthLayout.setVisibility(View.GONE);
            } else if (TextUtils.equals(pid, ConfigKeys.familyYearSku)) {
                familyYearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Cancel flow. In mode two, a logged-out user is sent to login and a user who is not premium
     * or has sub "0" gets a toast. Then every premium user either sees a message and the page
     * closes, gets a choice dialog, or is shown GuideController's guide.
     */
    private void cancelSub() {
        if (MembershipManager.getInstance().isModeTwo()) {
            if (!UserManager.isLoggedIn()) {
                ActivityLauncher.openLogin(this, "9");
                return;
            } else {
                if (!MembershipManager.getInstance().isPremium() || TextUtils.equals(UserManager.getUserInfo().sub, "0")) {
                    ToastUtil.show(this, ResourceUtil.getString(R.string.Not_subscribed));
                    return;
                }
            }
        }
        // Checked for every mode. Mode-two users reaching this point have already passed it.
        if (!MembershipManager.getInstance().isPremium()) {
            ToastUtil.show(this, ResourceUtil.getString(R.string.Not_subscribed));
            return;
        } else {
            final List<Purchase> purchases = BillingManager.getInstance().getPurchases();
            // A restricted, logged-in user with a purchase on this device gets a message and the
            // page closes right away.
            if (purchases.size() > 0 && UserManager.isLoggedIn() && UserManager.isRestricted()) {
                ScreenUtil.showMessage(this, StringResolver.resolve(new byte[]{}, new byte[]{}));
                finishThisPage();
            } else {
                // The choice dialog needs a logged-in user with bb unset, app_os "1" and at least
                // one purchase. Its two names come from getGoogleSubName on the first purchase's
                // l() entry and on the user's pid.
                if (UserManager.isLoggedIn() && !UserManager.getUserInfo().bb && TextUtils.equals(UserManager.getUserInfo().app_os, "1") && purchases.size() > 0) {
                    final Purchase purchase = purchases.get(0);
                    String firstGoogleOrderName = getGoogleSubName((String) purchase.l().get(0));
                    String primaryName = getGoogleSubName(UserManager.getUserInfo().pid);
                    ChoiceDialog dialog = new ChoiceDialog(SubscriptionActivity2.this, firstGoogleOrderName, purchase.n(), primaryName, TextUtils.equals(UserManager.getUserInfo().sub, "1"), new ChoiceDialog.ChoiceListener() {
                        @Override
                        public void onSecond() {
                            // Both choices end the same way: a message, then finishThisPage.
                            ScreenUtil.showMessage(SubscriptionActivity2.this, StringResolver.resolve(new byte[]{}, new byte[]{}));
                            finishThisPage();
                        }

                        @Override
                        public void onFirst() {
                            ScreenUtil.showMessage(SubscriptionActivity2.this, StringResolver.resolve(new byte[]{}, new byte[]{}));
                            finishThisPage();
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    dialog.show();
                } else {
                    // Fallback path: the page closes only when the guide reports a result, and a
                    // cancel leaves it open.
                    GuideController.getInstance().showGuide(SubscriptionActivity2.this, "", new GuideResultCallback() {
                        @Override
                        public void onResult(Object object) {
                            finishThisPage();
                        }

                        @Override
                        public void onCancel(Object object) {

                        }
                    });
                }
            }
        }
    }

    /**
     * Sends the server report, then returns RESULT_OK and closes. The report's reply is ignored,
     * so closing does not wait for it.
     */
    private void finishThisPage() {
        reportServerFB();
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Confirming opens FamilyMembersActivity with the launch source as a string. Cancelling only
     * dismisses.
     */
    private void showSubErrorDialog() {
        TipDialog dialog = new TipDialog(this, new TipDialog.Listener() {
            @Override
            public void onConfirm() {
                FamilyMembersActivity.startActivity(SubscriptionActivity2.this, String.valueOf(mSource));
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show();
    }

    /**
     * Decides whether a product id counts as the user's stored pid. An empty pid gives false and
     * an exact match gives true. After that, marker substrings decide: a marker found in only one
     * id gives false, and one of three marker pairs found in both gives true.
     */
    private boolean isSameProduct(String googleProductId) {
        //当前用户订单
        String pid = UserManager.getUserInfo().pid;
        if (TextUtils.isEmpty(pid)) {
            return false;
        }
        //先看是否一样，直接就一样
        if (TextUtils.equals(googleProductId, pid)) {
            return true;
        }
        // This marker is checked first, so an id containing it never reaches the three pair tests
        // below.
        if (googleProductId.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            if (pid.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
                return TextUtils.equals(googleProductId, pid);
            } else {
                return false;
            }
        } else if (pid.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            return false;
        } else if (googleProductId.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))
            && pid.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (googleProductId.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))
            && pid.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (googleProductId.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))
            && pid.contains(StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            return true;
        } else {
            return false;
        }
    }
}
