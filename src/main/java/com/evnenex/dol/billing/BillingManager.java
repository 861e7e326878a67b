/*
 * Manages subscriptions through one lazily built instance and a static BillingClient. getInstance
 * creates both, and the client's purchase listener sends each updated purchase to handlePurchase,
 * which submits it to the server, stores it and acknowledges it. The static purchases list and the
 * SAVED_PURCHASES preference, both written by savePurchases, are shared state read by
 * getFirstPurchase, getFirstProductId and the server requests. Server replies in handlePurchase,
 * checkSubscriptionStatus, verifyOrder and restore map ServerResponse data onto MembershipManager
 * flags and the saved UserInfo, then report through EventReporter and post RxBus events. Product,
 * price and trial lookups start a connection and hand off to listener classes in this package,
 * which read and write this instance's fields; billingClient stays null until getInstance first
 * runs.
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
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.evnenex.dol.base.App;
import com.evnenex.dol.core.json.JsonParser;
import com.evnenex.dol.core.common.TaskRunner;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.PriceBean;
import com.evnenex.dol.data.bean.ServerPurchase;
import com.evnenex.dol.data.bean.ServerResponse;
import com.evnenex.dol.data.event.DataChangedEvent;
import com.evnenex.dol.data.event.DownloadChangedEvent;
import com.evnenex.dol.data.event.FeatureUnlockEvent;
import com.evnenex.dol.data.event.SubscriptionActivatedEvent;
import com.evnenex.dol.data.event.SubscriptionRefreshedEvent;
import com.evnenex.dol.data.event.TrialStartedEvent;
import com.evnenex.dol.mvc.model.UserInfo;
import com.evnenex.dol.util.Constants;
import com.evnenex.dol.util.EventReporter;
import com.evnenex.dol.util.PreferenceUtils;
import com.evnenex.dol.util.RxBus;
import com.evnenex.dol.util.ScreenUtil;
import com.evnenex.dol.util.StringResolver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 新版计费管理器
 *
 * 核心职责:
 * <ul>
 *   <li>管理 Google Play Billing Client 的连接</li>
 *   <li>查询商品详情(价格/周期/标题)</li>
 *   <li>处理购买流程(启动购买/确认/恢复)</li>
 *   <li>将购买结果向服务端验证并为用户开通服务</li>
 *   <li>提供订阅状态的查询与刷新</li>
 * </ul>
 *
 * 使用方式:
 * <pre>
 *   BillingManager.getInstance().fetchStatus(callback);        // 查询商品信息
 *   BillingManager.getInstance().purchase(activity, ...);      // 发起购买
 *   BillingManager.getInstance().restore(callback);            // 恢复购买
 *   BillingManager.getInstance().checkSubscriptionStatus(...); // 刷新订阅状态
 * </pre>
 *
 * @see GuideManager
 * @see MembershipManager
 */
public class BillingManager implements GuideManager {

    /**
     * Google Play Billing Client 实例
     */
    static BillingClient billingClient;

    /** 试用校验时查询到的商品ID */
    String productId;

    /** 试用校验时从商品详情中读取的值(非空表示商品可用) */
    String purchaseToken;

    /** 用户是否已购买(试用校验时使用) */
    boolean hasPurchased = false;

    /** 是否已进入购买历史校验 */
    boolean verifying = false;

    /** 单例实例 */
    private static BillingManager instance;

    /** 上下文弱引用 */
    WeakReference<Context> contextRef;

    /** 当前有效的订阅购买列表 */
    private static List<Purchase> purchases = new ArrayList<>();

    /** 购买时传入的商品ID, 在购买验证请求中上报 */
    private static String pendingProductId;

