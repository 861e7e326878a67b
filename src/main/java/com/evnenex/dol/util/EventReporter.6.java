package com.evnenex.dol.util;
import android.text.TextUtils;

import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.share.ShareHelper;
import java.util.Map;

public class EventReporter {

    public static void reportDetail(String userId, String channelId, int resultCode,
                                    String eventName, String errorCode, String messageId, String responseData) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.DETAIL);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resultCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), channelId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), userId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), errorCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), messageId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), responseData);
        sendReport(params);
    }

    public static void reportNetworkState(String channelId, String eventName) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.NETWORK_STATE);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), channelId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "1" : "0");
        sendReport(params);
    }

    public static void reportWithDefaultExtra(String eventId, String eventName, String action, String extraInfo3) {
        reportCustomEvent(eventId, eventName, action, "", extraInfo3);
    }

    public static void reportStatus(String statusCode) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.STATUS);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), statusCode);
        sendReport(params);
    }

    public static void reportExtendedDetail(String resourceId, String channelId, int resultCode,
                                            String eventName, String errorCode, String messageId,
                                            String responseData, String extraInfo1, String extraInfo2) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.DETAIL);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resultCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), channelId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), resourceId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), errorCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), messageId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), extraInfo1);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), responseData);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), extraInfo2);
        sendReport(params);
    }

    public static void reportSimpleEvent(String eventName) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.SIMPLE_EVENT);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), eventName);
        sendReport(params);
    }

    public static void reportRecord(int resultCode, String eventName, String errorMsg) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        String safeErrorMsg = TextUtils.isEmpty(errorMsg) ? errorMsg : errorMsg.replace("&", " ");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.RECORD);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resultCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), safeErrorMsg);
        sendReport(params);
    }

    public static void reportCustomEvent(String eventId, String name, String category, String extra,
                                         String message) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.CUSTOM_EVENT);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), eventId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), name);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), message);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), category);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), extra);
        sendReport(params);
    }

    public static void reportCounts(int itemCount, int episodeCount) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.COUNTS);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + itemCount);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + episodeCount);
        sendReport(params);
    }

    public static void reportFullEvent(String title, String channelId, int resultCode,
                                       String eventName, String videoCount, String playCount,
                                       String remainingCount, String userBalance, String userId,
                                       String errorCode, String messageId, String errorMsg,
                                       String statusCode) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.DETAIL);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resultCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), channelId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), title);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), videoCount);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), playCount);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), remainingCount);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), userBalance);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), userId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), errorCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), messageId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), errorMsg);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), statusCode);
        sendReport(params);
    }

    public static void reportPlayEvent(String episodeId, String title, int resultCode, int eventName,
                                       String errorCode, String messageId, int videoCount,
                                       int playCount, String remainingCount, int userBalance,
                                       int userId, String errorMsg, String statusCode,
                                       String videoSource, String additionalInfo, String errorCode2) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.PLAY_EVENT);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resultCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + episodeId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + title);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + errorCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + messageId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + videoCount);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + playCount);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + remainingCount);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + userBalance);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), statusCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), videoSource);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + userId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), errorMsg);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), additionalInfo);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), errorCode2);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "1" : "0");

        String keyName = ReportEvents.PLAY_EVENT.replace(ConfigKeys.keyPrefix + "_", "");
        MembershipManager.tag = MembershipManager.tag + keyName + "," + episodeId + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    public static void reportDownload(int resultCode, String channelId, String userId,
                                      String eventName, int videoCount) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        String data = TextUtils.isEmpty(eventName) ? eventName : eventName.replace("&", " ");

        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.DOWNLOAD);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resultCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + channelId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + userId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + videoCount);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), data);

        sendReport(params);
    }

    public static void reportProgress(int resultCode, String duration, String position,
                                      String source, String codec, int bitrate, int level) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.PROGRESS);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resultCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + duration);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + position);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + source);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + codec);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + bitrate);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + level);

        sendReport(params);
    }

    public static void reportClick(String title, String channelId, String id, String eventName) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.CLICK);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), channelId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), id);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), title);

        sendReport(params);
    }

    public static void reportView(String resourceId, String owner, String channelId, String title) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.VIEW);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), channelId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), owner);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), title);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), resourceId);

        sendReport(params);
    }

    public static void reportPlayDetail(String episodeId, String title, int resultCode, int eventName,
                                        String errorCode, String messageId, int videoCount,
                                        int playCount, String remainingCount, int userBalance,
                                        int userId, String errorMsg, String statusCode,
                                        String videoSource, String additionalInfo, String errorCode2) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.PLAY_DETAIL);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resultCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + episodeId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + title);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + errorCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + messageId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + videoCount);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + playCount);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + remainingCount);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + userBalance);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), statusCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), videoSource);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + userId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), errorMsg);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), additionalInfo);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), errorCode2);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                MembershipManager.getInstance().isPremium() ? "1" : "2");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "1" : "0");

        String keyName = ReportEvents.PLAY_DETAIL.replace(ConfigKeys.keyPrefix + "_", "");
        MembershipManager.tag = MembershipManager.tag + keyName + "," + episodeId + "," + System.currentTimeMillis() / 1000L + ",";

        sendReport(params);
    }

    public static void reportSearch(String userId, int resultCode, int eventName, int errorCode, String keyword, String messageId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        String safeKeyword = keyword.replace("&", " ");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.SEARCH);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), userId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resultCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + errorCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + safeKeyword);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), messageId);

        sendReport(params);
    }

    public static void reportError(String resourceId, String displayName, String userType, String errorMessage, int errorCode) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.ERROR);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resourceId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + displayName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + userType);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + errorMessage);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + errorCode);

        sendReport(params);
    }

    public static void reportOrder(String title, String channelId, String id, String eventName, String errorCode, String duration) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.CLICK);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), title);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), channelId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), id);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), errorCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), duration);

        sendReport(params);
    }

    public static void reportSize(int width, int height) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.SIZE);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + width);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + height);
        sendReport(params);
    }

    public static void sendReport(Map<String, String> params) {
        if (!ApiRequests.isFlagSet()) return;
        sanitizeValues(params);

        // Append the event to the recent-event trail; failures here are ignored
        try {
            String eventName = params.get(StringResolver.decode(new byte[]{}, new byte[]{}));
            String cleanedKey = TextUtils.isEmpty(eventName) ? eventName :
                    eventName.replace(ConfigKeys.keyPrefix + "_", "");
            MembershipManager.tag = MembershipManager.tag + cleanedKey + "," + System.currentTimeMillis() / 1000L + ",";
        } catch (Exception e) {
        }

        HttpApi.postMapParams(params, new ResponseCallback() {
            @Override
            public void onSuccess(int i, String data) {
            }

            @Override
            public void onFailed(int i, String data) {
            }
        });
    }

    public static void reportPlayback(String episodeName, int resultCode, String episodeIndex, int result,
                                      String videoSource, String additionalInfo1, int additionalInfo2,
                                      int additionalInfo3, int additionalInfo4) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        String sanitizedSource = videoSource.replace("&", " ");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.SEARCH);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), episodeName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resultCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + episodeIndex);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + result);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + sanitizedSource);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + additionalInfo1);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + additionalInfo2);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + additionalInfo3);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + additionalInfo4);

        if (TextUtils.equals(episodeName, "5")) {
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), PathUtils.rootPath);
        }

        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "0");
        sendReport(params);
    }

    public static void reportFeedback(String message, String category, String contact) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.FEEDBACK);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), category);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), contact);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), message);
        sendReport(params);
    }

    public static void reportTick(int secondsSpent, int sessionTime) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.TICK);
        sendReport(params);
    }

    public static void reportLogin(String channelId, String eventName, String errorCode) {
        if (!TextUtils.equals(ConfigKeys.keyValue, StringResolver.decode(new byte[]{}, new byte[]{}))) return;
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ReportEvents.LOGIN);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), channelId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), errorCode);
        sendReport(params);
    }
}
