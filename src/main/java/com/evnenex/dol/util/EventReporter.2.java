package com.evnenex.dol.util;

import android.text.TextUtils;

import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.net.config.NetConst;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.share.ShareHelper;
import java.util.Map;

/**
 * 事件上报工具类
 */
public class EventReporter {

    public static void reportFullEventWithStats(String key, String name, int index, int type, String source,
            String label, int state, int count, String detail, String extra, int flag, String info, String note,
            String remark, String data) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_FULL_STATS);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + index);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + name);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + type);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + source);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + label);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + state);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + count);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), detail);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), extra);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), info);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), note);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), remark);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), data);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + flag);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.isLoggedIn() ? "1" : "2");
        // 添加Premium订阅状态
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                MembershipManager.getInstance().isPremium() ? "1" : "2");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                !ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "0" : "1");
        // 记录事件名、标识和秒级时间戳
        String eventTag = EventNames.EVENT_FULL_STATS.replace(NetConst.prefix + "_", "");
        MembershipManager.tag = MembershipManager.tag + eventTag + "," + key + ","
                + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    public static void reportQuadEvent(String key, String name, String source, String label) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_QUAD);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), name);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), label);
        sendReport(params);
    }

    public static void reportTripleCount(int index, int type, int count) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_TRIPLE_COUNT);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + type);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + index);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + count);
        sendReport(params);
    }

    public static void reportStringPair(String key, String value) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_STRING_PAIR);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), value);
        sendReport(params);
    }

    public static void reportLevelEvent(String key, String name, int index, int type, String source, String label) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_DETAIL);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + name);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + index);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + type);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        // 类型 7 额外上报一次来源
        if (type == 7) {
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), label);
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        } else {
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), label);
        }
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "1" : "0");
        String eventTag = EventNames.EVENT_DETAIL.replace(NetConst.prefix + "_", "");
        MembershipManager.tag = MembershipManager.tag + eventTag + "," + key + ","
                + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    public static void reportPairEvent(String key, String value) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_PAIR);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), value);
        sendReport(params);
    }

    public static void reportOptionalPairEvent(String key, String value) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_OPTIONAL_PAIR);
        if (!TextUtils.isEmpty(key)) {
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        }
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), value);
        sendReport(params);
    }

    public static void reportCodedEvent(String key, String name, int index, int type, String source, String label,
            int state) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_DETAIL);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + index);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + name);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + type);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + source);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + label);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + state);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "1" : "0");
        String eventTag = EventNames.EVENT_DETAIL.replace(NetConst.prefix + "_", "");
        MembershipManager.tag = MembershipManager.tag + eventTag + "," + key + ","
                + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    public static void reportFlagEvent(int index, String key, String name, boolean enabled, String source) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_FLAG);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + index);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + name);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + enabled);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + source);
        sendReport(params);
    }

    public static void reportCountEvent(String key, int count) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_COUNT);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + count);
        sendReport(params);
    }

    public static void reportAdEventWithSource(String key, String name, int index, int type, String source,
            String label, int state, int count, String detail) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_DETAIL);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + index);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + name);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + type);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + source);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + label);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + state);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + count);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), detail);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "1" : "0");
        String eventTag = EventNames.EVENT_DETAIL.replace(NetConst.prefix + "_", "");
        MembershipManager.tag = MembershipManager.tag + eventTag + "," + key + ","
                + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    public static void reportSingleEvent(String key) {
        Map<String, String> params = buildBaseParams(App.getAppContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_SINGLE);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        sendReport(params);
    }

    public static void reportTextEvent(String key) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_TEXT);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        sendReport(params);
    }

    public static void reportAdEventWithCounts(String key, String name, int index, int type, String source,
            String label, int state, int count, String detail, int flag, int level) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_DETAIL);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + index);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + name);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + type);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + source);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + label);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + state);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + count);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + detail);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + flag);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + level);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "1" : "0");
        String eventTag = EventNames.EVENT_DETAIL.replace(NetConst.prefix + "_", "");
        MembershipManager.tag = MembershipManager.tag + eventTag + "," + key + ","
                + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    public static void reportScreenState(int screenState, int networkState, long currentTime) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_SCREEN_STATE);
        int threadCount = (Integer) PreferenceStore.get(App.getInstance(), EncodedStringConstants.KEY_THREAD_COUNT, 1);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + threadCount);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + screenState);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ScreenUtil.isScreenOn() ? "1" : "0");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + networkState);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                PreferenceUtils.getString(ResourceUtil.getContext(), EncodedStringConstants.KEY_SENSOR, "0"));
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ScreenUtil.getBrightness(App.getAppContext()));
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + currentTime);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                NotificationHelper.isEnabled(ResourceUtil.getContext()) ? "2" : "1");
        sendReport(params);
    }

    public static void reportIndexEvent(int index) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_INDEX);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + index);
        sendReport(params);
    }

    public static void reportFullEvent(String key, String name, int index, int type, String source, String label,
            int state, int count, String detail, String extra, int flag, String info, String note, String remark,
            String data) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_DETAIL);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + index);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + name);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + type);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + source);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + label);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + state);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + count);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), detail);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), extra);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), info);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), note);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), remark);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), data);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + flag);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.isLoggedIn() ? "1" : "2");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                !ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "0" : "1");
        String eventTag = EventNames.EVENT_DETAIL.replace(NetConst.prefix + "_", "");
        MembershipManager.tag = MembershipManager.tag + eventTag + "," + key + ","
                + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    public static void reportPreferenceEvent(String key, int code) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.EVENT_SCREEN_STATE);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                PreferenceUtils.getString(ResourceUtil.getContext(), EncodedStringConstants.KEY_SENSOR, "0"));
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + code);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                NotificationHelper.isEnabled(ResourceUtil.getContext()) ? "2" : "1");
        sendReport(params);
    }
}
