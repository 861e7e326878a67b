/*
 * Static helpers that keep small pieces of app state in preferences and answer questions about it.
 * Six ID lists each live as one concatenated string under their own preference key; every ID is
 * wrapped in resolved prefix and suffix strings, so membership is a substring search and each add
 * or remove rewrites the whole string. Two int flags are moved forward across calls by
 * syncPermissionFlags, based on hasAnyInstalledApp, and launchAppOrLink runs that sync each time
 * it is called. The remaining methods read membership, billing and user singletons to decide
 * promotion eligibility and build a subscription-state array, and supply view helpers and number
 * formatters.
 */
package com.evnenex.dol.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.TouchDelegate;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.billingclient.api.Purchase;
import com.evnenex.dol.R;
import com.evnenex.dol.base.App;
import com.evnenex.dol.billing.BillingManager;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.bean.GuideInfo;
import com.evnenex.dol.data.bean.UserInfo;
import com.evnenex.dol.share.ShareHelper;

/**
 * 应用状态工具类
 */
public class AppStateUtils {

    // --- 本地字符串列表追踪 (S2/T2/U2/V2/W2/X2) ---

    public static boolean isInV2List(String cId) {
        // An empty or null ID is never a member. Otherwise the ID is wrapped in the same prefix
        // and suffix the update methods use, and the stored string is searched for it. The
        // wrapping is what lets one string hold many IDs, so any change to the wrapping must match
        // in every list method.
        if (TextUtils.isEmpty(cId)) return false;
        String key = StringResolver.resolveBytes(new byte[]{}, new byte[]{}) + cId + StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        String list = PreferenceUtils.getStringPref(App.getInstance(), EncodedStringConstants.v2ListKey, "");
        if (TextUtils.isEmpty(list)) return false;
        return list.contains(key);
    }

    public static boolean isInU2List(String cId) {
        if (TextUtils.isEmpty(cId)) return false;
        String key = StringResolver.resolveBytes(new byte[]{}, new byte[]{}) + cId + StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        String list = PreferenceUtils.getStringPref(App.getInstance(), EncodedStringConstants.u2ListKey, "");
        if (TextUtils.isEmpty(list)) return false;
        return list.contains(key);
    }

    public static boolean isInW2List(String cId) {
        if (TextUtils.isEmpty(cId)) return false;
        String key = StringResolver.resolveBytes(new byte[]{}, new byte[]{}) + cId + StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        String list = PreferenceUtils.getStringPref(App.getInstance(), EncodedStringConstants.w2ListKey, "");
        if (TextUtils.isEmpty(list)) return false;
        return list.contains(key);
    }

    public static boolean isInX2List(String cId) {
        if (TextUtils.isEmpty(cId)) return false;
        String key = StringResolver.resolveBytes(new byte[]{}, new byte[]{}) + cId + StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        String list = PreferenceUtils.getStringPref(App.getInstance(), EncodedStringConstants.x2ListKey, "");
        if (TextUtils.isEmpty(list)) return false;
        return list.contains(key);
    }

    public static boolean isInT2List(String cId) {
        if (TextUtils.isEmpty(cId)) return false;
        String key = StringResolver.resolveBytes(new byte[]{}, new byte[]{}) + cId + StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        String list = PreferenceUtils.getStringPref(App.getInstance(), EncodedStringConstants.t2ListKey, "");
        if (TextUtils.isEmpty(list)) return false;
        return list.contains(key);
    }

    public static boolean isInS2List(String cId) {
        if (TextUtils.isEmpty(cId)) return false;
        String key = StringResolver.resolveBytes(new byte[]{}, new byte[]{}) + cId + StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        String list = PreferenceUtils.getStringPref(App.getInstance(), EncodedStringConstants.s2ListKey, "");
        if (TextUtils.isEmpty(list)) return false;
        return list.contains(key);
    }