    /**
     * 构造, 绑定上下文
     *
     * @param context 应用上下文(存储为弱引用)
     */
    BillingManager(Context context) {
        // Only a weak reference is held, so this long-lived instance does not by itself keep the
        // context reachable; getInstance passes App.getInstance().
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * 处理订阅购买结果
     * <p>
     * 流程:
     * 1. 将 Google Play 购买数据解析为 ServerPurchase
     * 2. 向服务端提交购买验证
     * 3. 解析服务端回应, 更新用户状态
     * 4. 确认未确认的购买并上报
     * </p>
     *
     * @param purchase Google Play 购买信息
     */
    private static void handlePurchase(Purchase purchase) {
        // isSubscriptionSupported 为 true 时不处理
        if (getInstance().isSubscriptionSupported()) return;
        // 将原始购买信息转为服务端格式
        List<ServerPurchase> serverPurchases = new ArrayList<>();
        // The purchase is parsed from d() into a one-element ServerPurchase list, which is
        // serialized again as the JSON body of the verification request, sent alongside the uid,
        // pendingProductId and the previously saved purchases string.
        serverPurchases.add(JsonParser.fromJson(purchase.d(), ServerPurchase.class));
        // 获取已保存的购买数据字符串
        String goods = PreferenceUtils.getStringPref(App.getInstance(), Constants.SAVED_PURCHASES, "");
        // 向服务端提交购买验证
        HttpApi.postQuadQuery(UserManager.getUserInfo().uid,
                pendingProductId,
                goods,
                JsonParser.toJson(serverPurchases), new ResponseCallback() {
            @Override
            public void onSuccess(int code, String rsp) {
                // A reply that fails to parse gives null and is dropped without any state change;
                // a parsed reply goes to applyVerifyResult with event code 0, which becomes the
                // code of the DataChangedEvent posted there.
                ServerResponse serverResponse = JsonParser.fromJson(rsp, ServerResponse.class);
                if (serverResponse != null) {
                    applyVerifyResult(serverResponse, 0);
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
        // Runs right after the request is sent, without waiting for the reply, and replaces both
        // the static list and SAVED_PURCHASES with this single purchase. Because the goods string
        // above was read first, the request carries what was stored before this purchase, not the
        // new entry.
        List<Purchase> newPurchases = new ArrayList<>();
        newPurchases.add(purchase);
        savePurchases(newPurchases);
        // 确认该订阅
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult billingResult) {
                // Reporting happens only after an OK acknowledgement and while the static client
                // exists; it re-queries all active subs instead of using the acknowledged
                // purchase, so every active subscription is reported again on each
                // acknowledgement.
                if(billingResult.b() == BillingClient.BillingResponseCode.OK && billingClient!=null){
                    billingClient.queryPurchasesAsync("subs",new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(@NonNull BillingResult billingResult1,@NonNull List<Purchase> list) {
                            if(list.size()>0) {
                                for(int i=0;i<list.size();i++) {
                                    Purchase purchase=list.get(i);
                                    // get(0) expects each purchase's l() list to hold at least one
                                    // entry; an empty list would throw inside this callback. The
                                    // last argument maps n() to 1 when true and 2 when false.
                                    String order_id = purchase.l().get(0);
                                    long order_value = purchase.h();
                                    boolean autoRenew = purchase
                                            .n();
                                    EventReporter.reportPurchase(order_id, 1, 3,
                                            order_value, autoRenew ? 1 : 2);
                                }
                            }
                        }
                    });
                }
                System.out.println();
            }
        };

        // 已购买但未确认的订阅需要 acknowledge
        if (purchase.g() == Purchase.PurchaseState.PURCHASED) {
            if(!purchase.m()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.b()
                                .b(purchase.i())
                                .a();
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
            }
        }
    }

    /**
     * 保存购买列表到内存和 SharedPreferences
     *
     * @param list 有效的订阅购买列表
     */
    public static void savePurchases(List<Purchase> list) {
        // A non-empty list is converted entry by entry from d() into ServerPurchase and stored as
        // one JSON array string. A null or empty list stores an empty string instead, which
        // hasNoPurchaseRecord then reads as no record.
        if (list != null && list.size() > 0) {
            List<ServerPurchase> serverPurchases = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                serverPurchases.add(JsonParser.fromJson(list.get(i).d(), ServerPurchase.class));
            }
            PreferenceUtils.putStringPref(App.getInstance(), Constants.SAVED_PURCHASES, JsonParser.toJson(serverPurchases));

            // The static list is cleared and refilled in place rather than replaced, so the
            // reference returned by getPurchases keeps seeing the current contents.
            purchases.clear();
            purchases.addAll(list);
        } else {
            PreferenceUtils.putStringPref(App.getInstance(), Constants.SAVED_PURCHASES, "");
            purchases.clear();
        }
    }

    /**
     * 解析服务端验证结果, 更新用户权限和状态
     *
     * @param serverResponse 服务端返回的验证数据
     * @param bus            事件总线事件码
     */
    private static void applyVerifyResult(ServerResponse serverResponse, int bus) {
        List<ServerResponse.Data> dataList = serverResponse.getData();
        // getData() must be non-null and non-empty, since get(0) is taken unconditionally. The
        // defaults below are what gets reported when data2 is missing: pid2 "", t1 "0", newValue
        // "1", start time "0".
        ServerResponse.Data data = dataList.get(0);
        String pid2 = "";
        String t1 = "0";
        String newValue = "1";
        String startTime0 = "0";
        // data2 包含订阅详情
        if (serverResponse.getData2() != null) {
            pid2 = serverResponse.getData2().getPid();
            t1 = serverResponse.getData2().getT1();
            startTime0 = serverResponse.getData2().getStartTime();
            newValue = serverResponse.getData2().getValue() == 1 ? "1" : "2";
            MembershipManager.getInstance().saveResolution(serverResponse.getData2().getPid());
            // 标记用户已订阅
            MembershipManager.getInstance().setSubscribed(serverResponse.getData2().getValue() == 1);
            // 保存订阅版本
            MembershipManager.getInstance().saveVersion(serverResponse.getData2().getT1());
        }
        if (data != null) {
            // A logout request ends processing here: no user fields are saved, nothing is reported
            // and no DataChangedEvent is posted.
            if (data.getLogout() == 1) { // 需要退出登录
                UserManager.logout(true);
            } else {
                // 更新用户权益状态
                MembershipManager.getInstance().setPurchased(data.getValue() == 1 || data.getVal() == 1);
                // The UserInfo returned by UserManager is modified field by field and written back
                // by saveUserInfo below; fields not assigned here keep their previous values.
                UserInfo userInfo = UserManager.getUserInfo();
                userInfo.fid = data.getFid();
                userInfo.master = data.getMaster();
                userInfo.val = data.getVal();
                userInfo.pid = data.getPid();
                userInfo.sub = data.getSub();
                userInfo.bb = data.isBb();
                userInfo.app_id = data.getApp_id();
                userInfo.shelf = data.getShelf();
                userInfo.app_os = data.getApp_os();
                userInfo.brand_uid = data.getUid();
                userInfo.brand_mail = data.getMail();
                userInfo.app_name = data.getApp_name();
                userInfo.tbu = data.isTbu();
                userInfo.ubt = data.isUbt();
                userInfo.expires_date_ms = data.getExpires_date_ms();
                String c1 = data.getC1();
                String c2 = data.getC2();
                String c3 = data.getC3();
                // 开始时间(毫秒)
                String time2 = data.getStartTimeMillis();
                // Channel info is stored once, as c1##c2##c3, and only when c1 and c2 are
                // non-empty, c1 is not "0" and nothing is stored yet. For example c1 "7", c2 "ab"
                // and a null c3 give "7##ab##null", since string concatenation writes null as
                // text.
                if (!TextUtils.isEmpty(c1) && !TextUtils.isEmpty(c2) && !TextUtils.equals(c1, "0")) {
                    if (TextUtils.isEmpty(PreferenceUtils
                            .getStringPref(App.getAppContext(), Constants.CHANNEL_INFO, ""))) {
                        PreferenceUtils.putStringPref(App.getAppContext(), Constants.CHANNEL_INFO, c1 + "##" + c2 + "##" + c3);
                    }
                }
                // 保存用户信息
                UserManager.saveUserInfo(null, userInfo);
                // 获取首个购买记录用于上报
                String orderTime = "0";
                // state and orderTime come from the first entry of the static purchases list.
                // state is 1 when n() is true and 2 otherwise, and orderTime is h() as text; with
                // no stored purchase they stay 2 and "0".
                int state = 2;
                Purchase billingInfo = getInstance().getFirstPurchase();
                if (billingInfo != null) {
                    state = billingInfo.n()
                            ? 1 : 2;
                    orderTime = billingInfo.h() + "";
                }
                // 订阅状态上报值
                String status = "2";
                if (data.getValue() == 1) {
                    status = TextUtils.equals(t1, "2") ? "3" : "1";
                }
                // 计算订阅开始时间
                String startTime1 = startTime0;
                if (MembershipManager.getInstance().isPremium()) {
                    if (TextUtils.isEmpty(startTime1) || TextUtils.equals(startTime1, "0")) {
                        if (!TextUtils.isEmpty(time2) && !TextUtils.equals(time2, "0")) {
                            // 使用服务端返回的开始时间
                            startTime1 = time2;
                        } else if (!TextUtils.isEmpty(orderTime) && !TextUtils.equals(orderTime, "0")) {
                            // 使用 Google Play 的购买时间
                            startTime1 = orderTime;
                        } else {
                            startTime1 = "0";
                        }
                    }
                } else {
                    startTime1 = "0";
                }
                // 上报订单详情
                EventReporter.reportPurchaseDetail(data.getPid(),
                        MembershipManager.getInstance().isPremium() ? 1 : 2,
                        4, MembershipManager.getInstance().isMember() ? "1" : "2", status,
                        data.getVal() == 1 ? "1" : "2", data.getMaster(),  data.getFid(), UserManager.getUserInfo().email, startTime1, state,
                        !data.isTbu() && !data.isUbt()
                                ? "1" : "2",
                        pid2,
                        newValue);
                // 发送数据变更事件
                RxBus.getDefault().post(new DataChangedEvent(bus));
            }
        }
    }

    /**
     * 获取单例实例, 延迟初始化
     * <p>
     * 首次调用时创建 BillingClient 并配置 PurchasesUpdatedListener.
     * 购买回调中会自动触发 handlePurchase 完成验证流程.
     * </p>
     *
     * @return BillingManager 单例
     */
    public static BillingManager getInstance() {
        // The client is built only together with the first instance, so
        // BillingManager.billingClient, which the listener classes read directly, stays null until
        // this has run once.
        if (instance == null) {
            instance = new BillingManager(App.getInstance());

            billingClient = BillingClient
                    .newBuilder(App.getInstance())
                    .setListener(new PurchasesUpdatedListener() {
                        @Override
                        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                            // Only an OK result with a non-null list is handled. Every purchase in
                            // it goes to handlePurchase, but only those whose g() is PURCHASED
                            // first set the tracking and member-active flags, so a purchase in
                            // another state is still sent for verification.
                            if (billingResult.b() == BillingClient.BillingResponseCode.OK && list != null) {

                                for (Purchase purchase : list) {
                                    if (purchase.g() == Purchase.PurchaseState.PURCHASED) {
                                        // 购买成功后记录购买标记
                                        MembershipManager.getInstance().trackEvent(true);
                                        // 标记会员激活
                                        MembershipManager.getInstance().setMemberActive(true);
                                    }
                                    handlePurchase(purchase);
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
     * 格式化价格周期为可读字符串
     *
     * @param duration 周期字符串
     * @return 可读时长字符串
     */
    final String formatDuration(String duration) {
        if (TextUtils.isEmpty(duration)) return "";
        // A non-empty input needs at least three characters, or charAt throws. The character at
        // index 1 is the count and the one at index 2 selects the unit, so a count can only be a
        // single digit.
        char dur1 = duration.charAt(1);
        char dur2 = duration.charAt(2);
        String v = String.valueOf(dur1);
        String v1 = "";
        // Integer.valueOf throws NumberFormatException when index 1 is not a digit, so callers
        // must supply a digit in that position.
        int d1 = Integer.valueOf(v);
        if (TextUtils.equals(dur2 + "", "")) {
            v1 = v + (d1 > 1 ? " days" : "st day");
        } else if (TextUtils.equals(dur2 + "", "")) {
            v1 = v + (d1 > 1 ? " months" : "st month");
        } else if (TextUtils.equals(dur2 + "", "")) {
            v1 = v + (d1 > 1 ? " years" : "st year");
        }else if (TextUtils.equals(dur2 + "", "")) {
            v1 = v + (d1 > 1 ? " weeks" : "");
        }
        // Returns an empty string when none of the unit branches matches.
        return v1;

    }

    /**
     * 根据价格周期获取商品名称
     *
     * @param duration 周期字符串
     * @return 商品名称
     */
    final String getProductTitle(String duration) {
        String title = "";
        // Unlike the two formatters around it there is no empty check, so a null input or one
        // shorter than three characters throws at charAt. When no branch matches, the title stays
        // an empty string.
        char dur2 = duration.charAt(2);
        if (TextUtils.equals(dur2 + "", "")) {
            title = StringResolver.decode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(dur2 + "", "")) {
            title = StringResolver.decode(new byte[]{}, new byte[]{});
        } else if (TextUtils.equals(dur2 + "", "")) {
            title = StringResolver.decode(new byte[]{}, new byte[]{});
        }
        return title;
    }

    /**
     * 将周期折算为天数
     *
     * @param duration 周期字符串
     * @return 折算后的天数文本
     */
    final String formatFreeDays(String duration) {
        // Turns a period into a day count, using the same layout as formatDuration: a digit at
        // index 1 and a unit at index 2. The later branches scale the digit by 30, 365 or 7, so a
        // count of 2 yields "60 Days", "730 Days" or "14 Days".
        if (TextUtils.isEmpty(duration)) return "";
        char dur1 = duration.charAt(1);
        char dur2 = duration.charAt(2);
        String v = String.valueOf(dur1);
        String v1 = "";
        int d1 = Integer.valueOf(v);
        if (TextUtils.equals(dur2 + "", "")) {
            v1 = v + (d1 > 1 ? " Days" : "st day");
        } else if (TextUtils.equals(dur2 + "", "")) {
            v1 = d1 * 30 + " Days";
        } else if (TextUtils.equals(dur2 + "", "")) {
            v1 = d1 * 365 + " Days";
        }else if (TextUtils.equals(dur2 + "", "")) {
            v1 = d1 * 7 + " Days";
        }
        return v1;

    }

    /**
     * 检查 "fff" 功能是否受支持
     *
     * @return true 支持
     */
    public boolean isSubscriptionSupported() {
        // Passes "fff" to e(...) and compares its b() with 0; handlePurchase stops early whenever
        // this returns true. It reads the static client without a null check, so it needs
        // getInstance to have run.
        return billingClient.e("fff").b() == 0;
    }

    /**
     * 验证订单
     *
     * @param productId 商品ID
     * @param callback  验证回调
     */
    public void verifyOrder(String productId, VerifyCallback callback) {
        // 获取已保存的购买数据
        String goods = PreferenceUtils.getStringPref(App.getInstance(), Constants.SAVED_PURCHASES, "");
        String signature = PreferenceUtils.getStringPref(App.getInstance(),
                Constants.SAVED_SIGNATURE, "");
        // The request carries the uid, the stored purchases JSON, the saved signature and the
        // given productId, with "", "1" and "0" in the remaining positions; restore sends the same
        // shape with "0" as the product.
        HttpApi.postSevenFieldQuery(UserManager.getUserInfo().uid, goods, "", "1",
                "0",
                productId,
                signature, new ResponseCallback() {
                    @Override
                    public void onSuccess(int code, String rsp) {
                        ServerResponse serverResponse = JsonParser.fromJson(rsp, ServerResponse.class);
                        if (serverResponse != null) {
                            String t1 = "0";
                            String pid2= "";
                            String newValue = "1";
                            String f1 = "0";
                            String startTime0 = "0";
                            // Besides the fields shared with applyVerifyResult, data2 here also
                            // supplies f1, which drives the trial event below, and F2, stored as
                            // trial days.
                            if(serverResponse.getData2()!=null) {
                                pid2= serverResponse.getData2().getPid();
                                t1=serverResponse.getData2().getT1();
                                startTime0 = serverResponse.getData2().getStartTime();
                                f1 = serverResponse.getData2().getF1();
                                newValue = serverResponse.getData2().getValue() == 1 ? "1" : "2";
                                MembershipManager.getInstance().saveResolution(serverResponse.getData2().getPid());
                                // 标记用户已订阅
                                MembershipManager.getInstance().setSubscribed(serverResponse.getData2().getValue() == 1);
                                // 保存订阅版本
                                MembershipManager.getInstance().saveVersion(serverResponse.getData2().getT1());
                                // 试用期
                                MembershipManager.getInstance().setTrialDays(serverResponse.getData2().getF2());
                            }
                            // get(0) is taken unconditionally, so getData() must be non-null and
                            // non-empty even when data2 carried the subscription details.
                            ServerResponse.Data data = serverResponse.getData().get(0);
                            if (data != null) {
                                if (data.getLogout() == 1) { // 需要退出登录
                                    UserManager.logout(true);
                                    // Returning here skips the VerifyCallback entirely, so after a
                                    // forced logout the caller gets neither onSuccess nor onFail.
                                    return;
                                } else {
                                    MembershipManager.getInstance().setPurchased(data.getValue() == 1 || data.getVal() == 1);
                                    UserInfo userInfo = UserManager.getUserInfo();
                                    userInfo.fid = data.getFid();
                                    userInfo.master = data.getMaster();
                                    userInfo.val = data.getVal();
                                    userInfo.pid = data.getPid();
                                    userInfo.sub = data.getSub();
                                    userInfo.bb = data.isBb();
                                    userInfo.app_id = data.getApp_id();
                                    userInfo.shelf = data.getShelf();
                                    userInfo.app_os = data.getApp_os();
                                    userInfo.brand_uid = data.getUid();
                                    userInfo.brand_mail = data.getMail();
                                    userInfo.app_name = data.getApp_name();
                                    userInfo.tbu = data.isTbu();
                                    userInfo.ubt = data.isUbt();
                                    userInfo.expires_date_ms = data.getExpires_date_ms();
                                    String time2 = data.getStartTimeMillis();
                                    // 更新本地会员
                                    UserManager.saveUserInfo(null, userInfo);
                                    // Posted right after the user info is saved and before any
                                    // reporting, so listeners see the refreshed fields.
                                    RxBus.getDefault().post(new SubscriptionRefreshedEvent());
                                    String orderTime = "0";
                                    int state = 2;
                                    Purchase billingInfo =
                                            getInstance().getFirstPurchase();
                                    if (billingInfo != null) {
                                        state = billingInfo.n()
                                                ? 1 : 2;
                                        orderTime = billingInfo.h() + "";
                                        // Activation needs a stored purchase whose n() is true, a
                                        // logged-in user, t1 "2" and val 1. With an empty
                                        // purchases list, this event is never posted from here.
                                        if (UserManager.isLoggedIn() && state == 1 && TextUtils.equals(t1,"2")
                                                && data.getVal() == 1) { // 订阅成功
                                            RxBus.getDefault().post(new SubscriptionActivatedEvent());
                                        }
                                    }
                                    // 是否是试用
                                    if(TextUtils.equals(f1,"1")){
                                        RxBus.getDefault().post(new TrialStartedEvent());
                                    }
                                    // 订阅状态
                                    String status = "2";
                                    if (data.getValue() == 1) {
                                        status = TextUtils.equals(t1, "2") ? "3" : "1";
                                    }
                                    // 充值途径
                                    String chargeway = "2";
                                    if (data.getVal() == 1) {
                                        if (TextUtils.equals(t1, "1")) {
                                            chargeway = "1";
                                        } else if (TextUtils.equals(t1, "2")) {
                                            chargeway = "3";
                                        }
                                    }
                                    // 订阅开始时间
                                    String startTime1 = startTime0;
                                    if (MembershipManager.getInstance().isPremium()) {
                                        if (TextUtils.isEmpty(startTime1) || TextUtils.equals(startTime1, "0")) {
                                            if (!TextUtils.isEmpty(time2) && !TextUtils.equals(time2, "0")) {
                                                startTime1 = time2;
                                            } else if (!TextUtils.isEmpty(orderTime) && !TextUtils.equals(orderTime, "0")) {
                                                startTime1 = orderTime;
                                            } else {
                                                startTime1 = "0";
                                            }
                                        }
                                    } else {
                                        startTime1 = "0";
                                    }
                                    EventReporter.reportPurchaseDetail(data.getPid(), MembershipManager.getInstance().isPremium() ? 1 : 2, 4,
                                            MembershipManager.getInstance().isMember() ? "1" : "2", status, chargeway,
                                            data.getMaster(), data.getFid(), UserManager.getUserInfo().email, startTime1, state, !data.isTbu() && !data.isUbt() ? "1" : "2", pid2, newValue);
                                    // && binds tighter than ||, so tracking fires when val is 1
                                    // and master is "1", or when value is 1 and val is not 1, or
                                    // when data2's value is 1.
                                    if(data.getVal() == 1 && TextUtils.equals(data.getMaster(),"1") || (data.getValue()==1&&data.getVal()!=1) || (serverResponse.getData2()!=null&&serverResponse.getData2().getValue()==1)) {
                                        MembershipManager.getInstance().trackEvent(false);
                                    }
                                }
                            }
                            // The data3 flags are read independently of the data block, but only
                            // when the logout branch did not return; each posts its event only
                            // when its K1 equals "1".
                            ServerResponse.Data3 data3=serverResponse.getData_3();
                            if(data3!=null){
                                if(data3.getBack()!=null){
                                    if(TextUtils.equals(data3.getBack().getK1(),"1")){
                                        RxBus.getDefault().post(new FeatureUnlockEvent(data3.getBack().getF1()));
                                    }
                                }
                                if(data3.getTbu()!=null){
                                    if(TextUtils.equals(data3.getTbu().getK1(),"1")){
                                        RxBus.getDefault().post(Constants.TBU_EVENT);
                                    }
                                }
                            }
                        }
                        // Reached for every successful HTTP reply that did not hit the logout
                        // return, including one whose body fails to parse, so onSuccess does not
                        // imply that any state was updated.
                        if (callback != null) callback.onSuccess();
                    }

                    @Override
                    public void onFailed(int code, String rsp) {
                        // A transport or server failure maps to onFail without touching local
                        // state.
                        if (callback != null) callback.onFail();
                    }
                });
    }

    /**
     * 发起购买流程
     *
     * <p>流程:
     * 1. 获取商品的 SkuDetails
     * 2. 如果已有订阅, 使用订阅更新流程
     * 3. 否则直接使用购买流程
     * 4. 通过回调通知调用方
     * </p>
     *
     * @param activity      当前 Activity
     * @param productId     商品ID
     * @param priceObj      PriceBean.PriceData 对象
     * @param callback      结果回调
     */
    @Override
    public void purchase(Activity activity, String productId, Object priceObj, GuideResultCallback callback) {
        // Returns silently, with no callback, when the activity is missing or finishing or no
        // price object is given.
        if (activity == null || activity.isFinishing() || priceObj == null) return;

        // Clearing pendingProductId means handlePurchase sends an empty product ID for purchases
        // started here; purchaseWithId sets it instead.
        pendingProductId = "";
        // The cast throws ClassCastException unless priceObj is a PriceBean.PriceData.
        PriceBean.PriceData entry = (PriceBean.PriceData) priceObj;
        // SkuDetails is filled in by fetchStatus or queryProductDetails. Without it no flow is
        // launched, yet the callback below still reports true.
        if (entry.getSkuDetails() != null) {
            // 获取已有订阅(用于升级/降级流程)
            String oldProductId = BillingManager.getInstance().getFirstProductId();
            if (!TextUtils.isEmpty(oldProductId)) {
                // 使用订阅更新流程, 替换模式 5
                BillingFlowParams.SubscriptionUpdateParams upgradeParams =
                        BillingFlowParams.SubscriptionUpdateParams
                                .a()
                                .c(oldProductId)
                                .e(5)
                                .a();
                BillingFlowParams flowParams = BillingFlowParams
                        .a()
                        .setSubscriptionUpdateParams(upgradeParams)
                        .setSkuDetails(entry.getSkuDetails())
                        .a();
                billingClient.launchBillingFlow(activity, flowParams);
            } else {
                // 使用直接购买流程
                BillingFlowParams flowParams = BillingFlowParams
                        .a()
                        .setSkuDetails(entry.getSkuDetails())
                        .a();
                billingClient.launchBillingFlow(activity, flowParams);
            }
        }
        // true only means the flow was requested; the outcome arrives later through the
        // PurchasesUpdatedListener built in getInstance.
        if (callback != null) callback.onResult(true);
    }

    /**
     * 恢复已购买的订阅
     *
     * <p>查询 Google Play 所有 active 的 subs 购买, 然后向服务端验证.</p>
     *
     * @param callback 结果回调
     */
    @Override
    public void restore(final GuideResultCallback callback) {
        // With no client nothing happens and the callback is never called.
        if (billingClient != null) {
            // 连接 Billing Client
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // 查询 active 的订阅
                    billingClient.queryPurchasesAsync("subs",
                            new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                                                 @NonNull final List<Purchase> list) {
                                    // The result is handled in a TaskRunner task; member-active
                                    // follows whether any active subscription was returned.
                                    TaskRunner.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            MembershipManager
                                                    .getInstance().setMemberActive(list.size() > 0);
                                            // Saving first matters: the preference read on the
                                            // next line and getFirstPurchase below then reflect
                                            // the just-queried list, and an empty list clears
                                            // both.
                                            savePurchases(list);
                                            String goods = PreferenceUtils
                                                    .getStringPref(App.getInstance(), Constants.SAVED_PURCHASES, "");
                                            String signature = PreferenceUtils.getStringPref(App.getInstance(),
                                                    Constants.SAVED_SIGNATURE, "");
                                            // Same request shape as verifyOrder, with "0" in the
                                            // product position, so the server gets the stored
                                            // purchases and no specific product.
                                            HttpApi.postSevenFieldQuery(UserManager.getUserInfo().uid, goods, "", "1",
                                                    "0",
                                                    "0",
                                                    signature, new ResponseCallback() {
                                                        @Override
                                                        public void onSuccess(int code, String rsp) {
                                                            ServerResponse serverResponse = JsonParser.fromJson(rsp, ServerResponse.class);
                                                            // When the body does not parse, no callback method
                                                            // is invoked.
                                                            if (serverResponse != null) {

                                                                String newValue = "1";
                                                                String startTime0 = "0";
                                                                String t1 = "0";
                                                                String pid2 = "";
                                                                String f1="0";
                                                                if(serverResponse.getData2()!=null) {
                                                                    startTime0 = serverResponse.getData2()
                                                                            .getStartTime();
                                                                    pid2 = serverResponse.getData2().getPid();
                                                                    t1=serverResponse.getData2().getT1();
                                                                    f1=serverResponse.getData2().getF1();
                                                                    newValue = serverResponse.getData2().getValue() == 1 ? "1" : "2";
                                                                    MembershipManager.getInstance().saveResolution(pid2);
                                                                    // 标记用户已订阅
                                                                    MembershipManager.getInstance().setSubscribed(serverResponse.getData2().getValue() == 1);
                                                                    // 保存订阅版本
                                                                    MembershipManager.getInstance().saveVersion(t1);
                                                                    // 试用期
                                                                    MembershipManager.getInstance().setTrialDays(serverResponse.getData2().getF2());
                                                                }
                                                                // get(0) again requires a non-empty data list.
                                                                ServerResponse.Data data = serverResponse.getData().get(0);
                                                                if (data != null) {
                                                                    if (data.getLogout() == 1) { // 需要退出登录
                                                                        UserManager.logout(true);
                                                                        // Returning skips the GuideResultCallback, so a
                                                                        // forced logout during restore reports no result.
                                                                        return;
                                                                    } else {
                                                                        MembershipManager.getInstance().setPurchased(data.getValue() == 1 || data.getVal() == 1);
                                                                        UserInfo userInfo = UserManager.getUserInfo();
                                                                        userInfo.fid = data.getFid();
                                                                        userInfo.master = data.getMaster();
                                                                        userInfo.val = data.getVal();
                                                                        userInfo.pid = data.getPid();
                                                                        userInfo.sub = data.getSub();
                                                                        userInfo.bb = data.isBb();
                                                                        userInfo.app_id = data.getApp_id();
                                                                        userInfo.shelf = data.getShelf();
                                                                        userInfo.app_os = data.getApp_os();
                                                                        userInfo.brand_uid = data.getUid();
                                                                        userInfo.brand_mail = data.getMail();
                                                                        userInfo.app_name = data.getApp_name();
                                                                        userInfo.tbu = data.isTbu();
                                                                        userInfo.ubt = data.isUbt();
                                                                        userInfo.expires_date_ms = data.getExpires_date_ms();
                                                                        String time2 = data.getStartTimeMillis();
                                                                        UserManager.saveUserInfo(null, userInfo);
                                                                        // Restore posts DownloadChangedEvent where
                                                                        // verifyOrder posts SubscriptionRefreshedEvent.
                                                                        RxBus.getDefault().post(new DownloadChangedEvent());
                                                                        // Reads the list saved at the start of this task, so
                                                                        // state and orderTime come from the restored
                                                                        // purchases.
                                                                        Purchase billingInfo = BillingManager.this.getFirstPurchase();
                                                                        String orderTime = "0";
                                                                        int state = 2;
                                                                        if (billingInfo != null) {
                                                                            state = billingInfo.n()
                                                                                    ? 1 : 2;
                                                                            orderTime = billingInfo.h()+"";
                                                                            if (UserManager.isLoggedIn() && state == 1 && TextUtils.equals(t1,"2") && data.getVal() == 1) { // 订阅成功
                                                                                RxBus.getDefault().post(new SubscriptionActivatedEvent());
                                                                            }
                                                                        }
                                                                        // 是否是试用
                                                                        if(TextUtils.equals(f1,"1")){
                                                                            RxBus.getDefault().post(new TrialStartedEvent());
                                                                        }
                                                                        String status = "2";
                                                                        if (data.getValue() == 1) {
                                                                            status = TextUtils.equals(t1, "2") ? "3" : "1";
                                                                        }
                                                                        String chargeway = "2";
                                                                        if (data.getVal() == 1) {
                                                                            if (TextUtils.equals(t1, "1")) {
                                                                                chargeway = "1";
                                                                            } else if (TextUtils.equals(t1, "2")) {
                                                                                chargeway = "3";
                                                                            }
                                                                        }
                                                                        // 订阅开始时间
                                                                        String startTime1 = startTime0;
                                                                        if (MembershipManager.getInstance().isPremium()) {
                                                                            if (TextUtils.isEmpty(startTime1) || TextUtils.equals(startTime1, "0")) {
                                                                                if (!TextUtils.isEmpty(time2) && !TextUtils.equals(time2, "0")) {
                                                                                    startTime1 = time2;
                                                                                } else if (!TextUtils.isEmpty(orderTime) && !TextUtils.equals(orderTime, "0")) {
                                                                                    startTime1 = orderTime;
                                                                                } else  {
                                                                                    startTime1 = "0";
                                                                                }
                                                                            }
                                                                        } else {
                                                                            startTime1 = "0";
                                                                        }
                                                                        EventReporter.reportPurchaseDetail(data.getPid(), MembershipManager.getInstance().isPremium() ? 1 : 2, 4,
                                                                                MembershipManager.getInstance().isMember() ? "1" : "2", status, chargeway,
                                                                                data.getMaster(), data.getFid(), UserManager.getUserInfo().email, startTime1, state, !data.isTbu() && !data.isUbt() ? "1" : "2", pid2, newValue);
                                                                        // Reports true when value or val is 1, the same test
                                                                        // used for setPurchased above; the Firebase flag is
                                                                        // set after the callback and only on this path.
                                                                        if (callback != null) callback.onResult(data.getValue() == 1 || data.getVal() == 1);
                                                                        App.isFirebaseEnabled = true;
                                                                        // Same tracking rule as in verifyOrder, with &&
                                                                        // binding tighter than ||.
                                                                        if(data.getVal() == 1 && TextUtils.equals(data.getMaster(),"1") || (data.getValue()==1&&data.getVal()!=1) || (serverResponse.getData2()!=null&&serverResponse.getData2().getValue()==1)) {
                                                                            MembershipManager.getInstance().trackEvent(false);
                                                                        }
                                                                    }
                                                                }
                                                                ServerResponse.Data3 data3=serverResponse.getData_3();
                                                                if(data3!=null){
                                                                    if(data3.getBack()!=null){
                                                                        if(TextUtils.equals(data3.getBack().getK1(),"1")){
                                                                            RxBus.getDefault().post(new FeatureUnlockEvent(data3.getBack().getF1()));
                                                                        }
                                                                    }
                                                                    if(data3.getTbu()!=null){
                                                                        if(TextUtils.equals(data3.getTbu().getK1(),"1")){
                                                                            RxBus.getDefault().post(Constants.TBU_EVENT);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }

                                                        @Override
                                                        public void onFailed(int code, String rsp) {
                                                            // A failure passes the server or transport message
                                                            // on to onCancel.
                                                            if (callback != null) callback.onCancel(rsp);
                                                        }
                                                    });
                                        }
                                    });
                                }
                            });
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // A disconnect cancels with a message from StringResolver instead of a server
                    // reply.
                    if (callback != null) callback.onCancel(StringResolver.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

    /**
     * 获取商品状态
     *
     * <p>查询所有商品的 SKU 数据(周/月/年/家庭版), 合并后通过回调返回.</p>
     *
     * @param callback 结果回调
     */
    @Override
    public void fetchStatus(GuideResultCallback callback) {
        // 价格数据
        PriceBean.Data priceBean = new PriceBean.Data();
        // The stored plan decides which month and year IDs the entries start with.
        // ProductsQueryListener repeats the same contains tests, so the entries and the queried
        // SKU list agree.
        String id = getCurrentPlanId();
        // 周会员
        PriceBean.PriceData weekEntry = new PriceBean.PriceData();
        weekEntry.setId(ConfigKeys.WEEK_SKU);
        weekEntry.setpType("0");
        priceBean.setWeek(weekEntry);
        // 月会员
        PriceBean.PriceData monthEntry = new PriceBean.PriceData();
        // Only a plan ID containing the StringResolver value replaces the default month SKU; the
        // year entry below uses a separate test.
        if (id.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            monthEntry.setId(id);
        } else {
            monthEntry.setId(ConfigKeys.MONTH_SKU);
        }
        monthEntry.setpType("0");
        priceBean.setMonth(monthEntry);
        // 年会员
        PriceBean.PriceData yearEntry = new PriceBean.PriceData();
        if (id.contains(StringResolver.decode(new byte[]{}, new byte[]{}))) {
            yearEntry.setId(id);
        } else {
            yearEntry.setId(ConfigKeys.YEAR_SKU);
        }
        yearEntry.setpType("0");
        priceBean.setYear(yearEntry);
        // 试用会员
        PriceBean.PriceData trailEntry = new PriceBean.PriceData();
        // 试用按钮状态，0为已经付费过，不显示，1为显示
        trailEntry.setShow("0");
        // Both trial entries start hidden. ProductDetailsRunnable shows them only when a returned
        // detail has a non-empty g(), and later steps may hide them again.
        trailEntry.setpType("0");
        priceBean.setTrail(trailEntry);

        // 家庭周会员
        PriceBean.PriceData familyWeekEntry = new PriceBean.PriceData();
        familyWeekEntry.setId(ConfigKeys.FAMILY_WEEK_SKU);
        familyWeekEntry.setpType("0");
        priceBean.setFamilyWeek(familyWeekEntry);

        // 家庭月会员
        PriceBean.PriceData familyMonthEntry = new PriceBean.PriceData();
        familyMonthEntry.setId(ConfigKeys.FAMILY_MONTH_SKU);
        familyMonthEntry.setpType("0");
        priceBean.setFamilyMonth(familyMonthEntry);

        // 家庭年会员
        PriceBean.PriceData familyYearEntry = new PriceBean.PriceData();
        familyYearEntry.setId(ConfigKeys.FAMILY_YEAR_SKU);
        familyYearEntry.setpType("0");
        priceBean.setFamilyYear(familyYearEntry);

        // 家庭试用会员
        PriceBean.PriceData familyEntry = new PriceBean.PriceData();
        familyEntry.setShow("0");
        // 先默认隐藏试用按钮
        familyEntry.setpType("0");
        priceBean.setFamilyTrial(familyEntry);

        // Each entry object is handed by reference to ProductsQueryListener, and the chain fills
        // it in. The caller gets priceBean through onResult at the end of the chain, or onCancel
        // on failure, and no callback at all when the client is null.
        if (billingClient != null) {
            // 查询所有SKU详情
            billingClient.startConnection(new ProductsQueryListener(this,
                            id, weekEntry,
                            monthEntry, yearEntry, familyYearEntry, familyWeekEntry, familyMonthEntry, trailEntry,  familyEntry, callback, priceBean));
        }
    }

    /**
     * 通过 ScreenUtil 打开指定内容
     *
     * @param activity  当前 Activity
     * @param productId 商品ID
     * @param callback  结果回调
     */
    @Override
    public void showGuide(Activity activity, String productId, GuideResultCallback callback) {
        // Opens the target and reports success at once, without waiting for any outcome from what
        // was opened.
        ScreenUtil.open(activity, StringResolver.decode(new byte[]{}, new byte[]{}));
        if (callback != null) callback.onResult(true);
    }

    /**
     * 空实现
     *
     * @param activity  当前 Activity
     * @param productId 商品ID
     * @param callback  结果回调
     */
    @Override
    public void showSubscribeSuccess(Activity activity, String productId, GuideResultCallback callback) {

    }

    /**
     * 空实现
     *
     * @param activity  当前 Activity
     * @param productId 商品ID
     * @param callback  结果回调
     */
    @Override
    public void showExpiredDialog(Activity activity, String productId, GuideResultCallback callback) {

    }

    /** 验证回调接口 */
    public interface VerifyCallback {
        /** 验证成功 */
        void onSuccess();
        /** 验证失败 */
        void onFail();
    }




    /**
     * 检查订阅状态
     *
     * <p>向服务端刷新订阅信息.</p>
     *
     * @param callback 结果回调
     */
    public void checkSubscriptionStatus(final VerifyCallback callback) {
        // 用户未登录,跳过
        if (UserManager.isLoggedIn()) {
            // When not logged in, no request is made and the callback is never called.
            String goods = PreferenceUtils.getStringPref(App.getInstance(), Constants.SAVED_PURCHASES, "");
            HttpApi.postPairQuery2(UserManager.getUserInfo().uid, goods, new ResponseCallback() {
                        @Override
                        public void onSuccess(int code, String rsp) {
                            ServerResponse serverResponse = JsonParser.fromJson(rsp, ServerResponse.class);
                            if (serverResponse != null) {
                                // 复用 applyVerifyResult 逻辑, event=1 表示刷新事件
                                applyVerifyResult(serverResponse,1);
                                // Success requires tbu and ubt both true on the first data entry;
                                // any other combination calls onFail.
                                if (callback != null&&serverResponse.getData()!=null) {
                                    // tbu 和 ubt 都为 true 时回调成功
                                    if(serverResponse.getData().get(0).isTbu()&&serverResponse.getData().get(0).isUbt()) {
                                        callback.onSuccess();
                                    } else {
                                        callback.onFail();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onFailed(int code, String rsp) {
                            if (callback != null) callback.onFail();
                        }
                    });
        }
    }

    /** 购买历史查询回调接口 */
    public interface ProductListCallback {
        void onLoaded(List<ServerPurchase> purchases);
    }




    /**
     * 查询订阅的购买历史记录
     *
     * @param callback 查询结果回调
     */
    public void querySubscriptions( final ProductListCallback callback) {
         if (billingClient != null) {
            // One list is shared by all three outcomes, so a non-OK setup or a disconnect delivers
            // it as it stands, normally empty, which callers treat as no history.
            final List<ServerPurchase>  serverPurchases = new ArrayList<>();
             billingClient.startConnection(new BillingClientStateListener() {
                 @Override
                 public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
                         //拉取订阅购买历史
                        billingClient.queryPurchaseHistoryAsync("subs", new PurchaseHistoryResponseListener() {
                            @Override
                            public void onPurchaseHistoryResponse(@NonNull BillingResult billingResult, @Nullable List<PurchaseHistoryRecord> list) {
                                TaskRunner.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each history record is converted from its b() through
                                        // JsonParser, and a null list gives an empty result. The
                                        // callback is called without a null check, so callers must
                                        // pass one.
                                        if(list !=null && list.size()>0) {
                                            for(int i=0;i<list.size();i++) {
                                                ServerPurchase serverPurchase=JsonParser.fromJson(list.get(i).b(),ServerPurchase.class);
                                                serverPurchases.add(serverPurchase);
                                            }
                                        }
                                        callback.onLoaded(serverPurchases);
                                    }
                                });
                            }
                        });
                    } else {
                         // A failed setup still calls back, so the chains that wait on this
                         // continue with an empty history.
                         callback.onLoaded(serverPurchases);
                     }
                 }
                 @Override
                 public void onBillingServiceDisconnected() {
                     callback.onLoaded(serverPurchases);
                 }
             });

        }
    }



    /**
     * 发起购买流程
     *
     * <p>流程:
     * 1. 获取商品的 SkuDetails
     * 2. 如果已有订阅, 使用订阅更新流程
     * 3. 否则直接使用购买流程
     * 4. 通过回调通知调用方
     * </p>
     *
     * @param activity      当前 Activity
     * @param id            商品ID
     * @param priceObj      PriceBean.PriceData 对象
     * @param productId     商品ID
     * @param callback      结果回调
     */
    public void purchaseWithId(Activity activity, String id, Object priceObj, String productId, GuideResultCallback callback) {
       // Differs from purchase only in storing productId, which handlePurchase then sends with the
       // verification request.
       if (activity == null || activity.isFinishing() || priceObj == null) return;
        pendingProductId = productId;
        PriceBean.PriceData entry = (PriceBean.PriceData) priceObj;
        if (entry.getSkuDetails() != null) {
            // 获取已有订阅(用于升级/降级流程)
            String oldProductId = BillingManager.getInstance().getFirstProductId();
            if (!TextUtils.isEmpty(oldProductId)) {
                // 使用订阅更新流程, 替换模式 5
                BillingFlowParams.SubscriptionUpdateParams upgradeParams =
                        BillingFlowParams.SubscriptionUpdateParams
                                .a()
                                .c(oldProductId)
                                .e(5)
                                .a();
                BillingFlowParams flowParams = BillingFlowParams
                        .a()
                        .setSubscriptionUpdateParams(upgradeParams)
                        .setSkuDetails(entry.getSkuDetails())
                        .a();
                billingClient.launchBillingFlow(activity, flowParams);
            } else {
                // 使用直接购买流程
                BillingFlowParams flowParams = BillingFlowParams
                        .a()
                        .setSkuDetails(entry.getSkuDetails())
                        .a();
                billingClient.launchBillingFlow(activity, flowParams);
            }
        }
        // As in purchase, true only means the flow was requested.
        if (callback != null) callback.onResult(true);
    }

    /**
     * 查询当前有效的订阅购买
     *
     * <p>查询 Google Play 所有 active 的 subs 购买, 通过回调返回购买列表.</p>
     *
     * @param callback 结果回调
     */
    public void queryPurchases(final GuideResultCallback callback) {
        // Unlike restore, this neither saves the list nor contacts the server; it only updates
        // member-active and hands the raw Purchase list to onResult.
        if (billingClient != null) {
            // 连接 Billing Client
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    // 查询 active 的订阅
                    billingClient.queryPurchasesAsync("subs",
                            new PurchasesResponseListener() {
                                @Override
                                public void onQueryPurchasesResponse(@NonNull BillingResult billingResult,
                                              @NonNull final List<Purchase> list) {
                                    TaskRunner.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            MembershipManager
                                                    .getInstance().setMemberActive(list.size() > 0);
                                            if(callback!=null) {
                                                callback.onResult(list);
                                            }
                                        }
                                    });
                                }
                            });
                }

                @Override
                public void onBillingServiceDisconnected() {
                    if (callback != null) callback.onCancel(StringResolver.decode(new byte[]{}, new byte[]{}));
                }
            });
        }
    }

    /** 从本地偏好设置获取当前使用的商品ID */
    public String getCurrentPlanId() {
        // The stored plan type is compared in order against StringResolver values, and the first
        // match picks the SKU; an unset or unmatched value falls back to MONTH_SKU.
        String id = PreferenceUtils.getStringPref(App.getAppContext(), Constants.PLAN_TYPE, "");
        String sku = ConfigKeys.MONTH_SKU;
        if (TextUtils.equals(id, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            sku = ConfigKeys.YEAR_SKU;
        } else if (TextUtils.equals(id, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            sku = ConfigKeys.YEAR_SKU_V2;
        } else if (TextUtils.equals(id, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            sku = ConfigKeys.YEAR_SKU_V3;
        } else if (TextUtils.equals(id, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            sku = ConfigKeys.MONTH_SKU_V2;
        } else if (TextUtils.equals(id, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            sku = ConfigKeys.MONTH_SKU;
        } else if (TextUtils.equals(id, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            sku = ConfigKeys.MONTH_SKU_V3;
        } else if (TextUtils.equals(id, StringResolver.decode(new byte[]{}, new byte[]{}))) {
            sku = ConfigKeys.MONTH_SKU_V4;
        }
        return sku;
    }

    /**
     * 查询单个商品的详情
     *
     * @param id         商品ID
     * @param callback   结果回调(回调 PriceData 对象)
     */
    public void queryProductDetails(final String id, final GuideResultCallback callback) {
        // The entry starts with only the ID set; SingleProductRunnable fills the rest before
        // passing it to the callback. With no client, no callback is made.
        PriceBean.PriceData entry = new PriceBean.PriceData();
        entry.setId(id);
        if (billingClient != null) {
            // 查询订阅类型的商品详情
            billingClient.startConnection(new SingleProductListener(this,callback, id, entry));
        }
    }

    /**
     * 试用资格回调
     */
    public interface TrialCallback {
        // result = true 表示允许试用，反之不允许
        void onResult(boolean isValid);
    }

    /**
     * 检查用户是否有资格使用免费试用
     *
     * <p>逻辑:
     * 1. 查询当前计划相关的商品详情
     * - 无商品详情 -> 允许试用
     * - 无可用商品 -> 不允许试用
     * 2. 查询订阅购买历史, 已购买过该商品 -> 不允许试用, 否则允许
     * 3. 查询失败默认允许试用
     * </p>
     *
     * @param callback 试用结果回调
     */
    public void checkFreeTrial(final TrialCallback callback) {
        // These flags live on the shared instance and are written by TrialPurchaseListener and
        // TrialProductListHandler, so they are reset before each check.
        hasPurchased = false;
        verifying = false;
        // 获取当前计划的商品ID
        String id = getCurrentPlanId();
        // With no client, the TrialCallback is never called.
        if (billingClient != null) {
            // 查询商品详情
            billingClient.startConnection(new TrialQueryListener(this, id, callback));
        }
    }

    /**
     * 获取用户的第一笔购买记录
     *
     * @return Purchase 或 null
     */
    public  Purchase getFirstPurchase() {
        // Reads the static list filled by savePurchases; null means nothing has been saved or the
        // last save was empty.
        if (purchases.size() < 1) {
            return null;
        }
        return purchases.get(0);
    }

    /**
     * 本机是否没有保存过购买记录
     *
     * @return true 没有记录
     */
    public boolean hasNoPurchaseRecord() {
        // True when SAVED_PURCHASES is unset or was cleared by savePurchases with an empty list;
        // the in-memory list is not consulted.
        return TextUtils.isEmpty(PreferenceUtils.getStringPref(App.getInstance(), Constants.SAVED_PURCHASES, ""));
    }

    /**
     * 获取第一笔购买的标识
     *
     * @return 标识或空字符串
     */
    public String getFirstProductId() {
        if (purchases.size() < 1) {
            return "";
        }
        // The first purchase's i() serves as the old ID in purchase and purchaseWithId; an empty
        // result selects the plain purchase flow there.
        return purchases.get(0).i();
    }

    /**
     * 获取所有有效购买记录
     *
     * @return 购买列表
     */
    public List<Purchase> getPurchases() {
        // Returns the static list itself, so changes made by the caller affect getFirstPurchase
        // and getFirstProductId.
        return purchases;
    }
}
