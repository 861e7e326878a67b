package com.evnenex.dol.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.evnenex.dol.app.AppChecker;
import com.evnenex.dol.base.App;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.cache.data.UserInfo;
import com.evnenex.dol.cache.membership.MembershipManager;

import java.util.HashMap;
import java.util.Map;

public class EventReporter {

    /**
     * 获取基础 埋点参数
     */
    private static Map<String, String> buildBaseParams(Context context) {

        Map<String, String> params = new HashMap<>();

        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), "2");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getResolution(context));
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getDeviceName(context));
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getDeviceId(context) + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), "" + ScreenUtil.getAppPackage(context));
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getScreenWidth());
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getScreenHeight());
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getScreenDensity() + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getOsType());
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getOsVersion());

        String googleId = PreferenceUtils.getString(ResourceUtil.getContext(), StringResolver.resolve(new byte[]{}, new byte[]{}), "");
        if (googleId != null && googleId.length() > 0) {
            params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), googleId);
        } else {
            params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), "");
        }
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getVersionCode(context) + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), UserInfo.isNewUser() ? "1" : "0");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), TextUtils.isEmpty(UserInfo.getSource()) ? "0" : UserInfo.getSource());
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), "1");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getCountry());

        if (!TextUtils.isEmpty(ShareHelper.getShareId())) {
            params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ShareHelper.getShareId() + "");
        }
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getChannel(App.getAppContext()));
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getInstallChannel(context) + "");
        // 本地手机时间
        long nowSeconds = System.currentTimeMillis() / 1000L;// 秒
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), nowSeconds + "");
        long currentMillis = ScreenUtil.getCurrentMillis();
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), (currentMillis / 1000) + "");
        // 首次安装时间
        try {
            long firstInstallTime = ResourceUtil.getContext().getPackageManager().getPackageInfo(ResourceUtil.getPackageName(), 0).firstInstallTime / 1000L;// 秒
            params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), firstInstallTime + "");
        } catch (PackageManager.NameNotFoundException e) {
            params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), "0");
            e.printStackTrace();
        }
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ConfigKeys.memberId + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_SDK_APP_ID, ""));
        if (hasRemovableStorage(context)) {
            params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), "1");
        } else {
            params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), "0");
        }
        String drmId = PreferenceUtils.getString(ResourceUtil.getContext(), EncodedStringConstants.KEY_DRM_ID, "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), drmId);
        String timeZone = (String) PreferenceStore.get(context, EncodedStringConstants.KEY_TIME_ZONE, "");
        if (!TextUtils.isEmpty(timeZone)) {
            params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), timeZone + "");
        }
        String timeZoneUtc = PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_TIME_ZONE_UTC, "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), timeZoneUtc);
        return params;
    }

    public static void reportSessionEvent(String eventType, String sessionId, int duration, int dau, String action, String taskId, int taskDuration,
                                          int adHours, String appName, String showName, String lastVersion) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString056);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), duration + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventType + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), sessionId + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), dau + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), action + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), taskId + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), taskDuration + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), adHours + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), appName);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), showName);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), lastVersion);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), AppChecker.isInstalled(App.getAppContext(), AppChecker.getTargetPackage()) ? "1" : "0");

        String tapsName = EncodedConstants.encodedString056.replace(ConfigKeys.eventPrefix + "_", "");
        // 记录已上报的事件：名称,参数,时间(秒),
        MembershipManager.eventHistory = MembershipManager.eventHistory + tapsName + "," + eventType + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    public static void reportCountEvent(int adHours, int dau, String action) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString030);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), adHours + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), dau + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), action + "");
        sendReport(params);
    }

    public static void reportTaskEvent(String taskId) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString128);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), taskId);
        sendReport(params);
    }

    public static void reportSessionEventWithTrace(String eventType, String sessionId, int duration, int dau, String action, String taskId, int taskDuration,
                                                   int adHours, String appName, String appActivityName, String lastVersion, String extraData) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString056);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), duration + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventType + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), sessionId + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), dau + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), action + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), taskId + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), taskDuration + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), adHours + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), appName);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), lastVersion);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraData);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), AppChecker.isInstalled(App.getAppContext(), AppChecker.getTargetPackage()) ? "1" : "0");

        String tapsName = EncodedConstants.encodedString056.replace(ConfigKeys.eventPrefix + "_", "");
        MembershipManager.eventHistory = MembershipManager.eventHistory + tapsName + "," + eventType + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    public static void reportValueEvent(String eventName, int value) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString041);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), value + "");
        sendReport(params);
    }

    public static void reportIndexEvent2(int index) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString029);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), index + "");
        sendReport(params);
    }

    public static void reportNamedEvent(String eventName) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString129);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        sendReport(params);
    }

    public static void reportTrackedEvent(String clickLink, String eventName, String eventType, int eventValue, int duration, String startTime, int eventParam, String extraInfo1, String userId, String category, String timestamp,
                                          String status, String extraInfo2) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString056);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), clickLink);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventType);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventValue + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), duration + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), startTime + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventParam + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), AppChecker.isInstalled(App.getAppContext(), AppChecker.getTargetPackage()) ? "1" : "0");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo1);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), userId);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), category);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), timestamp);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), status);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo2);
        String tapsName = EncodedConstants.encodedString056.replace(ConfigKeys.eventPrefix + "_", "");
        MembershipManager.eventHistory = MembershipManager.eventHistory + tapsName + "," + extraInfo1 + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    public static void reportTaskNameEvent(String taskName) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString040);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), taskName);
        sendReport(params);
    }

    public static void reportStatusEvent(int taskStatus, String taskName, String fileName) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString007);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), taskStatus + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), taskName);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), fileName);
        sendReport(params);
    }

    public static void reportCodeEvent(int errorCode, String errorInfo) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString101);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), errorCode + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), errorInfo);
        sendReport(params);
    }

    public static void reportPairEvent(String eventName, String eventType, int eventValue, String source, String extraInfo) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString066);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventType);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventValue + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), source);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo);
        sendReport(params);
    }

    public static void reportQuadEvent(String eventName, String extraInfo1, String extraInfo2, String extraInfo3, String extraInfo4) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString131);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo1);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo2);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo3);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo4);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        sendReport(params);
    }

    public static void reportInfoEvent(String extraInfo1, String extraInfo2) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString013);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo2);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo1);
        sendReport(params);
    }

    public static void reportSimpleEvent(String eventName, String info) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString101);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), info);
        sendReport(params);
    }

    public static void reportDetailEvent(String extraInfo1, String extraInfo2, int totalCount, String extraInfo3, String extraInfo4, String extraInfo5, int extraInfo6, String extraInfo7, String extraInfo8, String eventName, String extraInfo9) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString066);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo1);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo2);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), totalCount + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo3);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo4);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo5);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo6 + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo7);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo8);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo9);
        sendReport(params);
    }

    public static void reportFieldsEvent(String extraInfo1, String extraInfo2, String eventName, String extraInfo3, String extraInfo4) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString130);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo1);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo2);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo3);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo4);
        sendReport(params);
    }

    public static void reportPlainEvent(String eventName) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString012);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        sendReport(params);
    }

    public static void reportWideEvent(String eventName, String extraInfo1, String extraInfo2, String extraInfo3, String extraInfo4, String extraInfo5, String extraInfo6, String extraInfo7) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString101);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo1);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo2);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo3);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo4);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo5);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo6);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo7);
        sendReport(params);
    }

    public static void reportMetricsEvent(String name, String eventName, String extraInfo, String category, int stage, long totalDuration, int value1, long value2, long value3, long value4, long timestamp, long count, long totalDurationAlt, String label, long stage2, long value5, String eventType, long stageDuration, long extra2, long duration, int value6,
                                          long extra3) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedConstants.encodedString066);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), name + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), category + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), stage + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), totalDuration + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), value1 + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), value2 + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), value3 + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), value4 + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), timestamp + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), count + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), totalDurationAlt + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), label + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), stage2 + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), value5 + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventType + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), stageDuration + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extra2 + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), duration + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), value6 + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extra3 + "");
        sendReport(params);
    }
}