    /**
     * An op of 1 appends the wrapped ID only if it is not already present, so repeated adds keep a
     * single copy. An op of 2 deletes every occurrence with replace. Any other op value changes
     * nothing. The key is built without an empty check, so a null cId becomes part of the key as
     * the text "null".
     */
    public static void updateV2List(String cId, int op) {
        String key = StringResolver.resolveBytes(new byte[]{}, new byte[]{}) + cId + StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        String list = PreferenceUtils.getStringPref(App.getInstance(), EncodedStringConstants.v2ListKey, "");
        if (op == 1) {
            if (TextUtils.isEmpty(list) || !list.contains(key)) {
                PreferenceUtils.putStringPref(App.getInstance(), EncodedStringConstants.v2ListKey, list + key);
            }
        } else if (op == 2) {
            if (!TextUtils.isEmpty(list) && list.contains(key)) {
                list = list.replace(key, "");
                PreferenceUtils.putStringPref(App.getInstance(), EncodedStringConstants.v2ListKey, list);
            }
        }
    }

    /**
     * Same add and remove rules as updateV2List, applied to the U2 preference key.
     */
    public static void updateU2List(String cId, int op) {
        String key = StringResolver.resolveBytes(new byte[]{}, new byte[]{}) + cId + StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        String list = PreferenceUtils.getStringPref(App.getInstance(), EncodedStringConstants.u2ListKey, "");
        if (op == 1) {
            if (TextUtils.isEmpty(list) || !list.contains(key)) {
                PreferenceUtils.putStringPref(App.getInstance(), EncodedStringConstants.u2ListKey, list + key);
            }
        } else if (op == 2) {
            if (!TextUtils.isEmpty(list) && list.contains(key)) {
                list = list.replace(key, "");
                PreferenceUtils.putStringPref(App.getInstance(), EncodedStringConstants.u2ListKey, list);
            }
        }
    }

    /**
     * Same add and remove rules as updateV2List, applied to the W2 preference key.
     */
    public static void updateW2List(String cId, int op) {
        String key = StringResolver.resolveBytes(new byte[]{}, new byte[]{}) + cId + StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        String list = PreferenceUtils.getStringPref(App.getInstance(), EncodedStringConstants.w2ListKey, "");
        if (op == 1) {
            if (TextUtils.isEmpty(list) || !list.contains(key)) {
                PreferenceUtils.putStringPref(App.getInstance(), EncodedStringConstants.w2ListKey, list + key);
            }
        } else if (op == 2) {
            if (!TextUtils.isEmpty(list) && list.contains(key)) {
                list = list.replace(key, "");
                PreferenceUtils.putStringPref(App.getInstance(), EncodedStringConstants.w2ListKey, list);
            }
        }
    }

    /**
     * Same add and remove rules as updateV2List, applied to the X2 preference key.
     */
    public static void updateX2List(String cId, int op) {
        String key = StringResolver.resolveBytes(new byte[]{}, new byte[]{}) + cId + StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        String list = PreferenceUtils.getStringPref(App.getInstance(), EncodedStringConstants.x2ListKey, "");
        if (op == 1) {
            if (TextUtils.isEmpty(list) || !list.contains(key)) {
                PreferenceUtils.putStringPref(App.getInstance(), EncodedStringConstants.x2ListKey, list + key);
            }
        } else if (op == 2) {
            if (!TextUtils.isEmpty(list) && list.contains(key)) {
                list = list.replace(key, "");
                PreferenceUtils.putStringPref(App.getInstance(), EncodedStringConstants.x2ListKey, list);
            }
        }
    }

    /**
     * Add-only counterpart for the T2 list. Duplicates are skipped, and no method here removes
     * entries from this list.
     */
    public static void addToT2List(String cId) {
        String key = StringResolver.resolveBytes(new byte[]{}, new byte[]{}) + cId + StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        String list = PreferenceUtils.getStringPref(App.getInstance(), EncodedStringConstants.t2ListKey, "");
        if (TextUtils.isEmpty(list) || !list.contains(key)) {
            PreferenceUtils.putStringPref(App.getInstance(), EncodedStringConstants.t2ListKey, list + key);
        }
    }

    /**
     * Add-only counterpart for the S2 list. Duplicates are skipped the same way as for T2.
     */
    public static void addToS2List(String cId) {
        String key = StringResolver.resolveBytes(new byte[]{}, new byte[]{}) + cId + StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        String list = PreferenceUtils.getStringPref(App.getInstance(), EncodedStringConstants.s2ListKey, "");
        if (TextUtils.isEmpty(list) || !list.contains(key)) {
            PreferenceUtils.putStringPref(App.getInstance(), EncodedStringConstants.s2ListKey, list + key);
        }
    }

    // --- 每日日期与标志追踪 ---

