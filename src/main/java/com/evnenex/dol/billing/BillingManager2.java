/*
 * Runs subscription billing through one shared billing client. Its purchase listener updates
 * membership and passes each purchase to handlePurchase, which syncs the purchase to the server,
 * saves it and acknowledges it. purchase and purchaseWithAccount launch the billing flow and store
 * pendingAccountId, which handlePurchase sends later. handlePurchase, restore and verifyPurchase
 * each write server replies into the membership and user caches, then report a purchase-detail
 * event. Price loading, status checks and history queries open a connection and hand off to helper
 * listener classes that call the static billingClient directly. getInstance must run first,
 * because it is the only place that builds billingClient.
 */
package com.evnenex.dol.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.google.common.collect.ImmutableList;
import com.evnenex.dol.base.App;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.PriceBean;
import com.evnenex.dol.data.bean.ServerPurchase;
import com.evnenex.dol.data.bean.ServerResponse;
import com.evnenex.dol.data.event.DataChangedEvent;
import com.evnenex.dol.data.event.DownloadChangedEvent;
import com.evnenex.dol.data.event.FeatureUnlockEvent;
import com.evnenex.dol.data.event.TrialStartedEvent;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.util.EncodedStringConstants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BillingManager2 implements GuideManager {
    /**
     * Created lazily by getInstance and never reset anywhere in this class, so every caller shares
     * one object and one billing client.
     */
    private static BillingManager2 instance;

    WeakReference<Context> contextRef;
    /**
     * Static and package-visible so the helper listeners (ProductPriceLoader,
     * ProductDetailsResult, PurchaseHistoryQuery and the others) can call it directly. It is
     * assigned only inside getInstance, so those helpers depend on getInstance having been called
     * at least once.
     */
    static BillingClient billingClient;
    /**
     * Both flags are reset to false at the start of checkSubscriptionStatus.
     */
    boolean checkingStatus = false;
    boolean statusChecked = false;

    BillingManager2(Context context) {
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * The first call builds both the singleton and the static billing client, using the
     * application object as context. Later calls return the same instance without touching
     * billingClient again.
     */
    public static BillingManager2 getInstance() {
        if (instance == null) {
            instance = new BillingManager2(App.getInstance());
            billingClient = BillingClient.newBuilder(App.getInstance())
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                            // Acts only when b() is 0 and a list is present. Any other update is
                            // dropped, and the caller of purchase is not told, since it has
                            // already received true.
                            if (billingResult.b() == 0
                                    && list != null) {
                                for (Purchase purchase : list) {
                                    // A purchase whose g() is 1 switches membership on and fires
                                    // trackEvent(true) before it is handled. Every purchase in the
                                    // list goes on to handlePurchase, whatever g() returns.
                                    if (purchase.g() == 1) {
                                        MembershipManager.getInstance().setMemberActive(true);
                                        MembershipManager.getInstance().trackEvent(true);
                                    }
                                    BillingManager2.handlePurchase(purchase);
                                }
                            }
                        }
                    })
                    .b()
                    .a();

        }
        return instance;
    }

    /**
     * Turns a period string into display text. The character at index 1 is the count and the
     * character at index 2 selects the unit.
     */
    final String formatPeriod(String period) {
        // Returning "" here keeps charAt from throwing on null or empty input. A non-empty string
        // shorter than three characters still throws StringIndexOutOfBoundsException.
        if (TextUtils.isEmpty(period)) return "";
        // Only one character is read as the count, so a count with two digits is cut to its first
        // digit.
        char unitChar = period.charAt(1);
        char unitChar2 = period.charAt(2);
        String count = String.valueOf(unitChar);
        // Integer.valueOf throws NumberFormatException when the character at index 1 is not a
        // digit.
        int countInt = Integer.valueOf(count);
        String result = "";
        // Counts above 1 take a plural word and a count of 1 takes an ordinal form. In this
        // branch, count 3 gives "3 days" and count 1 gives "1st day". If no branch matches, the
        // result stays "".
        if (TextUtils.equals(unitChar2 + "", "")) {
            result = count + ( countInt > 1 ? " days"  : "st day");
        } else if (TextUtils.equals(unitChar2 + "", "")) {
            result = count + ( countInt > 1 ? " months"  : "st month");
        } else if (TextUtils.equals(unitChar2 + "", "")) {
            result = count + ( countInt > 1 ? " years"  : "st year");
        } else if (TextUtils.equals(unitChar2 + "", "")) {
            // Here a count of 1 gets no suffix at all, so the result is just "1".
            result = count + ( countInt > 1 ? " weeks"  : "");
        }
        return result;
    }

    /**
     * Picks a resolved label from the unit character at index 2. There is no empty check, so null
     * throws NullPointerException and a string shorter than three characters throws as well. An
     * unmatched unit returns "".
     */
    final String getPeriodLabel(String period) {
        char unitChar2 = period.charAt(2);
        String result = "";
        if (TextUtils.equals(unitChar2 + "", "")) {
            result = StringResolver.resolve(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(unitChar2 + "", "")) {
            result = StringResolver.resolve(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(unitChar2 + "", "")) {
            result = StringResolver.resolve(new byte[]{}, new byte[]{});
        }
        return result;
    }

    /**
     * Same input rules as formatPeriod, but the result is expressed in days using fixed ratios: 30
     * per month-style unit, 365 per year-style unit and 7 per week-style unit. A count of 2 in the
     * branch that multiplies by 30 gives "60 Days"; a count of 1 in the first branch gives "1st
     * day".
     */
    final String formatFreeDays(String period) {
        if (TextUtils.isEmpty(period)) return "";
        char unitChar = period.charAt(1);
        char unitChar2 = period.charAt(2);
        String count = String.valueOf(unitChar);
        int countInt = Integer.valueOf(count);
        String result = "";
        if (TextUtils.equals(unitChar2 + "", "")) {
            result = count + ( countInt > 1 ? " Days"  : "st day");
        } else if (TextUtils.equals(unitChar2 + "", "")) {
            result = (countInt * 30) + " Days";
        } else if (TextUtils.equals(unitChar2 + "", "")) {
            result = (countInt * 365) + " Days";
        } else if (TextUtils.equals(unitChar2 + "", "")) {
            result = (countInt * 7) + " Days";
        }
        return result;
    }

    /**
     * Handles one purchase from the listener in getInstance. It clears the purchase cache for
     * certain products and posts the purchase to the server, whose reply goes through
     * applyServerResult. It then saves the purchase locally and, when needed, acknowledges it and
     * reports the resulting subscription list.
     */
    private static void handlePurchase(Purchase purchase) {
        // When BillingManager reports subscriptions as unsupported, nothing else runs: no server
        // sync, no local save and no acknowledgement.
        if (!BillingManager.getInstance().isSubscriptionSupported()) {
            return;
        }

        // The cache is cleared when the purchase's first l() entry is secondPremiumId. For
        // firstPremiumId it is cleared only when the cached value holds the resolved marker. Any
        // other product leaves the cache as it is.
        String cacheValue = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.purchaseCacheKey, "");
        if (!TextUtils.isEmpty(cacheValue)) {
            // l() must have at least one entry, or get(0) throws.
            if (cacheValue.contains(StringResolver.resolve(new byte[]{}, new byte[]{})) && TextUtils.equals((String) purchase.l().get(0), ConfigKeys.firstPremiumId)) {
                PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.purchaseCacheKey, "");
            } else {
                if (TextUtils.equals((String) purchase.l().get(0), ConfigKeys.secondPremiumId)) {
                    PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.purchaseCacheKey, "");
                }
            }
        }

        // The server receives a one-element list: the JSON from d() parsed into ServerPurchase.
        List<ServerPurchase> list = new ArrayList();
        ServerPurchase serverPurchase = JsonParser.fromJson(purchase.d(), ServerPurchase.class);
        list.add(serverPurchase);
        String accountId = PreferenceUtils.getStringPref(App.getInstance(), EncodedStringConstants.savedAccountKey, "");
        // pendingAccountId is read only when this purchase arrives, so it holds whatever the most
        // recent purchase or purchaseWithAccount call stored.
        HttpApi.postQuadQuery(UserManager.getUser().uid, pendingAccountId, accountId, JsonParser.toJson(list), new ResponseCallback() {
            @Override
            public void onSuccess(int code, String data) {

                ServerResponse serverResponse = JsonParser.fromJson(data, ServerResponse.class);
                if (serverResponse != null) {
                    // Source 0 is carried into the DataChangedEvent that applyServerResult posts;
                    // verifyPurchase passes 1 instead.
                    applyServerResult(serverResponse, 0);
                }
            }

            // A failed sync is silently ignored.
            @Override
            public void onFailed(int code, String data) {
            }
        });

        // The local save and the acknowledgement below run right after the request is queued,
        // without waiting for the server's reply.
        List<Purchase> list2 = new ArrayList();
        list2.add(purchase);
        BillingManager.savePurchases(list2);


        // After an acknowledgement that returns b() of 0, all "subs" purchases are queried again
        // and each one is reported, not only the purchase just acknowledged.
        AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                if (billingResult.b() == 0 && billingClient != null) {
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.a().b("subs").a(), new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                            final List<Purchase> purchasesList = list;
                            if (purchasesList.size() > 0) {
                                for (int i = 0; i < purchasesList.size(); i++) {
                                    Purchase purchase = purchasesList.get(i);
                                    // Each report passes the first l() entry, the fixed values 1
                                    // and 3, h(), and 1 or 2 depending on n().
                                    EventReporter.reportPurchase((String) purchase.l().get(0), 1, 3, purchase.h(), purchase.n() ? 1 : 2);
                                }
                            }
                        }

                    });
                }
                System.out.println();
            }
        };
        // acknowledge a purchased but not yet acknowledged subscription
        if (purchase.g() == 1) {
            if (!purchase.m()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.b()
                                .b(purchase.i())
                                .a();
                // billingClient has no null check here. It is set whenever this method is reached
                // through the listener built in getInstance.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgeListener);
            }
        }
    }

    /**
     * Applies a server reply to local state in four steps: optional Data2 values go to
     * MembershipManager, the first Data entry updates the purchased flag and the cached user, a
     * purchase-detail event is reported, and a DataChangedEvent tagged with source is posted.
     */
    private static void applyServerResult(ServerResponse serverResponse, int source) {
        // getData() must be non-null and non-empty, or the next line throws; only the first
        // element is used.
        List<ServerResponse.Data> list = serverResponse.getData();
        ServerResponse.Data data = list.get(0);
        if (data != null) {
            String selfResolutionKey = "";
            String selfResolutionValue = "0";
            String temp = "1";
            String startTime = "0";
            // Data2 is optional. Without it, the report uses an empty resolution key, t1 value
            // "0", start time "0" and temp "1".
            if (serverResponse.getData2() != null) {
                selfResolutionKey = serverResponse.getData2().getPid();
                selfResolutionValue = serverResponse.getData2().getT1();
                startTime = serverResponse.getData2().getStartTime();
                temp = serverResponse.getData2().getValue() == 1 ? "1" : "2";
                MembershipManager.getInstance().saveResolution(serverResponse.getData2().getPid());
                MembershipManager.getInstance().setSubscribed(serverResponse.getData2().getValue() == 1);
                MembershipManager.getInstance().saveVersion(serverResponse.getData2().getT1());
            }
            //login out
            if (data.getLogout() == 1) {
                // Logout returns before the purchased flag and the user cache are touched. The
                // Data2 writes above have already been applied, and no report or DataChangedEvent
                // follows.
                UserManager.logout(true);
                return;
            }
            // Either flag being 1 counts as purchased.
            MembershipManager.getInstance().setPurchased(data.getValue() == 1 || data.getVal() == 1);


            // The cached user object is changed in place field by field and saved once, at
            // saveUser below.
            UserInfo user = UserManager.getUser();
            user.fid = data.getFid();
            user.master = data.getMaster();
            user.val = data.getVal();
            user.pid = data.getPid();
            user.sub = data.getSub();
            user.bb = data.isBb();
            user.app_id = data.getApp_id();
            user.shelf = data.getShelf();
            user.app_os = data.getApp_os();
            user.brand_uid = data.getUid();
            user.brand_mail = data.getMail();
            user.app_name = data.getApp_name();
            user.tbu = data.isTbu();
            user.ubt = data.isUbt();
            user.expires_date_ms = data.getExpires_date_ms();
            String c1 = data.getC1();
            String c2 = data.getC2();
            String c3 = data.getC3();
            String d1 = data.getStartTimeMillis();
            // Price data is cached only when c1 and c2 are non-empty and c1 is not "0", and only
            // while the cache is empty, so an existing value is never overwritten. For example, c1
            // "5", c2 "9" and c3 "x" store "5##9##x" the first time only.
            if (!TextUtils.isEmpty(c1) && !TextUtils.isEmpty(c2) && !TextUtils.equals(c1, "0")) {
                String c = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.priceCacheKey, "");
                if (TextUtils.isEmpty(c)) {
                    PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.priceCacheKey, c1 + "##" + c2 + "##" + c3);
                }
            }
            UserManager.saveUser(null, user);

            // Without a first purchase from BillingManager, auto stays 2 and firstTime stays "0".
            // With one, auto is 1 when n() is true.
            int auto = 2;
            String firstTime = "0";
            Purchase purchase = BillingManager.getInstance().getFirstPurchase();
            if (purchase != null) {
                auto = purchase.n() ? 1 : 2;
                firstTime = purchase.h() + "";
            }
            // renew is "2" unless data's value is 1. In that case it is "3" when the Data2 t1
            // value is "2", and "1" otherwise.
            String renew = "2";
            if (data.getValue() == 1) {
                if (TextUtils.equals(selfResolutionValue, "2")) {
                    renew = "3";
                } else {
                    renew = "1";
                }
            }
            // The start time is reported only for premium users, taken from the first source that
            // is non-empty and not "0": the Data2 start time, then d1, then the first purchase's
            // h(). For example, start time "0", d1 "" and firstTime "42" give "42". Non-premium
            // users report "0".
            String time = "0";
            if (MembershipManager.getInstance().isPremium()) {
                if (TextUtils.isEmpty(startTime) || TextUtils.equals(startTime, "0")) {
                    if (!TextUtils.isEmpty(d1) && !TextUtils.equals(d1, "0")) {
                        time = d1;
                    } else {
                        if (!TextUtils.isEmpty(firstTime) && !TextUtils.equals(firstTime, "0")) {
                            time = firstTime;
                        } else {
                            time = "0";
                        }
                    }
                } else {
                    time = startTime;
                }

            }
            // The val-based argument is simply "1" or "2" here, while restore maps it through t1.
            // The second-to-last string is "2" when either tbu or ubt is set.
            EventReporter.reportPurchaseDetail(data.getPid(), MembershipManager.getInstance().isPremium() ? 1 : 2,
                    4,
                    MembershipManager.getInstance().isMember() ? "1" : "2",
                    renew, data.getVal() == 1 ? "1" : "2",
                    data.getMaster(), data.getFid(), UserManager.getUser().email,
                    time,
                    auto,
                    (data.isTbu() || data.isUbt()) ? "2" : "1",
                    selfResolutionKey,
                    temp);
            // Posted only after the user has been saved, so listeners see the updated cache.
            RxBus.getBus().post(new DataChangedEvent(source));
        }
    }

    /**
     * Set to "" by purchase and to the given account by purchaseWithAccount, then read when
     * handlePurchase posts the next purchase. Only the latest value survives.
     */
    private static String pendingAccountId;

    String selectedProductId, selectedOfferToken;

    /**
     * Shows a resolved message and reports true immediately; no purchase is started.
     */
    @Override
    public void showGuide(Activity activity, String productId, GuideResultCallback callback) {
        ScreenUtil.showMessage(activity, StringResolver.resolve(new byte[]{}, new byte[]{}));
        if (null != callback) {
            callback.onResult(true);
        }
    }

    @Override
    public void showSubscribeSuccess(Activity activity, String productId, GuideResultCallback callback) {

    }

    @Override
    public void showExpiredDialog(Activity activity, String productId, GuideResultCallback callback){}


    @Override
    public void purchase(Activity activity, String productId, Object target, GuideResultCallback callback) {
        // Each early return in this method leaves callback uncalled.
        if (activity == null || activity.isFinishing()) return;
        if (target == null) {
            return;
        }
        // Clearing the value here means the later handlePurchase sync sends an empty account id
        // instead of one left over from purchaseWithAccount.
        pendingAccountId = "";
        String oldProduct = null;
        String firstPid = BillingManager.getInstance().getFirstProductId();
        // target must be a PriceBean.PriceData, such as one filled in by fetchStatus or
        // loadPriceById, or the cast throws ClassCastException. Without product details the flow
        // cannot be built, so the method returns.
        PriceBean.PriceData priceData = (PriceBean.PriceData) target;
        if (priceData.getProductDetails() == null) {
            return;
        }
        // When BillingManager has a first product on record, the flow is built as an update of
        // that product: it is passed as the old product, along with the fixed value 5. Without
        // one, the flow is a plain new purchase.
        if (!TextUtils.isEmpty(firstPid)) {
            oldProduct = firstPid;
            BillingFlowParams flowParams = BillingFlowParams.a()
                    .setProductDetailsParamsList(
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.a()
                                            .setProductDetails(priceData.getProductDetails())
                                            .b(priceData.getOfferToken())
                                            .a()))
                    .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.a()
                            .b(oldProduct)
                            .d(5)
                            .a())
                    .a();
            billingClient.launchBillingFlow(activity, flowParams);
        } else {
            BillingFlowParams flowParams = BillingFlowParams.a()
                    .setProductDetailsParamsList(
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.a()
                                            .setProductDetails(priceData.getProductDetails())
                                            .b(priceData.getOfferToken())
                                            .a()))
                    .a();
            billingClient.launchBillingFlow(activity, flowParams);
        }

        // true is reported as soon as the flow is launched, before the user finishes. The actual
        // outcome arrives later through the listener set up in getInstance.
        if (null != callback) {
            callback.onResult(true);
        }
    }

    /**
     * Restores purchases. It connects, reads the current "subs" purchases, stores them, then asks
     * the server for the account state and applies the reply much like applyServerResult, with
     * extra trial, feature and tbu events. callback gets the purchased state, onCancel on failure,
     * or nothing on logout or an unparsable reply.
     */
    @Override
    public void restore(final GuideResultCallback callback) {
        if (billingClient != null) {
            // A new connection is started on every call. If billingClient is null, nothing runs
            // and callback is never called.
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // Purchases are queried without checking the setup result.
                    billingClient.queryPurchasesAsync(QueryPurchasesParams.a().b("subs").a(), new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult, @NonNull List<Purchase> list) {
                            final List<Purchase> purchasesList = list;
                            // Everything after the query is posted to TaskRunner, so the
                            // membership flag, the saved purchases and the server request run
                            // there rather than inside the billing callback.
                            TaskRunner.post(new Runnable() {
                                @Override
                                public void run() {
                                    // An empty purchase list switches membership off.
                                    MembershipManager.getInstance().setMemberActive(purchasesList.size() > 0);
                                    BillingManager.savePurchases(purchasesList);
                                    String savedAccountId = PreferenceUtils.getStringPref(App.getInstance(), EncodedStringConstants.savedAccountKey, "");
                                    String secondaryAccountId = PreferenceUtils.getStringPref(App.getInstance(), EncodedStringConstants.secondaryAccountKey, "");
                                    // Sends the user id, the saved account, the secondary account
                                    // and fixed values: "", "1", "0", "0".
                                    HttpApi.postSevenFieldQuery(UserManager.getUser().uid,
                                            savedAccountId,
                                            "",
                                            "1",
                                            "0",
                                            "0",
                                            secondaryAccountId, new ResponseCallback() {
                                                @Override
                                                public void onFailed(int code, String data) {
                                                    // The server's raw data string is passed to
                                                    // onCancel.
                                                    if (null != callback) {
                                                        callback.onCancel(data);
                                                    }
                                                }

                                                @Override
                                                public void onSuccess(int code, String json) {
                                                    ServerResponse serverResponse = JsonParser.fromJson(json, ServerResponse.class);
                                                    // If the reply cannot be parsed, the method ends
                                                    // here without calling callback.
                                                    if (serverResponse != null) {
                                                        String f1 = "0";
                                                        String t1 = "0";
                                                        String fvs = "1";
                                                        String selfResolution = "";
                                                        String startTime = "0";
                                                        ServerResponse.Data2 selfResolutionData = serverResponse.getData2();
                                                        // Besides the fields applyServerResult stores, this
                                                        // path also keeps f1 for the trial event and saves
                                                        // F2 as the trial day count.
                                                        if (selfResolutionData != null) {
                                                            f1 = selfResolutionData.getF1();
                                                            selfResolution = selfResolutionData.getPid();
                                                            t1 = selfResolutionData.getT1();
                                                            startTime = selfResolutionData.getStartTime();
                                                            fvs = selfResolutionData.getValue() == 1 ? "1" : "2";
                                                            MembershipManager.getInstance().saveResolution(selfResolutionData.getPid());
                                                            MembershipManager.getInstance().setSubscribed(selfResolutionData.getValue() == 1);
                                                            MembershipManager.getInstance().saveVersion(selfResolutionData.getT1());
                                                            MembershipManager.getInstance().setTrialDays(selfResolutionData.getF2());
                                                        }
                                                        List<ServerResponse.Data> list = serverResponse.getData();
                                                        // Only the first entry is used; getData() must be
                                                        // non-empty.
                                                        ServerResponse.Data data = list.get(0);
                                                        if (data != null) {
                                                            //login out
                                                            if (data.getLogout() == 1) {
                                                                // On logout, callback is never called and the Data3
                                                                // block below is skipped as well.
                                                                UserManager.logout(true);
                                                                return;
                                                            }
                                                            //membership
                                                            MembershipManager.getInstance().setPurchased(data.getValue() == 1 || data.getVal() == 1);
                                                            //user cache
                                                            UserInfo user = UserManager.getUser();
                                                            user.fid = data.getFid();
                                                            user.master = data.getMaster();
                                                            user.val = data.getVal();
                                                            user.pid = data.getPid();
                                                            user.sub = data.getSub();
                                                            user.bb = data.isBb();
                                                            user.app_id = data.getApp_id();
                                                            user.shelf = data.getShelf();
                                                            user.app_os = data.getApp_os();
                                                            user.brand_uid = data.getUid();
                                                            user.brand_mail = data.getMail();
                                                            user.app_name = data.getApp_name();
                                                            user.tbu = data.isTbu();
                                                            user.ubt = data.isUbt();
                                                            user.expires_date_ms = data.getExpires_date_ms();
                                                            String d1 = data.getStartTimeMillis();
                                                            UserManager.saveUser(null, user);
                                                            // This path posts DownloadChangedEvent, where
                                                            // applyServerResult posts DataChangedEvent.
                                                            RxBus.getBus().post(new DownloadChangedEvent());
                                                            int auto = 2;
                                                            String firstTime = "0";
                                                            Purchase purchase = BillingManager.getInstance().getFirstPurchase();
                                                            if (purchase != null) {
                                                                auto = purchase.n() ? 1 : 2;
                                                                firstTime = purchase.h() + "";
                                                            }
                                                            // An f1 of "1" in Data2 fires TrialStartedEvent.
                                                            // Without Data2, f1 stays "0" and nothing fires.
                                                            if (TextUtils.equals(f1, "1")) {
                                                                RxBus.getBus().post(new TrialStartedEvent());
                                                            }
                                                            String renew = "2";
                                                            if (data.getValue() == 1) {
                                                                if (TextUtils.equals(t1, "2")) {
                                                                    renew = "3";
                                                                } else {
                                                                    renew = "1";
                                                                }
                                                            }
                                                            // tbu is "2" unless val is 1. Then t1 "1" gives "1",
                                                            // t1 "2" gives "3", and anything else gives "2".
                                                            String tbu = "2";
                                                            if (data.getVal() == 1) {
                                                                if (TextUtils.equals(t1, "1")) {
                                                                    tbu = "1";
                                                                } else if (TextUtils.equals(t1, "2")) {
                                                                    tbu = "3";
                                                                } else {
                                                                    tbu = "2";
                                                                }
                                                            }
                                                            // Uses the same fallback chain as applyServerResult,
                                                            // stored back into startTime: the Data2 start time
                                                            // if set, else d1, else the first purchase's h().
                                                            // Non-premium users are forced to "0" even when
                                                            // Data2 supplied a start time.
                                                            if (MembershipManager.getInstance().isPremium()) {
                                                                if (TextUtils.isEmpty(startTime) || TextUtils.equals(startTime, "0")) {
                                                                    if (!TextUtils.isEmpty(d1) && !TextUtils.equals(d1, "0")) {
                                                                        startTime = d1;
                                                                    } else {
                                                                        if (!TextUtils.isEmpty(firstTime) && !TextUtils.equals(firstTime, "0")) {
                                                                            startTime = firstTime;
                                                                        } else {
                                                                            startTime = "0";
                                                                        }
                                                                    }
                                                                }
                                                            } else {
                                                                startTime = "0";
                                                            }
                                                            EventReporter.reportPurchaseDetail(data.getPid(),
                                                                    MembershipManager.getInstance().isPremium() ? 1 : 2,
                                                                    4,
                                                                    MembershipManager.getInstance().isMember() ? "1" : "2",
                                                                    renew,
                                                                    tbu,
                                                                    data.getMaster(),
                                                                    data.getFid(),
                                                                    UserManager.getUser().email,
                                                                    startTime,
                                                                    auto,
                                                                    (data.isTbu() || data.isUbt()) ? "2" : "1",
                                                                    selfResolution,
                                                                    fvs);
                                                            if (null != callback) {
                                                                // Reports true when either value or val is 1.
                                                                callback.onResult(data.getValue() == 1 || data.getVal() == 1);
                                                            }
                                                            // Set on every parsed reply that reaches this point,
                                                            // that is, whenever the first data entry is present
                                                            // and logout is not 1.
                                                            App.isFirebaseEnabled = true;
                                                            // && binds tighter than ||, so there are three
                                                            // separate cases: val is 1 and master is "1"; value
                                                            // is 1 and val is not 1; or Data2 has value 1.
                                                            if (data.getVal() == 1 && TextUtils.equals(data.getMaster(), "1")
                                                                    || data.getValue() == 1 && data.getVal() != 1
                                                                    || (selfResolutionData != null && selfResolutionData.getValue() == 1)) {
                                                                MembershipManager.getInstance().trackEvent(false);
                                                            }

                                                        }

                                                        // Data3 is processed for any parsed reply, even when
                                                        // the first data entry is null, but not after a
                                                        // logout return.
                                                        ServerResponse.Data3 funData = serverResponse.getData_3();
                                                        if (funData != null) {
                                                            if (funData.getBack() != null) {
                                                                String v1 = funData.getBack().getK1();
                                                                String v2 = funData.getBack().getF1();
                                                                // A k1 of "1" on the back entry posts
                                                                // FeatureUnlockEvent carrying its f1.
                                                                if (TextUtils.equals(v1, "1")) {
                                                                    RxBus.getBus().post(new FeatureUnlockEvent(v2));
                                                                }
                                                            }
                                                            if (funData.getTbu() != null){
                                                                if (TextUtils.equals(funData.getTbu().getK1(), "1")){
                                                                    // The event object here is the tbuEvent constant
                                                                    // itself, not a new instance.
                                                                    RxBus.getBus().post(EncodedStringConstants.tbuEvent);
                                                                }
                                                            }
                                                        }

                                                    }
                                                }
                                            });

                                }
                            });
                        }

                    });

                }

                @Override
                public void onBillingServiceDisconnected() {
                    if (null != callback) {
                        // The message passed to onCancel is a resolved string, not server data.
                        callback.onCancel(StringResolver.resolve(new byte[]{}, new byte[]{}));
                    }
                }
            });
        }
    }

    /**
     * Builds a PriceBean.Data of fourteen PriceData placeholders. Week, month and year each come
     * in a one-time form (pType "1") and a subscription form (pType "0"), for both the regular and
     * family products, plus a hidden regular trial and a hidden family trial. All of them go to
     * ProductPriceLoader, which fills the objects in place. The same data object comes back
     * through callback once SubsPurchaseResult finishes.
     */
    @Override
    public void fetchStatus(GuideResultCallback callback) {
        PriceBean.Data data = new PriceBean.Data();
        String subPlayId = getSubscriptionType();
        PriceBean.PriceData weekNoTrail = new PriceBean.PriceData();
        // The one-time and subscription entries share product ids and differ only in pType.
        // ProductDetailsResult chooses between them by the shape of each offer.
        weekNoTrail.setId(ConfigKeys.weekProductId);
        weekNoTrail.setpType("1");
        data.setOneTimeWeek(weekNoTrail);
        PriceBean.PriceData monthNoTrail = new PriceBean.PriceData();
        monthNoTrail.setId(ConfigKeys.getPrimaryKey());
        monthNoTrail.setpType("1");
        data.setOneTimeMonth(monthNoTrail);
        PriceBean.PriceData yearNoTrail = new PriceBean.PriceData();
        yearNoTrail.setId(ConfigKeys.getSecondaryKey());
        yearNoTrail.setpType("1");
        data.setOneTimeYear(yearNoTrail);
        PriceBean.PriceData weekSub = new PriceBean.PriceData();
        weekSub.setId(ConfigKeys.weekProductId);
        weekSub.setpType("0");
        data.setWeek(weekSub);
        PriceBean.PriceData monthSub = new PriceBean.PriceData();
        monthSub.setId(ConfigKeys.getPrimaryKey());
        monthSub.setpType("0");
        data.setMonth(monthSub);
        PriceBean.PriceData yearSub = new PriceBean.PriceData();
        yearSub.setId(ConfigKeys.getSecondaryKey());
        yearSub.setpType("0");
        data.setYear(yearSub);
        PriceBean.PriceData free = new PriceBean.PriceData();
        // Trials start with show "0". ProductDetailsResult sets "1" when it finds a matching
        // offer, and SubsPurchaseResult can reset it to "0".
        free.setShow("0");
        free.setpType("0");
        data.setTrail(free);
        PriceBean.PriceData familyWeekNoTrail = new PriceBean.PriceData();
        familyWeekNoTrail.setId(ConfigKeys.familyWeekProductId);
        familyWeekNoTrail.setpType("1");
        data.setOneTimeFamilyWeek(familyWeekNoTrail);
        PriceBean.PriceData familyMonthNoTrail = new PriceBean.PriceData();
        familyMonthNoTrail.setId(ConfigKeys.familyMonthProductId);
        familyMonthNoTrail.setpType("1");
        data.setOneTimeFamilyMonth(familyMonthNoTrail);
        PriceBean.PriceData familyYearNoTrail = new PriceBean.PriceData();
        familyYearNoTrail.setId(ConfigKeys.familyYearProductId);
        familyYearNoTrail.setpType("1");
        data.setOneTimeFamilyYear(familyYearNoTrail);
        PriceBean.PriceData familyweekSub = new PriceBean.PriceData();
        familyweekSub.setId(ConfigKeys.familyWeekProductId);
        familyweekSub.setpType("0");
        data.setFamilyWeek(familyweekSub);
        PriceBean.PriceData familyMonthSub = new PriceBean.PriceData();
        familyMonthSub.setId(ConfigKeys.familyMonthProductId);
        familyMonthSub.setpType("0");
        data.setFamilyMonth(familyMonthSub);
        PriceBean.PriceData familyYearSub = new PriceBean.PriceData();
        familyYearSub.setId(ConfigKeys.familyYearProductId);
        familyYearSub.setpType("0");
        data.setFamilyYear(familyYearSub);
        PriceBean.PriceData familyFree = new PriceBean.PriceData();
        familyFree.setShow("0");
        familyFree.setpType("0");
        data.setFamilyTrial(familyFree);
        if (billingClient != null) {
            // Argument order matters: familyFree fills the familyTrial field and free fills the
            // trial field. If billingClient is null, callback is never called.
            ProductPriceLoader priceLoader = new ProductPriceLoader(this,
                    familyFree,
                    subPlayId,
                    free,
                    weekSub,
                    monthSub,
                    yearSub,
                    familyYearSub,
                    familyweekSub,
                    familyMonthSub,
                    weekNoTrail,
                    monthNoTrail,
                    yearNoTrail,
                    familyYearNoTrail,
                    familyWeekNoTrail,
                    familyMonthNoTrail,
                    callback,
                    data);
            billingClient.startConnection(priceLoader);
        }
    }

    /**
     * Decides whether an alert is needed. It looks for a pricing phase that matches the cached
     * plan in the primary or secondary subscription product. callback receives true when a
     * matching phase is found, and also when setup returns a non-zero b() or the service
     * disconnects. It is false only when the query succeeds and nothing matches. callback runs on
     * the billing callback thread, not through TaskRunner.
     */
    public void checkSubscriptionStatus(ResultCallback callback) {
        checkingStatus = false;
        statusChecked = false;
        String subPlayId = getSubscriptionType();
        if (billingClient != null) {
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // Only three products are queried here, while fetchStatus's loader queries
                    // six.
                    if (billingResult.b() == 0) {
                        //query details
                        ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(
                                QueryProductDetailsParams.Product
                                        .a()
                                        .b(ConfigKeys.getSecondaryKey())
                                        .c("subs")
                                        .a(),
                                QueryProductDetailsParams.Product.a()
                                        .b(ConfigKeys.getPrimaryKey())
                                        .c("subs")
                                        .a(),
                                QueryProductDetailsParams.Product.a()
                                        .b(ConfigKeys.weekProductId)
                                        .c("subs")
                                        .a()
                        );

                        //query params
                        QueryProductDetailsParams queryProductDetailsParams =
                                QueryProductDetailsParams.a()
                                        .setProductList(productList)
                                        .a();
                        //load
                        billingClient.queryProductDetailsAsync(queryProductDetailsParams,
                                new ProductDetailsResponseListener() {
                                    @Override
                                    public void onProductDetailsResponse(@NonNull BillingResult billingResult,
                                                  @NonNull List<ProductDetails> productDetailsList) {
                                        // process returned productDetailsList
                                        ProductDetails.PricingPhase selectBillingPrice = null;
                                        for (ProductDetails productDetails : productDetailsList) {
                                            List<ProductDetails.SubscriptionOfferDetails> offerList = productDetails.f();
                                            if (offerList != null) {
                                                for (ProductDetails.SubscriptionOfferDetails offer : offerList) {
                                                    List<ProductDetails.PricingPhase> billingPhaseList = offer.d().a();
                                                    // The plan id is expected to have the form
                                                    // "prefix-suffix"; spId[1] is read only after the
                                                    // prefix check passes.
                                                    String spId[] = subPlayId.split("-");
                                                    // Only the primary and secondary products can match,
                                                    // and only when the plan prefix equals the literal.
                                                    // A matching phase is one whose b() equals the plan
                                                    // suffix.
                                                    if (TextUtils.equals("", spId[0]) && TextUtils.equals(productDetails.d(), ConfigKeys.getPrimaryKey())
                                                            ||
                                                            TextUtils.equals("", spId[0]) && TextUtils.equals(productDetails.d(), ConfigKeys.getSecondaryKey())) {
                                                        String v = spId[1];
                                                        for (ProductDetails.PricingPhase billingPhase : billingPhaseList) {
                                                            if (TextUtils.equals(v, billingPhase.b())) {
                                                                selectBillingPrice = billingPhase;
                                                                break;
                                                            }
                                                        }
                                                        if (selectBillingPrice != null) {
                                                            // This break leaves only the offer loop; the product
                                                            // loop keeps going, but selectBillingPrice is
                                                            // reassigned only on a further match.
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        callback.onResult(selectBillingPrice != null);

                                    }
                                }
                        );
                    } else {
                        // A setup result with non-zero b() is treated as needing the alert.
                        callback.onResult(true);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    System.out.println();
                    callback.onResult(true);
                }
            });


        }
    }

    /**
     * Loads "subs" purchase history as ServerPurchase objects. PurchaseHistoryQuery connects and
     * PurchaseHistoryResult fills the list before calling callback. If billingClient is null,
     * callback is never called.
     */
    public void queryPurchaseHistory(PurchaseListCallback callback) {
        if (billingClient != null) {
            List<ServerPurchase> purchases = new ArrayList();
            billingClient.startConnection(new PurchaseHistoryQuery(this, purchases, callback));
        }
    }

    /**
     * Maps the cached plan preference to a plan id through a chain of resolved-string comparisons;
     * an unmatched or missing preference keeps the first default. Callers split the result on "-",
     * so each value is expected to have the form prefix-suffix.
     */
    public String getSubscriptionType() {
        String temp = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.planCacheKey, "");
        String subPlayId = StringResolver.resolve(new byte[]{}, new byte[]{});
        if (TextUtils.equals(temp, StringResolver.resolve(new byte[]{}, new byte[]{})) || TextUtils.equals(temp, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            subPlayId = StringResolver.resolve(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(temp, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            subPlayId = StringResolver.resolve(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(temp, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            subPlayId = StringResolver.resolve(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(temp, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            subPlayId = StringResolver.resolve(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(temp, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            subPlayId = StringResolver.resolve(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(temp, StringResolver.resolve(new byte[]{}, new byte[]{}))) {
            subPlayId = StringResolver.resolve(new byte[]{}, new byte[]{});
        }
        return subPlayId;
    }


    /**
     * Same flow as purchase, but it stores accountId so that the next handlePurchase sync sends
     * it. Unlike purchase, there is no null check on target, so a null target throws at
     * getProductDetails.
     */
    public void purchaseWithAccount(Activity activity, String productId, Object target, String accountId, GuideResultCallback callback) {
        if (activity == null || activity.isFinishing()) return;
        pendingAccountId = accountId;
        String oldProduct = null;
        // With a first product on record, the flow is built as an update of that product;
        // otherwise it is a plain new purchase. This is the same rule as in purchase.
        String firstPid = BillingManager.getInstance().getFirstProductId();
        PriceBean.PriceData priceData = (PriceBean.PriceData) target;
        if (priceData.getProductDetails() == null) {
            return;
        }
        if (!TextUtils.isEmpty(firstPid)) {
            oldProduct = firstPid;
            BillingFlowParams flowParams = BillingFlowParams.a()
                    .setProductDetailsParamsList(
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.a()
                                            .setProductDetails(priceData.getProductDetails())
                                            .b(priceData.getOfferToken())
                                            .a()))
                    .setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.a()
                            .b(oldProduct)
                            .d(5)
                            .a())
                    .a();
            billingClient.launchBillingFlow(activity, flowParams);
        } else {
            BillingFlowParams flowParams = BillingFlowParams.a()
                    .setProductDetailsParamsList(
                            ImmutableList.of(
                                    BillingFlowParams.ProductDetailsParams.a()
                                            .setProductDetails(priceData.getProductDetails())
                                            .b(priceData.getOfferToken())
                                            .a()))
                    .a();
            billingClient.launchBillingFlow(activity, flowParams);

        }

        if (null != callback) {
            // As in purchase, true is reported once the flow is launched, not when the purchase
            // completes.
            callback.onResult(true);
        }
    }

    /**
     * Loads display data for one subscription product through SingleProductLoader. That loader
     * reads offers whose first phase has f() of 1 and fills priceData from their one, two or three
     * phases.
     */
    public void loadPriceById(String productId, GuideResultCallback callback) {
        PriceBean.PriceData priceData = new PriceBean.PriceData();
        priceData.setId(productId);
        if (billingClient != null) {
            SingleProductLoader priceLoader =
                    new SingleProductLoader(this, callback, productId, priceData);
            billingClient.startConnection(
                    priceLoader
            );
        }
    }

    /**
     * Alternative single-product load through SingleProductQuery. It fills priceData only from an
     * offer whose first phase has f() of 2, that has exactly two phases, and whose first phase
     * price is "Free".
     */
    public void loadPriceByIdFallback(String productId, GuideResultCallback callback) {
        PriceBean.PriceData priceData = new PriceBean.PriceData();
        priceData.setId(productId);
        if (billingClient != null) {
            SingleProductQuery priceLoader =
                    new SingleProductQuery(this, callback, productId, priceData);
            billingClient.startConnection(
                    priceLoader
            );
        }
    }

    /**
     * Asks the server for the account state and applies it through applyServerResult with source
     * 1. Nothing happens when the user is not logged in.
     */
    public void verifyPurchase(PurchaseVerifyCallback callback) {
        if (UserManager.isLoggedIn()) {
            String accountId = PreferenceUtils.getStringPref(App.getInstance(), EncodedStringConstants.savedAccountKey, "");
            HttpApi.postPairQuery2(UserManager.getUser().uid, accountId, new ResponseCallback() {
                @Override
                public void onSuccess(int code, String data) {

                    final ServerResponse serverResponse = JsonParser.fromJson(data, ServerResponse.class);
                    if (serverResponse != null) {
                        applyServerResult(serverResponse, 1);
                        // When the reply does not parse or has no data list, callback is not
                        // called. onSuccess needs both isTbu and isUbt on the first entry; either
                        // one missing gives onFail.
                        if (null != callback && serverResponse.getData() != null) {
                            boolean v = serverResponse.getData().get(0).isTbu() && serverResponse.getData().get(0).isUbt();
                            if (v) {
                                callback.onSuccess();
                            } else {
                                callback.onFail();
                            }
                        }
                    }
                }

                @Override
                public void onFailed(int code, String data) {
                    if (null != callback) {
                        callback.onFail();
                    }
                }
            });
        }
    }


    /**
     * needAlert is true from checkSubscriptionStatus when a matching pricing phase is found, when
     * setup returns a non-zero b(), or when the service disconnects.
     */
    public interface ResultCallback {
        void onResult(boolean needAlert);
    }

    /**
     * Receives the list built by PurchaseHistoryQuery. It can be empty or only partly filled when
     * the service disconnects.
     */
    public interface PurchaseListCallback {
        void onLoaded(List<ServerPurchase> list);
    }

    /**
     * onSuccess is reached only when a reply parses and its first entry has both isTbu and isUbt;
     * onFail is reached otherwise, including network failure.
     */
    public interface PurchaseVerifyCallback {
        void onSuccess();

        void onFail();
    }

}
