package com.evnenex.dol.util;
import android.os.storage.StorageManager;
import android.text.TextUtils;

import com.evnenex.dol.base.App;
import java.util.Map;

public class EventReporter {
    private static StorageManager storageManager;

    public static void reportAppStartup(String pkgName, int vCode, String vName, String manufacturer, String model, String androidVer, String networkInfo) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString065);
        params.put(StringResolver.decode(new byte[0], new byte[0]), pkgName);
        params.put(StringResolver.decode(new byte[0], new byte[0]), vName);
        params.put(StringResolver.decode(new byte[0], new byte[0]), manufacturer);
        params.put(StringResolver.decode(new byte[0], new byte[0]), vCode + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), model);
        params.put(StringResolver.decode(new byte[0], new byte[0]), androidVer);
        params.put(StringResolver.decode(new byte[0], new byte[0]), networkInfo);
        sendReport(params);
    }

    public static void reportPlaybackProgress(int playTime, String videoTitle, int totalDuration, int usedTraffic, int freeTrafficUsed, String videoUrl, int actualPlayBitrate, String sourceId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        String formattedUrl = !TextUtils.isEmpty(videoUrl) ? videoUrl.replace("", " ") : videoUrl;
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString024);
        params.put(StringResolver.decode(new byte[0], new byte[0]), playTime + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoTitle + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), totalDuration + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), usedTraffic + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), freeTrafficUsed + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), formattedUrl);
        params.put(StringResolver.decode(new byte[0], new byte[0]), actualPlayBitrate + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), sourceId + "");
        sendReport(params);
    }

    public static void reportPageView() {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString112);
        sendReport(params);
    }

    public static void reportBufferStats(int fetchDuration, int waitDuration, int bufferForceStart, int bufferTimeout, int bufferError) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString038);
        params.put(StringResolver.decode(new byte[0], new byte[0]), fetchDuration + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), waitDuration + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), bufferForceStart + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), bufferTimeout + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), bufferError + "");
        sendReport(params);
    }

    public static void reportLoginResult(String error, String errorCode, String msg, String userId, String loginType, String platform, int isAutoLogin) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString103);
        params.put(StringResolver.decode(new byte[0], new byte[0]), error);
        params.put(StringResolver.decode(new byte[0], new byte[0]), msg);
        params.put(StringResolver.decode(new byte[0], new byte[0]), errorCode);
        params.put(StringResolver.decode(new byte[0], new byte[0]), userId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), loginType);
        params.put(StringResolver.decode(new byte[0], new byte[0]), platform);
        params.put(StringResolver.decode(new byte[0], new byte[0]), isAutoLogin + "");
        sendReport(params);
    }

    public static void reportSearch(int keyType, String keyword, String searchTrigger, int sort, String sourceId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString051);
        params.put(StringResolver.decode(new byte[0], new byte[0]), keyword);
        params.put(StringResolver.decode(new byte[0], new byte[0]), sort + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), keyType + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), searchTrigger);
        params.put(StringResolver.decode(new byte[0], new byte[0]), sourceId);
        sendReport(params);
    }

    public static void reportShare(String itemPos) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString113);
        params.put(StringResolver.decode(new byte[0], new byte[0]), itemPos);
        sendReport(params);
    }

    private static void sanitizeValues(Map<String, String> params) {
        if (params == null || params.size() <= 0) {
            return;
        }
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() == null) {
                e.setValue("");
            }
        }
    }

    public static void reportDownloadEvent(String quality, String localPath, String downloadUrl, String videoId, String snapshotUrl) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString102);
        params.put(StringResolver.decode(new byte[0], new byte[0]), quality);
        params.put(StringResolver.decode(new byte[0], new byte[0]), downloadUrl);
        params.put(StringResolver.decode(new byte[0], new byte[0]), localPath);
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), snapshotUrl);
        sendReport(params);
    }

    public static void reportPlayError(int errorCode, String videoId, String videoUrl, String os) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString050);
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), errorCode + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), os);
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoUrl);
        sendReport(params);
    }

    public static void reportVideoStart(String track_id, String quality, String video_id, String network_info, String video_type, int bitrate) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString033);
        params.put(StringResolver.decode(new byte[0], new byte[0]), track_id);
        params.put(StringResolver.decode(new byte[0], new byte[0]), track_id);
        params.put(StringResolver.decode(new byte[0], new byte[0]), quality);
        params.put(StringResolver.decode(new byte[0], new byte[0]), video_id);
        params.put(StringResolver.decode(new byte[0], new byte[0]), network_info);
        params.put(StringResolver.decode(new byte[0], new byte[0]), video_type);
        params.put(StringResolver.decode(new byte[0], new byte[0]), bitrate + "");
        sendReport(params);
    }

    public static void reportRecommendClick(String videoId, String exposureSign, String logTraceId, String requestId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString157);
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), exposureSign);
        params.put(StringResolver.decode(new byte[0], new byte[0]), logTraceId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), requestId);
        sendReport(params);
    }

    public static void reportPageLoad(int loadDuration, String pageUrl) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString047);
        params.put(StringResolver.decode(new byte[0], new byte[0]), loadDuration + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), pageUrl);
        sendReport(params);
    }

    public static void reportVideoDetail(String video_type, String track_id, String quality, String video_id, String network_info, int duration_seconds, int file_size, String resolution, String format, String bitrate, String os) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString033);
        params.put(StringResolver.decode(new byte[0], new byte[0]), video_type);
        params.put(StringResolver.decode(new byte[0], new byte[0]), video_type);
        params.put(StringResolver.decode(new byte[0], new byte[0]), track_id);
        params.put(StringResolver.decode(new byte[0], new byte[0]), quality);
        params.put(StringResolver.decode(new byte[0], new byte[0]), video_id);
        params.put(StringResolver.decode(new byte[0], new byte[0]), network_info);
        params.put(StringResolver.decode(new byte[0], new byte[0]), duration_seconds + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), file_size + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), resolution + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), format + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), bitrate + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), os + "");
        sendReport(params);
    }

    public static void reportSearchKeyword(String historyItemId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString156);
        params.put(StringResolver.decode(new byte[0], new byte[0]), historyItemId);
        sendReport(params);
    }

    public static void reportAdExposure() {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString096);
        sendReport(params);
    }

    public static void reportVideoQuality(int height, int width, String videoTitle, String videoUrl, String platform, int isAutoPlay) {
        String et = videoTitle;
        try {
            if (!TextUtils.isEmpty(videoTitle) && videoTitle.contains("")) {
                int idx = videoTitle.indexOf("");
                et = videoTitle.substring(0, idx + 4);
            }
            Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
            params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString115);
            params.put(StringResolver.decode(new byte[0], new byte[0]), width + "");
            params.put(StringResolver.decode(new byte[0], new byte[0]), et);
            params.put(StringResolver.decode(new byte[0], new byte[0]), videoUrl);
            params.put(StringResolver.decode(new byte[0], new byte[0]), height + "");
            params.put(StringResolver.decode(new byte[0], new byte[0]), platform + "");
            params.put(StringResolver.decode(new byte[0], new byte[0]), isAutoPlay + "");
            sendReport(params);
        } catch (Exception e) {
            System.out.println();
        }
    }

    public static void reportSeekEvent(int trafficDelta, int elapsedTime) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString036);
        params.put(StringResolver.decode(new byte[0], new byte[0]), trafficDelta + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), elapsedTime + "");
        sendReport(params);
    }

    public static void reportNetworkType(int storageBlocked) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString090);
        params.put(StringResolver.decode(new byte[0], new byte[0]), storageBlocked + "");
        sendReport(params);
    }

    public static void reportPlayDuration(int watchDuration, String videoTitle, String videoUrl, String playPrefix, int videoIndex) {
        try {
            if (!TextUtils.isEmpty(videoTitle) && videoTitle.contains("")) {
                int idx = videoTitle.indexOf("");
                videoTitle = videoTitle.substring(0, idx + 4);
            }
            Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
            params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString114);
            params.put(StringResolver.decode(new byte[0], new byte[0]), videoTitle);
            params.put(StringResolver.decode(new byte[0], new byte[0]), videoUrl);
            params.put(StringResolver.decode(new byte[0], new byte[0]), playPrefix);
            params.put(StringResolver.decode(new byte[0], new byte[0]), videoIndex + "");
            params.put(StringResolver.decode(new byte[0], new byte[0]), watchDuration + "");
            sendReport(params);
        } catch (Exception e) {
        }
    }

    public static void reportTagClick(String videoId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString031);
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoId);
        sendReport(params);
    }

    public static void reportCacheStatus(int totalCacheSize) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString089);
        params.put(StringResolver.decode(new byte[0], new byte[0]), totalCacheSize + "");
        sendReport(params);
    }

    public static void reportUpdateCheck(String et, String osVersion, long versionPrefix, long availableStorage, String lookbackMode) {
        try {
            if (!TextUtils.isEmpty(et) && et.contains("")) {
                int idx = et.indexOf("");
                et = et.substring(0, idx + 4);
            }
            Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
            params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString116);
            params.put(StringResolver.decode(new byte[0], new byte[0]), et);
            params.put(StringResolver.decode(new byte[0], new byte[0]), osVersion);
            params.put(StringResolver.decode(new byte[0], new byte[0]), versionPrefix + "");
            params.put(StringResolver.decode(new byte[0], new byte[0]), availableStorage + "");
            params.put(StringResolver.decode(new byte[0], new byte[0]), lookbackMode + "");
            sendReport(params);
        } catch (Exception e) {
        }
    }

    public static void reportCrashInfo(String threadName, String exceptionMsg, String androidVer, int availableStorageSize, String appVersionName, int appVersionCode) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString027);
        params.put(StringResolver.decode(new byte[0], new byte[0]), threadName + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), exceptionMsg + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), androidVer + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), availableStorageSize + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), appVersionName + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), appVersionCode + "");
        sendReport(params);
    }

    public static void reportVolumeChange(int isSilentMode, int ringVolume) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString088);
        params.put(StringResolver.decode(new byte[0], new byte[0]), isSilentMode + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), ringVolume + "");
        sendReport(params);
    }

    public static void reportFavorite(String videoId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString087);
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoId);
        sendReport(params);
    }

    public static void reportComment(String commentId, String replyToId, String content, String videoId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString155);
        params.put(StringResolver.decode(new byte[0], new byte[0]), commentId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), replyToId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), content);
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoId);
        sendReport(params);
    }

    public static void reportFullPlayback(String video_type, String quality, String video_id, int duration_seconds, String resolution, int file_size, int bitrate, String video_format, String db_version, String codec, String network_info, String extra) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString027);
        params.put(StringResolver.decode(new byte[0], new byte[0]), "" + video_type);
        params.put(StringResolver.decode(new byte[0], new byte[0]), "" + quality);
        params.put(StringResolver.decode(new byte[0], new byte[0]), "" + video_id);
        params.put(StringResolver.decode(new byte[0], new byte[0]), "" + duration_seconds);
        params.put(StringResolver.decode(new byte[0], new byte[0]), "" + resolution);
        params.put(StringResolver.decode(new byte[0], new byte[0]), "" + file_size);
        params.put(StringResolver.decode(new byte[0], new byte[0]), "" + bitrate);
        params.put(StringResolver.decode(new byte[0], new byte[0]), "" + video_format);
        params.put(StringResolver.decode(new byte[0], new byte[0]), "" + db_version);
        params.put(StringResolver.decode(new byte[0], new byte[0]), "" + codec);
        params.put(StringResolver.decode(new byte[0], new byte[0]), "" + network_info);
        params.put(StringResolver.decode(new byte[0], new byte[0]), "" + extra);
        sendReport(params);
    }

    public static void reportPlayStop(int playTime, int totalTraffic) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedPlayStop);
        params.put(StringResolver.decode(new byte[0], new byte[0]), playTime + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), totalTraffic + "");
        sendReport(params);
    }

    public static void reportScreenRotation(int screenSizeXL) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString070);
        params.put(StringResolver.decode(new byte[0], new byte[0]), screenSizeXL + "");
        sendReport(params);
    }

    public static void reportLoginStart(String loginType, String loginSource, String sessionId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString154);
        params.put(StringResolver.decode(new byte[0], new byte[0]), loginType);
        params.put(StringResolver.decode(new byte[0], new byte[0]), loginSource);
        params.put(StringResolver.decode(new byte[0], new byte[0]), sessionId);
        sendReport(params);
    }

    public static void reportPurchase(String transactionId, String purchaseId, String amount, String currency, String videoId, String paymentMethod, String autoRenew, String originalTransactionId, String videoTitle, String pricingModel, String receiptData) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedPurchase);
        params.put(StringResolver.decode(new byte[0], new byte[0]), transactionId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), purchaseId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), amount);
        params.put(StringResolver.decode(new byte[0], new byte[0]), currency);
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), paymentMethod);
        params.put(StringResolver.decode(new byte[0], new byte[0]), autoRenew);
        params.put(StringResolver.decode(new byte[0], new byte[0]), originalTransactionId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoTitle);
        params.put(StringResolver.decode(new byte[0], new byte[0]), pricingModel);
        params.put(StringResolver.decode(new byte[0], new byte[0]), receiptData);
        sendReport(params);
    }
}