    public static boolean checkAndMarkDailyDate() {
        // Returns true only on the first call of each formatted day, because it stores today's
        // string at that point. Later calls on the same day find a match and return false. An
        // empty stored value also counts as a new day.
        String savedDate = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.dailyDateKey, "");
        String todayStr = DateUtil.formatDate(System.currentTimeMillis());
        boolean isFirstToday = !TextUtils.equals(savedDate, todayStr);
        if (isFirstToday) {
            PreferenceUtils.putStringPref(App.getAppContext(), EncodedStringConstants.dailyDateKey, todayStr);
        }
        return isFirstToday;
    }

    /**
     * flag1 is read once, before it may be written. So a call that sets flagOne cannot set flagTwo
     * as well. Trace: call A finds an app installed and sets flagOne to 1. A later call B finds
     * none installed, sees flag1 == 1 and sets flagTwo. Both flags only ever go from 0 to 1.
     */
    public static void syncPermissionFlags() {
        int flag1 = PreferenceUtils.getIntPref(App.getAppContext(), EncodedStringConstants.flagKeyOne, 0);
        if (flag1 == 0 && hasAnyInstalledApp(App.getAppContext())) {
            PreferenceUtils.putIntPref(App.getAppContext(), EncodedStringConstants.flagKeyOne, 1);
        }
        int flag2 = PreferenceUtils.getIntPref(App.getAppContext(), EncodedStringConstants.flagKeyTwo, 0);
        if (flag1 == 1 && flag2 == 0 && !hasAnyInstalledApp(App.getAppContext())) {
            PreferenceUtils.putIntPref(App.getAppContext(), EncodedStringConstants.flagKeyTwo, 1);
        }
    }

    /**
     * True only after the two-step sequence in syncPermissionFlags has happened; a missing key
     * counts as 0.
     */
    public static boolean areFlagsSet() {
        return PreferenceUtils.getIntPref(App.getAppContext(), EncodedStringConstants.flagKeyOne, 0) == 1
            && PreferenceUtils.getIntPref(App.getAppContext(), EncodedStringConstants.flagKeyTwo, 0) == 1;
    }

    // 检查五个指定的应用中是否有任一已安装；每个都会被检查
    public static boolean hasAnyInstalledApp(Context ctx) {
        // The package names are resolved at call time rather than stored as constants.
        String pkg1 = StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        String pkg2 = StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        String pkg3 = StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        String pkg4 = StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        String pkg5 = StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        boolean installed1;
        boolean installed2;
        boolean installed3;
        boolean installed4;
        boolean installed5;
        // All five checks finish before the results are combined, so one exception from any check
        // makes the whole answer false, even if an earlier check had already found an app.
        try {
            installed1 = ShareHelper.isAppInstalled(ctx, pkg1);
            installed2 = ShareHelper.isAppInstalled(ctx, pkg2);
            installed3 = ShareHelper.isAppInstalled(ctx, pkg3);
            installed4 = ShareHelper.isAppInstalled(ctx, pkg4);
            installed5 = ShareHelper.isAppInstalled(ctx, pkg5);
        } catch (Exception e) {
            return false;
        }
        return installed1 || installed2 || installed3 || installed4 || installed5;
    }

    // --- 日期间隔 ---

    public static boolean isAtLeastDaysAgo(int days, long timestamp) {
        // Both times are turned into date strings before counting, so only the dates matter and
        // not the time of day. A days value of 0 is always met when daysBetween returns a
        // non-negative count.
        String dateStr1 = DateUtil.formatDate(timestamp);
        String dateStr2 = DateUtil.formatDate(System.currentTimeMillis());
        return DateUtil.daysBetween(dateStr1, dateStr2) >= days;
    }

    // --- 促销逻辑 ---

    public static boolean isPromoEligible() {
        // Every eligibility path needs price data, cached plan data, zero trial days and a
        // non-empty promo list; missing any one of these returns false at once.
        UserInfo userInfo = MembershipManager.getInstance().getCachedPlanData();
        PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.unusedKey, "");
        String promoList = PreferenceUtils.getStringPref(App.getAppContext(), EncodedStringConstants.promoListKey, "");

        if (!MembershipManager.getInstance().hasPriceData() || userInfo == null || MembershipManager.getInstance().getTrialDays() != 0 || TextUtils.isEmpty(promoList)) {
            return false;
        }

        // If the list holds neither resolved marker, the user qualifies every time. The second
        // branch needs the first marker, an active subscription and no premium status. It then
        // turns promoFlagKey off, which defaults to true, so that path returns true once until the
        // flag is reset elsewhere.
        if (!promoList.contains(StringResolver.resolveBytes(new byte[]{}, new byte[]{})) &&
            !promoList.trim().contains(StringResolver.resolveBytes(new byte[]{}, new byte[]{}))) {
            return true;
        } else if (!TextUtils.isEmpty(promoList) && promoList.contains(StringResolver.resolveBytes(new byte[]{}, new byte[]{}))
            && UserManager.isSubscribed() && !MembershipManager.getInstance().isPremium()
            && PreferenceUtils.getBooleanPref(App.getAppContext(), EncodedStringConstants.promoFlagKey, true)) {
            PreferenceUtils.putBooleanPref(App.getAppContext(), EncodedStringConstants.promoFlagKey, false);
            return true;
        }
        return false;
    }

    /** Whether products bought through the partner tools app are saved on this device. */
    public static boolean isToolsUser() {
        return !TextUtils.isEmpty(PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_SAVED_PRODUCTS, ""));
    }

    // --- 订阅状态 ---

    public static String[] getSubscriptionState() {
        // Returns {subType, pid, cachedPlan, corpId}, with subType defaulting to "1" and
        // cachedPlan to "0". Non-premium gives {"0", "", "0", "0"}. A premium, subscribed user
        // with pid "123" gives {"2", "123", "0", sub}.
        String subType = "1";
        String cachedPlan = "0";
        String pid = "";
        String corpId;

        Purchase purchase = BillingManager.getInstance().getFirstPurchase();
        boolean premiumEligible = MembershipManager.getInstance().isPremium();
        if (premiumEligible) {
            String userType;
            // userType is "2" for a subscribed user and "1" otherwise. Only subscribed users
            // supply a pid and corpId from UserManager.
            if (UserManager.isSubscribed()) {
                userType = "2";
            } else {
                userType = "1";
            }

            if (TextUtils.equals(userType, "2")) {
                pid = UserManager.getUserInfo().pid;
                corpId = UserManager.getUserInfo().sub;
            } else {
                corpId = "0";
            }

            // A real pid (not empty and not "0"), or no purchase at all, keeps userType as
            // subType. Otherwise subType stays at its default "1" even for a subscribed user. pid
            // then becomes the first element of purchase.l(), and cachedPlan becomes "1" when n()
            // is true.
            if ((!TextUtils.isEmpty(pid) && !TextUtils.equals(pid, "0")) || purchase == null) {
                subType = userType;
            } else {
                // 无有效 pid 时使用购买记录中的第一个商品
                pid = purchase.l().get(0);
                if (purchase.n()) {
                    cachedPlan = "1";
                }
            }
        } else {
            subType = "0";
            corpId = "0";
        }

        return new String[]{subType, pid, cachedPlan, corpId};
    }

    // --- 屏幕常亮 ---

    public static void setKeepScreenOn(Activity act) {
        // No null or lifecycle check here, unlike clearKeepScreenOn, so callers must pass a live
        // activity.
        act.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void clearKeepScreenOn(Activity act) {
        // Skipped for a null, destroyed or finishing activity, so it can be called late in
        // teardown without touching a window that is going away.
        if (act != null && !act.isDestroyed() && !act.isFinishing()) {
            act.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    // --- 触摸区域扩展 ---

    public static void expandTouchArea(final View target, final int expandSizePx) {
        if (target == null) return;
        // A missing parent (null) or a parent that is not a View throws here. The catch swallows
        // it, and the touch area is then left as it is.
        try {
            final View parent = (View) target.getParent();
            // Posting delays the work until the parent's queue runs, after the pending layout, so
            // getHitRect reads laid-out bounds. Trace: a hit rect of (100,100,150,150) with
            // expandSizePx 20 becomes (80,80,170,170). A parent holds one delegate, so this
            // replaces any earlier one.
            parent.post(new Runnable() {
                @Override
                public void run() {
                    Rect rect = new Rect();
                    target.getHitRect(rect);
                    rect.left -= expandSizePx;
                    rect.top -= expandSizePx;
                    rect.right += expandSizePx;
                    rect.bottom += expandSizePx;
                    parent.setTouchDelegate(new TouchDelegate(rect, target));
                }
            });
        } catch (Exception ignored) {
        }
    }

    // --- 辅助方法 ---

    public static void startFrameAnimation(ImageView target) {
        // The drawable must be an AnimationDrawable for the cast to work. If it is not, or target
        // is null, the exception is swallowed and nothing animates.
        try {
            target.setImageResource(R.drawable.q0days_uses);
            AnimationDrawable anim = (AnimationDrawable) target.getDrawable();
            anim.start();
        } catch (Exception ignored) {
        }
    }

    /**
     * Integer division truncates. "999" and "1000" come back unchanged, "2500" becomes 2 plus the
     * resolved suffix, and "3500000" becomes 350 plus the second suffix. Zero and negative values
     * give an empty string. Non-numeric text throws NumberFormatException to the caller.
     */
    public static String formatCompactCount(String numStr) {
        if (TextUtils.isEmpty(numStr)) return "";
        long num = Long.parseLong(numStr);
        String result;
        if (num <= 0) {
            result = "";
        } else if (num > 0 && num <= 1000) {
            result = numStr;
        } else if (num > 1000 && num <= 1000000) {
            result = (num / 1000) + StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        } else if (num > 1000000) {
            result = (num / 10000) + StringResolver.resolveBytes(new byte[]{}, new byte[]{});
        } else {
            result = "";
        }
        return result;
    }

    /**
     * Traces: "85" and "0" come back unchanged, and "-5" gives "". "250" gives 2 and "1000" gives
     * 10, each with the suffix. "2750" has wholePart 2 and decimalPart (2750-2000)/100 = 7, so it
     * gives "2.7" plus its suffix.
     */
    public static String formatCompactScore(String scoreStr) {
        if (TextUtils.isEmpty(scoreStr)) return "";
        long score = Long.parseLong(scoreStr);
        String result;
        if (score < 0 || score > 100) {
            if (score > 100 && score <= 1000) {
                result = (score / 100) + StringResolver.resolveBytes(new byte[]{}, new byte[]{});
            } else if (score > 1000) {
                long wholePart = score / 1000;
                long decimalPart = (score - wholePart * 1000) / 100;
                result = wholePart + "." + decimalPart + StringResolver.resolveBytes(new byte[]{}, new byte[]{});
            } else {
                result = "";
            }
        } else {
            result = scoreStr;
        }
        return result;
    }

    /**
     * Empty or null gives false, but non-numeric text throws instead of returning false.
     */
    public static boolean isPositiveNumber(String s) {
        return !TextUtils.isEmpty(s) && Long.parseLong(s) > 0;
    }

    // --- 外部链接指南卡片 ---

    public static void launchAppOrLink(Context ctx, GuideInfo item) {
        // The flag sync runs before the null check, so it happens even when no item is given.
        syncPermissionFlags();
        if (item == null) return;
        try {
            // A card needs both link1 and app_name. Other fields fall back to "" (type falls back
            // to "1"), and a guide_type of 0 is sent as "".
            if (!TextUtils.isEmpty(item.link1) && !TextUtils.isEmpty(item.app_name)) {
                String clickId = TextUtils.isEmpty(item.cId) ? "" : item.cId;
                String clickType = TextUtils.isEmpty(item.type) ? "1" : item.type;
                String clickTab = TextUtils.isEmpty(item.tab_id) ? "" : item.tab_id;
                String clickReplay = TextUtils.isEmpty(item.repaly_name) ? "" : item.repaly_name;
                String clickPartId = TextUtils.isEmpty(item.partid) ? "" : item.partid;
                String clickGuideType = item.guide_type != 0 ? String.valueOf(item.guide_type) : "";

                // app_name is used as the package name. If it is installed, the parameters go to
                // that app; otherwise they are added to link1 and opened externally. isPendingAd
                // is set only on the external path, and only after the open call has returned
                // without throwing.
                if (ShareHelper.isAppInstalled(ctx, item.app_name)) {
                    AppHelper.shareToApp(ctx, item.app_name, clickId, clickType, clickTab, clickReplay, clickPartId, clickGuideType);
                } else {
                    String linkWithParams = AppHelper.buildReportString(item.link1, item.app_name, clickId, clickType, clickTab, clickReplay, clickPartId, clickGuideType);
                    PathUtils.openUrlExternally(ctx, linkWithParams);
                    App.isPendingAd = true;
                }
            }
        } catch (Exception ignored) {
        }
    }
}
