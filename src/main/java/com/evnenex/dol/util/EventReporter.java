/*
 * Turns app events into flat string maps and posts them through HttpApi.postMapParams. Most public
 * report methods start from buildBaseParams, which gathers device, app, user, locale and clock
 * fields. They then add an event-name entry taken from EncodedStringConstants, add their own
 * fields as text, and hand the map to sendReport, directly or through the varargs helper
 * sendEvent. sendReport drops the event unless ApiRequests.isFlagSet() is true, turns null values
 * into empty strings, appends the event name and a seconds timestamp to the static
 * MembershipManager.tag trail, and posts without acting on the response. Several methods also
 * append "name,value,seconds," entries of their own to MembershipManager.tag,
 * MembershipManager.eventHistory or ActionHistory.history.
 */
package com.evnenex.dol.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import com.evnenex.dol.api.ApiRequests;
import com.evnenex.dol.api.ItemStats;
import com.evnenex.dol.base.App;
import com.evnenex.dol.billing.BillingManager;
import com.evnenex.dol.cache.data.UserInfo;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.data.ActionHistory;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.net.HttpApi;
import com.evnenex.dol.net.ResponseCallback;
import com.evnenex.dol.share.ShareHelper;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventReporter {
    /**
     * StorageManager cached for hasRemovableStorage. It is filled from the first context passed in
     * and reused on every later call in the process, so the system-service lookup runs once; no
     * code here clears it.
     */
    private static StorageManager storageManager;

    /**
     * Startup event. Besides the base fields it sends the package name, version name and code,
     * device maker and model, OS version and network string. vCode becomes its decimal text; the
     * string arguments go in as given, so a null one reaches sendReport as a real null and is
     * posted as an empty string.
     */
    public static void reportAppStartup(String pkgName, int vCode, String vName, String manufacturer, String model, String androidVer, String networkInfo) {
        // The application context from App is used, so callers need no context of their own.
        // buildBaseParams returns a new HashMap for each report, so entries added here never leak
        // into another event.
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        // Event-name entry. Its value comes from EncodedStringConstants, so any two methods that
        // put the same constant send events with the same name even when their extra fields
        // differ.
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString065);
        params.put(StringResolver.decode(new byte[0], new byte[0]), pkgName);
        params.put(StringResolver.decode(new byte[0], new byte[0]), vName);
        params.put(StringResolver.decode(new byte[0], new byte[0]), manufacturer);
        // An int joined with an empty string gives its decimal text, for example 305 becomes
        // "305"; this is how every numeric field in this class is turned into a map value.
        params.put(StringResolver.decode(new byte[0], new byte[0]), vCode + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), model);
        params.put(StringResolver.decode(new byte[0], new byte[0]), androidVer);
        params.put(StringResolver.decode(new byte[0], new byte[0]), networkInfo);
        // The reporting flag is only checked inside sendReport. By then every field above has been
        // gathered, including the package and storage lookups in buildBaseParams.
        sendReport(params);
    }

    /**
     * Playback progress report with traffic counters, bitrate and source. Int fields become
     * decimal text. videoTitle and sourceId are joined with an empty string, so a null one is sent
     * as the word null; formattedUrl is stored as it is, so a null URL is sent blank after
     * sanitizeValues.
     */
    public static void reportPlaybackProgress(int playTime, String videoTitle, int totalDuration, int usedTraffic, int freeTrafficUsed, String videoUrl, int actualPlayBitrate, String sourceId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        // TextUtils.isEmpty guards the rewrite, so a null or zero-length URL is stored unchanged
        // and only a non-empty one goes through replace.
        String formattedUrl = !TextUtils.isEmpty(videoUrl) ? videoUrl.replace("", " ") : videoUrl;
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString024);
        params.put(StringResolver.decode(new byte[0], new byte[0]), playTime + "");
        // Joining with an empty string turns a null title into the four-letter text null before
        // sanitizeValues runs. Only values still stored as real nulls get blanked, so this field
        // and a blanked field look different on the wire.
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoTitle + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), totalDuration + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), usedTraffic + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), freeTrafficUsed + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), formattedUrl);
        params.put(StringResolver.decode(new byte[0], new byte[0]), actualPlayBitrate + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), sourceId + "");
        sendReport(params);
    }

    /**
     * Sends only the base fields and the event name; there are no caller arguments.
     */
    public static void reportPageView() {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString112);
        sendReport(params);
    }

    /**
     * Buffer statistics: five ints, each sent as its decimal text. Negative values pass through
     * unchanged, for example -1 becomes "-1".
     */
    public static void reportBufferStats(int fetchDuration, int waitDuration, int bufferForceStart, int bufferTimeout, int bufferError) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString038);
        params.put(StringResolver.decode(new byte[0], new byte[0]), fetchDuration + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), waitDuration + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), bufferForceStart + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), bufferTimeout + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), bufferError + "");
        sendReport(params);
    }

    /**
     * Login outcome. The six strings go in raw, so null ones are posted blank, and isAutoLogin
     * goes in as decimal text. The puts run in a different order from the parameters; in a HashMap
     * that order changes nothing unless two keys coincide.
     */
    public static void reportLoginResult(String error, String errorCode, String msg, String userId, String loginType, String platform, int isAutoLogin) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString103);
        params.put(StringResolver.decode(new byte[0], new byte[0]), error);
        params.put(StringResolver.decode(new byte[0], new byte[0]), msg);
        params.put(StringResolver.decode(new byte[0], new byte[0]), errorCode);
        params.put(StringResolver.decode(new byte[0], new byte[0]), userId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), loginType);
        params.put(StringResolver.decode(new byte[0], new byte[0]), platform);
        // isAutoLogin is taken as an int rather than a boolean, so whatever number the caller
        // passes, for example 0 or 1, is sent as that digit.
        params.put(StringResolver.decode(new byte[0], new byte[0]), isAutoLogin + "");
        sendReport(params);
    }

    /**
     * Search report. keyword, searchTrigger and sourceId are put raw (null becomes blank); sort
     * and keyType become decimal text. Unlike the later reportSearch overload, no character in the
     * keyword is replaced here.
     */
    public static void reportSearch(int keyType, String keyword, String searchTrigger, int sort, String sourceId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString051);
        params.put(StringResolver.decode(new byte[0], new byte[0]), keyword);
        params.put(StringResolver.decode(new byte[0], new byte[0]), sort + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), keyType + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), searchTrigger);
        params.put(StringResolver.decode(new byte[0], new byte[0]), sourceId);
        sendReport(params);
    }

    /**
     * Share report carrying one caller string; a null itemPos is sent as an empty value.
     */
    public static void reportShare(String itemPos) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString113);
        params.put(StringResolver.decode(new byte[0], new byte[0]), itemPos);
        sendReport(params);
    }

    /**
     * Replaces each null value with an empty string in place, so the posted map carries no nulls.
     * A null or empty map returns at once. Keys are not touched, and values that already hold the
     * text null, from joining null with a string elsewhere, are kept as they are.
     */
    private static void sanitizeValues(Map<String, String> params) {
        // Returning early on null avoids calling entrySet on a missing map; the size test only
        // skips a loop that would do nothing.
        if (params == null || params.size() <= 0) {
            return;
        }
        // Entry.setValue writes through to the map during iteration. No keys are added or removed,
        // so the iterator stays valid and no copy of the map is needed.
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() == null) {
                e.setValue("");
            }
        }
    }

    /**
     * Download report with quality, URLs, local path and video id. All five are strings put raw,
     * so any null among them is posted as an empty value.
     */
    public static void reportDownloadEvent(String quality, String localPath, String downloadUrl, String videoId, String snapshotUrl) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString102);
        params.put(StringResolver.decode(new byte[0], new byte[0]), quality);
        params.put(StringResolver.decode(new byte[0], new byte[0]), downloadUrl);
        params.put(StringResolver.decode(new byte[0], new byte[0]), localPath);
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), snapshotUrl);
        sendReport(params);
    }

    /**
     * Playback error report. errorCode becomes decimal text; videoId, os and videoUrl go in raw.
     */
    public static void reportPlayError(int errorCode, String videoId, String videoUrl, String os) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString050);
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), errorCode + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), os);
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoUrl);
        sendReport(params);
    }

    /**
     * Video start report. Strings are put raw and bitrate as decimal text, for example 2500
     * becomes "2500".
     */
    public static void reportVideoStart(String track_id, String quality, String video_id, String network_info, String video_type, int bitrate) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString033);
        params.put(StringResolver.decode(new byte[0], new byte[0]), track_id);
        params.put(StringResolver.decode(new byte[0], new byte[0]), track_id);
        params.put(StringResolver.decode(new byte[0], new byte[0]), quality);
        params.put(StringResolver.decode(new byte[0], new byte[0]), video_id);
        params.put(StringResolver.decode(new byte[0], new byte[0]), network_info);
        params.put(StringResolver.decode(new byte[0], new byte[0]), video_type);
        // The bitrate is the only numeric field here; it is converted the same way as the other
        // int fields in this class.
        params.put(StringResolver.decode(new byte[0], new byte[0]), bitrate + "");
        sendReport(params);
    }

    /**
     * Recommendation click carrying the video id, exposure sign, trace id and request id as given;
     * nulls are posted blank.
     */
    public static void reportRecommendClick(String videoId, String exposureSign, String logTraceId, String requestId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString157);
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), exposureSign);
        params.put(StringResolver.decode(new byte[0], new byte[0]), logTraceId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), requestId);
        sendReport(params);
    }

    /**
     * Page load timing: the duration as decimal text and the page URL raw.
     */
    public static void reportPageLoad(int loadDuration, String pageUrl) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString047);
        params.put(StringResolver.decode(new byte[0], new byte[0]), loadDuration + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), pageUrl);
        sendReport(params);
    }

    /**
     * Detailed video report. The first six strings go in raw (null becomes blank); duration and
     * size become decimal text; resolution, format, bitrate and os are joined with an empty
     * string, so a null among those four is sent as the word null.
     */
    public static void reportVideoDetail(String video_type, String track_id, String quality, String video_id, String network_info, int duration_seconds, int file_size, String resolution, String format, String bitrate, String os) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString033);
        params.put(StringResolver.decode(new byte[0], new byte[0]), video_type);
        params.put(StringResolver.decode(new byte[0], new byte[0]), video_type);
        params.put(StringResolver.decode(new byte[0], new byte[0]), track_id);
        params.put(StringResolver.decode(new byte[0], new byte[0]), quality);
        params.put(StringResolver.decode(new byte[0], new byte[0]), video_id);
        params.put(StringResolver.decode(new byte[0], new byte[0]), network_info);
        // duration_seconds and file_size are ints, so a file size above Integer.MAX_VALUE cannot
        // be passed here and has to be handled by the caller.
        params.put(StringResolver.decode(new byte[0], new byte[0]), duration_seconds + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), file_size + "");
        // Joining a String with an empty string only changes null, which becomes the text null;
        // non-null text is sent unchanged.
        params.put(StringResolver.decode(new byte[0], new byte[0]), resolution + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), format + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), bitrate + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), os + "");
        sendReport(params);
    }

    /**
     * Keyword report carrying one history item id as given.
     */
    public static void reportSearchKeyword(String historyItemId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString156);
        params.put(StringResolver.decode(new byte[0], new byte[0]), historyItemId);
        sendReport(params);
    }

    /**
     * Ad exposure event with only the base fields and the event name.
     */
    public static void reportAdExposure() {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString096);
        sendReport(params);
    }

    /**
     * Video size and title report. The whole body runs inside a try, so any exception from the
     * title cut, from gathering the base fields or from sending is caught and the caller never
     * sees it.
     */
    public static void reportVideoQuality(int height, int width, String videoTitle, String videoUrl, String platform, int isAutoPlay) {
        // The title is copied into et so the cut below changes only the reported value, not the
        // caller's parameter.
        String et = videoTitle;
        try {
            // substring throws StringIndexOutOfBoundsException when the end index passes the
            // title's length; that exception lands in the catch below and no report is sent.
            if (!TextUtils.isEmpty(videoTitle) && videoTitle.contains("")) {
                int idx = videoTitle.indexOf("");
                et = videoTitle.substring(0, idx + 4);
            }
            // Base fields are gathered inside the try, so a failure in any of those lookups also
            // ends the report quietly.
            Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
            params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString115);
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

    /**
     * Seek report with two ints sent as decimal text.
     */
    public static void reportSeekEvent(int trafficDelta, int elapsedTime) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString036);
        params.put(StringResolver.decode(new byte[0], new byte[0]), trafficDelta + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), elapsedTime + "");
        sendReport(params);
    }

    /**
     * One int flag sent as decimal text; the value is passed through without any check.
     */
    public static void reportNetworkType(int storageBlocked) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString090);
        params.put(StringResolver.decode(new byte[0], new byte[0]), storageBlocked + "");
        sendReport(params);
    }

    /**
     * Watch-duration report. The title parameter itself is reassigned by the cut; any exception,
     * including an end index past the title's length, is swallowed by an empty catch, so nothing
     * is sent and nothing is logged in that case.
     */
    public static void reportPlayDuration(int watchDuration, String videoTitle, String videoUrl, String playPrefix, int videoIndex) {
        try {
            if (!TextUtils.isEmpty(videoTitle) && videoTitle.contains("")) {
                int idx = videoTitle.indexOf("");
                videoTitle = videoTitle.substring(0, idx + 4);
            }
            // The map is built only after the cut succeeds, so a title that makes substring throw
            // means no base fields are gathered and no report goes out.
            Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
            params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString114);
            params.put(StringResolver.decode(new byte[0], new byte[0]), videoTitle);
            params.put(StringResolver.decode(new byte[0], new byte[0]), videoUrl);
            params.put(StringResolver.decode(new byte[0], new byte[0]), playPrefix);
            params.put(StringResolver.decode(new byte[0], new byte[0]), videoIndex + "");
            params.put(StringResolver.decode(new byte[0], new byte[0]), watchDuration + "");
            sendReport(params);
        } catch (Exception e) {
        }
    }

    /**
     * Tag click carrying one video id as given.
     */
    public static void reportTagClick(String videoId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString031);
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoId);
        sendReport(params);
    }

    /**
     * Cache status report with the total size as decimal text; an int caps it at
     * Integer.MAX_VALUE.
     */
    public static void reportCacheStatus(int totalCacheSize) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString089);
        params.put(StringResolver.decode(new byte[0], new byte[0]), totalCacheSize + "");
        sendReport(params);
    }

    /**
     * Update-check report. The cut on et works like the one in reportPlayDuration. versionPrefix
     * and availableStorage are longs sent as decimal text, and lookbackMode is joined so that null
     * becomes the word null; any exception is swallowed silently.
     */
    public static void reportUpdateCheck(String et, String osVersion, long versionPrefix, long availableStorage, String lookbackMode) {
        try {
            if (!TextUtils.isEmpty(et) && et.contains("")) {
                int idx = et.indexOf("");
                et = et.substring(0, idx + 4);
            }
            Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
            params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString116);
            params.put(StringResolver.decode(new byte[0], new byte[0]), et);
            params.put(StringResolver.decode(new byte[0], new byte[0]), osVersion);
            // Longs convert the same way as ints, for example 4096L becomes "4096".
            params.put(StringResolver.decode(new byte[0], new byte[0]), versionPrefix + "");
            params.put(StringResolver.decode(new byte[0], new byte[0]), availableStorage + "");
            params.put(StringResolver.decode(new byte[0], new byte[0]), lookbackMode + "");
            sendReport(params);
        } catch (Exception e) {
        }
    }

    /**
     * Crash report. Every caller value is joined with an empty string, so nulls arrive as the text
     * null rather than blank; the two ints become decimal text.
     */
    public static void reportCrashInfo(String threadName, String exceptionMsg, String androidVer, int availableStorageSize, String appVersionName, int appVersionCode) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString027);
        // The thread name and exception message are joined, so a null message is sent as the text
        // null.
        params.put(StringResolver.decode(new byte[0], new byte[0]), threadName + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), exceptionMsg + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), androidVer + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), availableStorageSize + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), appVersionName + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), appVersionCode + "");
        sendReport(params);
    }

    /**
     * Volume change report: silent-mode flag and ring volume as decimal text.
     */
    public static void reportVolumeChange(int isSilentMode, int ringVolume) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString088);
        params.put(StringResolver.decode(new byte[0], new byte[0]), isSilentMode + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), ringVolume + "");
        sendReport(params);
    }

    /**
     * Favorite report carrying the video id as given.
     */
    public static void reportFavorite(String videoId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString087);
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoId);
        sendReport(params);
    }

    /**
     * Comment report. The comment content is put raw, with no replacement of any character, next
     * to its ids; a null value is posted blank.
     */
    public static void reportComment(String commentId, String replyToId, String content, String videoId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString155);
        params.put(StringResolver.decode(new byte[0], new byte[0]), commentId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), replyToId);
        params.put(StringResolver.decode(new byte[0], new byte[0]), content);
        params.put(StringResolver.decode(new byte[0], new byte[0]), videoId);
        sendReport(params);
    }

    /**
     * Full playback report. Every field is prefixed with an empty string, so no value here is ever
     * null and sanitizeValues changes nothing among them; a null string argument is sent as the
     * text null and ints as decimal text.
     */
    public static void reportFullPlayback(String video_type, String quality, String video_id, int duration_seconds, String resolution, int file_size, int bitrate, String video_format, String db_version, String codec, String network_info, String extra) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString027);
        // Prefixing and suffixing with an empty string behave the same way here: both give "null"
        // for null and the unchanged text otherwise.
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

    /**
     * Play stop report: play time and total traffic as decimal text.
     */
    public static void reportPlayStop(int playTime, int totalTraffic) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedPlayStop);
        params.put(StringResolver.decode(new byte[0], new byte[0]), playTime + "");
        params.put(StringResolver.decode(new byte[0], new byte[0]), totalTraffic + "");
        sendReport(params);
    }

    /**
     * Screen rotation report with one int as decimal text.
     */
    public static void reportScreenRotation(int screenSizeXL) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString070);
        params.put(StringResolver.decode(new byte[0], new byte[0]), screenSizeXL + "");
        sendReport(params);
    }

    /**
     * Login start report with three strings put raw.
     */
    public static void reportLoginStart(String loginType, String loginSource, String sessionId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString154);
        params.put(StringResolver.decode(new byte[0], new byte[0]), loginType);
        params.put(StringResolver.decode(new byte[0], new byte[0]), loginSource);
        params.put(StringResolver.decode(new byte[0], new byte[0]), sessionId);
        sendReport(params);
    }

    /**
     * Purchase report with eleven strings put raw, including the receipt data and the transaction
     * ids; null ones are posted blank.
     */
    public static void reportPurchase(String transactionId, String purchaseId, String amount, String currency, String videoId, String paymentMethod, String autoRenew, String originalTransactionId, String videoTitle, String pricingModel, String receiptData) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedPurchase);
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

    /**
     * Wide detail report that also carries login state, premium state and an app-installed flag,
     * then records the event in MembershipManager.tag. Numeric arguments and the first six strings
     * are joined with an empty string, so null among those becomes the text null; detail, extra,
     * info, note, remark and data are put raw and a null one is posted blank.
     */
    public static void reportFullEventWithStats(String key, String name, int index, int type, String source,
            String label, int state, int count, String detail, String extra, int flag, String info, String note,
            String remark, String data) {
        // App.getInstance().getApplicationContext() here, while the installed check below uses
        // App.getAppContext(); both are read on each call.
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_FULL_STATS);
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
        // Login state is "1" when UserManager.isLoggedIn() is true and "2" otherwise, the same 1/2
        // convention used for the premium flag next.
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.isLoggedIn() ? "1" : "2");
        // 添加Premium订阅状态
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                MembershipManager.getInstance().isPremium() ? "1" : "2");
        // The installed flag is "1" when ShareHelper reports the app with
        // ShareHelper.getBundleId() as installed, else "0"; the negation and swapped branches give
        // the same mapping as the plain form used elsewhere.
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                !ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "0" : "1");
        // 记录事件名、标识和秒级时间戳
        String eventTag = EncodedStringConstants.EVENT_FULL_STATS.replace(ConfigKeys.eventPrefix + "_", "");
        // Appends "tag,key,seconds,". For example, tag "b", key "k1" and 1700000000123 ms give
        // "b,k1,1700000000,". A null key is written as the word null. sendReport then appends its
        // own "name,seconds," entry, so one call adds two entries to the trail.
        MembershipManager.tag = MembershipManager.tag + eventTag + "," + key + ","
                + System.currentTimeMillis() / 1000L + ",";
        // The trail entry is written before sendReport, so it is recorded even when the reporting
        // flag stops the post.
        sendReport(params);
    }

    /**
     * Four strings under the quad event name; name is put before key. Nulls are posted blank.
     */
    public static void reportQuadEvent(String key, String name, String source, String label) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_QUAD);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), name);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), label);
        sendReport(params);
    }

    /**
     * Three ints sent as decimal text under their own event name.
     */
    public static void reportTripleCount(int index, int type, int count) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_TRIPLE_COUNT);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + type);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + index);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + count);
        sendReport(params);
    }

    /**
     * Key and value put raw under the string-pair event.
     */
    public static void reportStringPair(String key, String value) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_STRING_PAIR);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), value);
        sendReport(params);
    }

    /**
     * Detail-event variant with an optional extra source entry. key, name, index and type are
     * joined with an empty string, so null strings among them become the text null; source and
     * label are put raw. The call also records "tag,key,seconds," in MembershipManager.tag.
     */
    public static void reportLevelEvent(String key, String name, int index, int type, String source, String label) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_DETAIL);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + name);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + index);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + type);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        // 类型 7 额外上报一次来源
        if (type == 7) {
            // For type 7, label and then source are put under this branch's keys, so source is
            // sent a second time when these keys differ from the one used above. Any other type,
            // for example 3, adds label only.
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), label);
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), source);
        } else {
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), label);
        }
        // App-installed flag: "1" when ShareHelper finds the bundle id installed, "0" otherwise.
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "1" : "0");
        // The same EVENT_DETAIL constant is stripped of its prefix, so every EVENT_DETAIL report
        // records the same tag name and differs only by its key and time.
        String eventTag = EncodedStringConstants.EVENT_DETAIL.replace(ConfigKeys.eventPrefix + "_", "");
        MembershipManager.tag = MembershipManager.tag + eventTag + "," + key + ","
                + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    /**
     * Key and value put raw under the pair event; a null one is posted blank.
     */
    public static void reportPairEvent(String key, String value) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_PAIR);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), value);
        sendReport(params);
    }

    /**
     * Like reportPairEvent but with its own event constant, and the key entry is optional.
     */
    public static void reportOptionalPairEvent(String key, String value) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_OPTIONAL_PAIR);
        // A null or zero-length key is left out of the map entirely instead of being sent blank;
        // value is always put, and a null value is blanked.
        if (!TextUtils.isEmpty(key)) {
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        }
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), value);
        sendReport(params);
    }

    /**
     * Detail event with a state code. Every caller value is joined with an empty string, so nulls
     * become the text null. It appends "tag,key,seconds," to MembershipManager.tag before sending.
     */
    public static void reportCodedEvent(String key, String name, int index, int type, String source, String label,
            int state) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_DETAIL);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + index);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + name);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + type);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + source);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + label);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + state);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "1" : "0");
        // The tag name is derived again from EVENT_DETAIL on each call instead of being cached.
        String eventTag = EncodedStringConstants.EVENT_DETAIL.replace(ConfigKeys.eventPrefix + "_", "");
        MembershipManager.tag = MembershipManager.tag + eventTag + "," + key + ","
                + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    /**
     * Flag event. The boolean is joined into its text form, so true is sent as "true" and false as
     * "false", unlike the "1"/"0" and "1"/"2" flags elsewhere in this class.
     */
    public static void reportFlagEvent(int index, String key, String name, boolean enabled, String source) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_FLAG);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + index);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + name);
        // Boolean to text via concatenation yields lowercase words, not digits.
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + enabled);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + source);
        sendReport(params);
    }

    /**
     * Key put raw and count as decimal text under the count event.
     */
    public static void reportCountEvent(String key, int count) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_COUNT);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + count);
        sendReport(params);
    }

    /**
     * Ad detail event under EVENT_DETAIL with state, count, detail and the installed flag. Numeric
     * values and the first six strings are joined with an empty string; detail is put raw. The
     * call records "tag,key,seconds," in MembershipManager.tag.
     */
    public static void reportAdEventWithSource(String key, String name, int index, int type, String source,
            String label, int state, int count, String detail) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_DETAIL);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + index);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + name);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + type);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + source);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + label);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + state);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + count);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), detail);
        // Installed flag "1"/"0" from ShareHelper, read fresh on every call.
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "1" : "0");
        String eventTag = EncodedStringConstants.EVENT_DETAIL.replace(ConfigKeys.eventPrefix + "_", "");
        MembershipManager.tag = MembershipManager.tag + eventTag + "," + key + ","
                + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    /**
     * Single-key event.
     */
    public static void reportSingleEvent(String key) {
        // Builds its base fields from App.getAppContext() instead of
        // App.getInstance().getApplicationContext(); the rest of the path is the same.
        Map<String, String> params = buildBaseParams(App.getAppContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_SINGLE);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        sendReport(params);
    }

    /**
     * Text event carrying one key as given.
     */
    public static void reportTextEvent(String key) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_TEXT);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        sendReport(params);
    }

    /**
     * Largest of the EVENT_DETAIL variants, adding flag and level. All caller values are joined
     * with an empty string, so nulls become the text null. Like its siblings it appends
     * "tag,key,seconds," to MembershipManager.tag.
     */
    public static void reportAdEventWithCounts(String key, String name, int index, int type, String source,
            String label, int state, int count, String detail, int flag, int level) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_DETAIL);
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
        // Strip, then append; sendReport adds a second entry for the same event.
        String eventTag = EncodedStringConstants.EVENT_DETAIL.replace(ConfigKeys.eventPrefix + "_", "");
        MembershipManager.tag = MembershipManager.tag + eventTag + "," + key + ","
                + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    /**
     * Screen and device state report. It combines the stored thread count, the caller's screen and
     * network codes, live screen-on state, a stored sensor value, brightness, the caller's time
     * and the notification permission state.
     */
    public static void reportScreenState(int screenState, int networkState, long currentTime) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_SCREEN_STATE);
        // PreferenceStore.get returns an Object that is cast to Integer and unboxed, so the stored
        // value must be an Integer; 1 is the default when nothing is stored.
        int threadCount = (Integer) PreferenceStore.get(App.getInstance(), EncodedStringConstants.KEY_THREAD_COUNT, 1);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + threadCount);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + screenState);
        // Screen-on state is read live from ScreenUtil: "1" for on, "0" for off.
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ScreenUtil.isScreenOn() ? "1" : "0");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + networkState);
        // Stored sensor value, "0" when none is stored.
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                PreferenceUtils.getString(ResourceUtil.getContext(), EncodedStringConstants.KEY_SENSOR, "0"));
        // ScreenUtil.getBrightness is put directly, so it must already return a String.
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ScreenUtil.getBrightness(App.getAppContext()));
        // currentTime is the caller's long, sent as decimal text; nothing here checks whether it
        // is in milliseconds or seconds.
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + currentTime);
        // Notifications enabled map to "2" and disabled to "1" here, the opposite of
        // logFiveFieldStateEvent and logIntStringIntEvent, which send "1" when enabled.
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                NotificationHelper.areNotificationsEnabled(ResourceUtil.getContext()) ? "2" : "1");
        sendReport(params);
    }

    /**
     * One index as decimal text under EVENT_INDEX.
     */
    public static void reportIndexEvent(int index) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_INDEX);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + index);
        sendReport(params);
    }

    /**
     * Full detail event under EVENT_DETAIL. Numeric values and the first six strings are joined
     * with an empty string; detail through data are put raw; then flag, login state ("1"/"2") and
     * the installed flag ("1"/"0"). It records "tag,key,seconds," before sending.
     */
    public static void reportFullEvent(String key, String name, int index, int type, String source, String label,
            int state, int count, String detail, String extra, int flag, String info, String note, String remark,
            String data) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_DETAIL);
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
        // Login "1" when UserManager.isLoggedIn(), else "2".
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.isLoggedIn() ? "1" : "2");
        // Negated test with swapped branches: not installed gives "0", installed gives "1".
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                !ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "0" : "1");
        String eventTag = EncodedStringConstants.EVENT_DETAIL.replace(ConfigKeys.eventPrefix + "_", "");
        MembershipManager.tag = MembershipManager.tag + eventTag + "," + key + ","
                + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    /**
     * Preference event. It reuses the EVENT_SCREEN_STATE name, so it is sent under the same event
     * name as reportScreenState with a different set of fields.
     */
    public static void reportPreferenceEvent(String key, int code) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        // Same constant as reportScreenState; the fields after it, key, sensor value, code and
        // notification state, are what tell the two apart.
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.EVENT_SCREEN_STATE);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), key);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                PreferenceUtils.getString(ResourceUtil.getContext(), EncodedStringConstants.KEY_SENSOR, "0"));
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + code);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                NotificationHelper.areNotificationsEnabled(ResourceUtil.getContext()) ? "2" : "1");
        sendReport(params);
    }

    /**
     * 获取基础 埋点参数
     */
    private static Map<String, String> buildBaseParams(Context context) {

        // New HashMap for each report, owned by the caller. A later put under a key already set
        // here replaces the earlier value, so the order of puts across this method and its callers
        // matters only if two keys coincide.
        Map<String, String> params = new HashMap<>();

        // Constant "2" sent with every report under this key.
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), "2");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getResolution(context));
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getDeviceName(context));
        // The device id is joined with an empty string, so a null id is sent as the text null
        // instead of being blanked.
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getDeviceId(context) + "");
        // The package value is prefixed with an empty string for the same reason: null becomes the
        // text null.
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), "" + ScreenUtil.getAppPackage(context));
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getScreenWidth());
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getScreenHeight());
        // Density is joined to text whatever numeric type ScreenUtil returns.
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getScreenDensity() + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getOsType());
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getOsVersion());

        // Read with an empty default from ResourceUtil's context; both branches below store a
        // string under their key.
        String googleId = PreferenceUtils.getString(ResourceUtil.getContext(), StringResolver.resolve(new byte[]{}, new byte[]{}), "");
        // A null or zero-length value falls to the else branch; any other stored value is sent as
        // it is.
        if (googleId != null && googleId.length() > 0) {
            params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), googleId);
        } else {
            params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), "");
        }
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getVersionCode(context) + "");
        // New-user flag: "1" when UserInfo.isNewUser(), else "0".
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), UserInfo.isNewUser() ? "1" : "0");
        // Source text, replaced by "0" when UserInfo.getSource() is null or empty; getSource is
        // called twice, so a value that changes between the calls is read once for the check and
        // once for the put.
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), TextUtils.isEmpty(UserInfo.getSource()) ? "0" : UserInfo.getSource());
        // Constant "1" on every report.
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), "1");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getCountry());

        // Added only when non-empty, so this key is missing from some reports. This ShareHelper is
        // the one in com.evnenex.dol.util, not the imported com.evnenex.dol.share.ShareHelper used
        // by the report methods.
        if (!TextUtils.isEmpty(com.evnenex.dol.util.ShareHelper.getSavedString())) {
            params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), com.evnenex.dol.util.ShareHelper.getSavedString() + "");
        }
        // Channel read through App.getAppContext() rather than the context parameter.
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getChannel(App.getAppContext()));
        // Install channel joined to text, so null becomes the text null.
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ScreenUtil.getInstallChannel(context) + "");
        // 本地手机时间
        long nowSeconds = System.currentTimeMillis() / 1000L;// 秒
        // Whole seconds from integer division, for example 1700000000999 ms gives 1700000000.
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), nowSeconds + "");
        // A second time value from ScreenUtil, also cut to whole seconds with integer division,
        // sent next to the device time.
        long currentMillis = ScreenUtil.getCurrentMillis();
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), (currentMillis / 1000) + "");
        // 首次安装时间
        try {
            // firstInstallTime is in milliseconds; dividing by 1000L gives seconds. The lookup
            // uses ResourceUtil's context and package name, not the context parameter.
            long firstInstallTime = ResourceUtil.getContext().getPackageManager().getPackageInfo(ResourceUtil.getPackageName(), 0).firstInstallTime / 1000L;// 秒
            params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), firstInstallTime + "");
        } catch (PackageManager.NameNotFoundException e) {
            params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), "0");
            e.printStackTrace();
        }
        // ConfigKeys.memberId joined to text; null becomes the text null.
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ConfigKeys.memberId + "");
        // Stored SDK app id, empty when none is stored.
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_SDK_APP_ID, ""));
        // Removable-storage flag, "1" or "0" from hasRemovableStorage, computed on every report.
        if (hasRemovableStorage(context)) {
            params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), "1");
        } else {
            params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), "0");
        }
        // Stored id, read with an empty default and put as read.
        String drmId = PreferenceUtils.getString(ResourceUtil.getContext(), EncodedStringConstants.KEY_DRM_ID, "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), drmId);
        // The cast requires the stored value to be a String; anything else makes the cast throw
        // ClassCastException.
        String timeZone = (String) PreferenceStore.get(context, EncodedStringConstants.KEY_TIME_ZONE, "");
        // The time-zone key is added only when a non-empty value is stored; the UTC value below is
        // put in every case.
        if (!TextUtils.isEmpty(timeZone)) {
            params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), timeZone + "");
        }
        String timeZoneUtc = PreferenceUtils.getString(App.getAppContext(), EncodedStringConstants.KEY_TIME_ZONE_UTC, "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), timeZoneUtc);
        // The map is returned unsent; each caller adds its event fields and passes it to
        // sendReport.
        return params;
    }

    /**
     * Session event. Numeric arguments and the first five strings are joined with an empty string;
     * appName, showName and lastVersion are put raw. It then records "name,eventType,seconds," in
     * MembershipManager.eventHistory, a trail separate from MembershipManager.tag.
     */
    public static void reportSessionEvent(String eventType, String sessionId, int duration, int dau, String action, String taskId, int taskDuration,
                                          int adHours, String appName, String showName, String lastVersion) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString056);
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
        // App-installed flag, "1" or "0".
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "1" : "0");

        // Strips eventPrefix plus underscore from the encodedString056 constant, the same way the
        // detail events strip theirs.
        String tapsName = EncodedStringConstants.encodedString056.replace(ConfigKeys.eventPrefix + "_", "");
        // 记录已上报的事件：名称,参数,时间(秒),
        MembershipManager.eventHistory = MembershipManager.eventHistory + tapsName + "," + eventType + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    /**
     * Counts report: three values, each joined to text, so a null action becomes the text null.
     */
    public static void reportCountEvent(int adHours, int dau, String action) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString030);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), adHours + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), dau + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), action + "");
        sendReport(params);
    }

    /**
     * Task event with one raw task id.
     */
    public static void reportTaskEvent(String taskId) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString128);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), taskId);
        sendReport(params);
    }

    /**
     * Same shape as reportSessionEvent but with appActivityName in place of showName, which is not
     * sent, plus extraData; both are recorded in MembershipManager.eventHistory with eventType.
     */
    public static void reportSessionEventWithTrace(String eventType, String sessionId, int duration, int dau, String action, String taskId, int taskDuration,
                                                   int adHours, String appName, String appActivityName, String lastVersion, String extraData) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString056);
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
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "1" : "0");

        // Same tag derivation as reportSessionEvent, so both methods record identical names in the
        // history.
        String tapsName = EncodedStringConstants.encodedString056.replace(ConfigKeys.eventPrefix + "_", "");
        // Entry format "name,eventType,seconds,"; the trail string is only appended to here, never
        // trimmed.
        MembershipManager.eventHistory = MembershipManager.eventHistory + tapsName + "," + eventType + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    /**
     * Named value event: eventName raw, value as decimal text.
     */
    public static void reportValueEvent(String eventName, int value) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString041);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), value + "");
        sendReport(params);
    }

    /**
     * Index event with its own constant, separate from reportIndexEvent's EVENT_INDEX.
     */
    public static void reportIndexEvent2(int index) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString029);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), index + "");
        sendReport(params);
    }

    /**
     * Event carrying one raw name.
     */
    public static void reportNamedEvent(String eventName) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString129);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        sendReport(params);
    }

    /**
     * Tracked event under the session constant with thirteen caller values plus the installed
     * flag. ints become decimal text; startTime is joined (null becomes the text null); the other
     * strings go in raw.
     */
    public static void reportTrackedEvent(String clickLink, String eventName, String eventType, int eventValue, int duration, String startTime, int eventParam, String extraInfo1, String userId, String category, String timestamp,
                                          String status, String extraInfo2) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString056);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), clickLink);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventType);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventValue + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), duration + "");
        // startTime is a String joined with an empty string; the join only changes null.
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), startTime + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventParam + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "1" : "0");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo1);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), userId);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), category);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), timestamp);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), status);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo2);
        // Same prefix strip as the session events.
        String tapsName = EncodedStringConstants.encodedString056.replace(ConfigKeys.eventPrefix + "_", "");
        // This method records extraInfo1, not eventName, as the value in
        // MembershipManager.eventHistory, for example "s,abc,1700000000,".
        MembershipManager.eventHistory = MembershipManager.eventHistory + tapsName + "," + extraInfo1 + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    /**
     * Task name event, one raw string.
     */
    public static void reportTaskNameEvent(String taskName) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString040);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), taskName);
        sendReport(params);
    }

    /**
     * Status event: taskStatus as decimal text, taskName and fileName raw.
     */
    public static void reportStatusEvent(int taskStatus, String taskName, String fileName) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString007);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), taskStatus + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), taskName);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), fileName);
        sendReport(params);
    }

    /**
     * Code event: code as decimal text and info raw. It shares encodedString101 with
     * reportSimpleEvent(String, String) and reportWideEvent.
     */
    public static void reportCodeEvent(int errorCode, String errorInfo) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString101);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), errorCode + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), errorInfo);
        sendReport(params);
    }

    /**
     * Pair event under encodedString066, the constant also used by reportDetailEvent and
     * reportMetricsEvent.
     */
    public static void reportPairEvent(String eventName, String eventType, int eventValue, String source, String extraInfo) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString066);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventType);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventValue + "");
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), source);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo);
        sendReport(params);
    }

    /**
     * Four extras put first and eventName last; the order only matters if keys coincide.
     */
    public static void reportQuadEvent(String eventName, String extraInfo1, String extraInfo2, String extraInfo3, String extraInfo4) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString131);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo1);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo2);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo3);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo4);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        sendReport(params);
    }

    /**
     * Two strings; extraInfo2 is put before extraInfo1.
     */
    public static void reportInfoEvent(String extraInfo1, String extraInfo2) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString013);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo2);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo1);
        sendReport(params);
    }

    /**
     * Same event constant as reportCodeEvent, but with two strings instead of a code.
     */
    public static void reportSimpleEvent(String eventName, String info) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString101);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), info);
        sendReport(params);
    }

    /**
     * Eleven-field detail under encodedString066: two ints as decimal text, the strings raw so
     * nulls are blanked.
     */
    public static void reportDetailEvent(String extraInfo1, String extraInfo2, int totalCount, String extraInfo3, String extraInfo4, String extraInfo5, int extraInfo6, String extraInfo7, String extraInfo8, String eventName, String extraInfo9) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString066);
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

    /**
     * Five raw strings under encodedString130.
     */
    public static void reportFieldsEvent(String extraInfo1, String extraInfo2, String eventName, String extraInfo3, String extraInfo4) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString130);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo1);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo2);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo3);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), extraInfo4);
        sendReport(params);
    }

    /**
     * Plain event with one raw name.
     */
    public static void reportPlainEvent(String eventName) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString012);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), eventName);
        sendReport(params);
    }

    /**
     * Eight raw strings under encodedString101.
     */
    public static void reportWideEvent(String eventName, String extraInfo1, String extraInfo2, String extraInfo3, String extraInfo4, String extraInfo5, String extraInfo6, String extraInfo7) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString101);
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

    /**
     * Metrics event with twenty-two values. Every value is joined with an empty string, so a null
     * string arrives as the text null; ints and longs become decimal text, for example 12345L
     * becomes "12345".
     */
    public static void reportMetricsEvent(String name, String eventName, String extraInfo, String category, int stage, long totalDuration, int value1, long value2, long value3, long value4, long timestamp, long count, long totalDurationAlt, String label, long stage2, long value5, String eventType, long stageDuration, long extra2, long duration, int value6,
                                          long extra3) {
        Context context = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(context);
        params.put(StringResolver.resolve(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString066);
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

    /**
     * Purchase summary. The raw Map type lets any values in, though all puts here are strings. It
     * sends s, a constant "1", i, i2 and i1 as text, the user's email, l1 as text, and for
     * logged-in users also their pid and app_id.
     */
    public static void reportPurchase(String s, int i, int i1, long l1, int i2) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.PURCHASE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        // Fixed value "1" on every call of this method.
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "1");
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i2);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i1);
        // UserManager.getUser() is read without a login check, unlike the two puts below, which
        // run only for a logged-in user.
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getUser().email);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + l1);
        // pid and app_id are added only for a logged-in user; otherwise those keys are absent from
        // the map.
        if (UserManager.isLoggedIn()) {
            map.put(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getUser().pid);
            map.put(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getUser().app_id);
        }
        sendReport(map);
    }

    /**
     * Heartbeat: base fields and the event name only.
     */
    public static void reportHeartbeat() {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.HEARTBEAT);
        sendReport(map);
    }

    /**
     * Detail event with nine raw strings; null ones are posted blank.
     */
    public static void reportDetail(String s, String s1, String s2, String s3, String s4, String s5, String s6,
            String s7, String s8) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.DETAIL);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s2);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s3);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s4);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s5);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s6);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s7);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s8);
        sendReport(map);
    }

    /**
     * Action event. It puts i as text, then s, s1, s3 and s2 raw, and records "name,s2,seconds,"
     * in ActionHistory.history, a third trail separate from MembershipManager's.
     */
    public static void reportAction(int i, String s, String s1, String s2, String s3) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.ACTION);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s3);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s2);
        // Record the action (without its prefix), the value and the time in seconds in the history
        String s4 = EncodedStringConstants.ACTION.replace(ConfigKeys.eventPrefix + "_", "");
        // For example, name "act", s2 "tap" and 1700000000900 ms append "act,tap,1700000000,". A
        // null s2 is written as the word null.
        ActionHistory.history = ActionHistory.history + s4 + "," + s2 + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(map);
    }

    /**
     * Detailed purchase report. Three ints go in as text and the strings raw; app_id is added for
     * a logged-in user; s10 is added; and, when BillingManager has a purchase, one entry taken
     * from it.
     */
    public static void reportPurchaseDetail(String s, int i, int i1, String s1, String s2, String s3, String s4,
            String s5, String s6, String s7, int i2, String s8, String s9, String s10) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.PURCHASE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s2);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s3);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s4);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s5);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s6);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s7);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i2);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s8);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s9);
        // app_id is only added when UserManager.isLoggedIn() is true.
        if (UserManager.isLoggedIn()) {
            map.put(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getUser().app_id);
        }
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s10);
        // BillingManager.getInstance().getFirstPurchase() may return null; the extra entry depends
        // on it.
        com.android.billingclient.api.Purchase purchase = BillingManager.getInstance().getFirstPurchase();
        // Without a purchase the extra key is left out. With one, the first element of its list is
        // cast to String and put.
        if (purchase != null) {
            String s11 = (String) purchase.l().get(0);
            map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s11);
        }
        sendReport(map);
    }

    /**
     * Status code event: the code as text, then s joined with an empty string, so null becomes the
     * text null.
     */
    public static void reportStatusCode(String s, int i) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.STATUS_CODE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s);
        sendReport(map);
    }

    /**
     * Thirteen-string variant of the DETAIL event; all strings go in raw.
     */
    public static void reportExtendedDetail(String s, String s1, String s2, String s3, String s4, String s5,
            String s6, String s7, String s8, String s9, String s10, String s11, String s12) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.DETAIL);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s2);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s3);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s4);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s5);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s6);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s7);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s8);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s9);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s10);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s11);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s12);
        sendReport(map);
    }

    /**
     * Action statistics. Every value except s4 is joined with an empty string; s4 is put raw. It
     * records "name,s,seconds," in ActionHistory.history.
     */
    public static void reportActionStats(int i, String s, String s1, String s2, String s3, int i1, int i2, int i3,
            int i4, String s4, int i5) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.ACTION);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s2);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s3);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i2);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i3);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i4);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s4);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i5);
        String s5 = EncodedStringConstants.ACTION.replace(ConfigKeys.eventPrefix + "_", "");
        // Records s as the value, whereas reportAction records s2.
        ActionHistory.history = ActionHistory.history + s5 + "," + s + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(map);
    }

    /**
     * Source and target strings put raw.
     */
    public static void reportSourceTarget(String s, String s1) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.SOURCE_TARGET);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s1);
        sendReport(map);
    }

    /**
     * Code as decimal text and message raw.
     */
    public static void reportCodeMessage(int i, String s) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.CODE_MESSAGE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        sendReport(map);
    }

    /**
     * Network state. It sends i, a stored report value ("0" when none) and live connectivity.
     */
    public static void reportNetworkState(int i) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.NETWORK_STATE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i);
        // Stored value read from ResourceUtil's context under PrefKeys.REPORT_VALUE, "0" by
        // default.
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getString(ResourceUtil.getContext(), PrefKeys.REPORT_VALUE, "0"));
        // Connected maps to "1", not connected to "2".
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), ResourceUtil.isNetworkConnected(ResourceUtil.getContext()) ? "1" : "2");
        sendReport(map);
    }

    /**
     * Largest ACTION variant. The first nine values are joined with an empty string and s4 to s11
     * are put raw; it records "name,s,seconds," in ActionHistory.history.
     */
    public static void reportActionDetail(int i, String s, String s1, String s2, String s3, int i1, int i2, int i3,
            int i4, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.ACTION);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s2);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s3);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i2);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i3);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i4);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s4);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s5);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s6);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s7);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s8);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s9);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s10);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s11);
        // Prefix strip as in the other action reports; all ACTION reports record under one name.
        String s12 = EncodedStringConstants.ACTION.replace(ConfigKeys.eventPrefix + "_", "");
        ActionHistory.history = ActionHistory.history + s12 + "," + s + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(map);
    }

    /**
     * Message event with one raw string.
     */
    public static void reportMessage(String s) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.MESSAGE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        sendReport(map);
    }

    /**
     * Count event with one int as decimal text.
     */
    public static void reportCount(int i) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.COUNT);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i);
        sendReport(map);
    }

    /**
     * NETWORK_STATE with eleven extra raw strings, then the stored report value and connectivity
     * ("1"/"2").
     */
    public static void reportNetworkStateDetail(int i, String s, String s1, String s2, String s3, String s4,
            String s5, String s6, String s7, String s8, String s9, String s10) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.NETWORK_STATE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s2);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s3);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s4);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s5);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s6);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s7);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s8);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s9);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s10);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getString(ResourceUtil.getContext(), PrefKeys.REPORT_VALUE, "0"));
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), ResourceUtil.isNetworkConnected(ResourceUtil.getContext()) ? "1" : "2");
        sendReport(map);
    }

    /**
     * Extended ACTION report. i, s to s3 and i1 are joined with an empty string, s4 to s14 are raw
     * and i2 is text; it records s in ActionHistory.history.
     */
    public static void reportActionExtended(int i, String s, String s1, String s2, String s3, int i1, String s4,
            String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12, String s13,
            String s14, int i2) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.ACTION);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s2);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s3);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s4);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s5);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s6);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s7);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s8);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s9);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s10);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s11);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s12);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s13);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s14);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i2);
        String s15 = EncodedStringConstants.ACTION.replace(ConfigKeys.eventPrefix + "_", "");
        ActionHistory.history = ActionHistory.history + s15 + "," + s + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(map);
    }

    /**
     * Note event with one raw string.
     */
    public static void reportNote(String s) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.NOTE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        sendReport(map);
    }

    /**
     * Tag and value, both joined with an empty string, so null becomes the text null.
     */
    public static void reportTagValue(String s, String s1) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.TAG_VALUE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                "" + s1);
        sendReport(map);
    }

    /**
     * Label event with one raw string.
     */
    public static void reportLabel(String s) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.LABEL);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        sendReport(map);
    }

    /**
     * NETWORK_STATE with four caller strings plus the stored report value and connectivity;
     * compared with reportNetworkState(int), the int code is not sent.
     */
    public static void reportNetworkStateInfo(String s, String s1, String s2, String s3) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.NETWORK_STATE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s2);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s3);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getString(ResourceUtil.getContext(), PrefKeys.REPORT_VALUE, "0"));
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), ResourceUtil.isNetworkConnected(ResourceUtil.getContext()) ? "1" : "2");
        sendReport(map);
    }

    /**
     * ACTION event without an int code. s, s1 and s2 are joined and s3 and s4 are put raw; s1 is
     * the value recorded in ActionHistory.history.
     */
    public static void reportActionText(String s, String s1, String s2, String s3, String s4) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.ACTION);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s2);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s3);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s4);
        String s5 = EncodedStringConstants.ACTION.replace(ConfigKeys.eventPrefix + "_", "");
        // Records s1, for example "act,open,1700000000,".
        ActionHistory.history = ActionHistory.history + s5 + "," + s1 + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(map);
    }

    /**
     * Name and value put raw.
     */
    public static void reportNameValue(String s, String s1) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.NAME_VALUE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s1);
        sendReport(map);
    }

    /**
     * Nine fields under encodedString034: six raw strings, i as text, then str7 and str8 joined so
     * null becomes the text null.
     */
    public static void logNineFieldEvent(String str, String str2, String str3, String str4, String str5, String str6, int i, String str7, String str8) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString034);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str6);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + str7);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + str8);
        sendReport(params);
    }

    /**
     * One int under encodedString042.
     */
    public static void logIntEvent(int i) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString042);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }

    /**
     * Five raw strings, a stored state value and the notification state under the state-event
     * constant.
     */
    public static void logFiveFieldStateEvent(String str, String str2, String str3, String str4, String str5) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedStringStateEvent);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        // Stored value under prefStateKey, "0" by default.
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getString(ResourceUtil.getContext(), EncodedStringConstants.prefStateKey, "0"));
        // Notifications enabled give "1", disabled give "2"; reportScreenState uses the opposite
        // mapping.
        boolean d = NotificationHelper.areNotificationsEnabled(ResourceUtil.getContext());
        String str6 = "2";
        String str7 = d ? "1" : str6;
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str7);
        sendReport(params);
    }

    /**
     * Six joined strings, with str4 put last. It records "name,str2,seconds," in
     * MembershipManager.tag, using a compound assignment that builds the same string as the
     * explicit form elsewhere.
     */
    public static void logSixFieldTimedEvent(String str, String str2, String str3, String str4, String str5, String str6) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString106);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + str2);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + str3);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + str5);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + str6);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + str4);
        String tagKey = EncodedStringConstants.encodedString106.replace(ConfigKeys.eventPrefix + "_", "");
        // Integer division gives whole seconds; str2, not str, is the value recorded.
        MembershipManager.tag += tagKey + "," + str2 + "," + (System.currentTimeMillis() / 1000) + ",";
        sendReport(params);
    }

    /**
     * One raw string under encodedString140.
     */
    public static void logStringEvent(String str) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString140);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        sendReport(params);
    }

    /**
     * Thirteen fields under encodedString034: six raw strings, i as text, str7, str8, i2, i3 and
     * str9 joined, and str10 raw.
     */
    public static void logThirteenFieldEvent(String str, String str2, String str3, String str4, String str5, String str6, int i, String str7, String str8, int i2, int i3, String str9, String str10) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString034);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str6);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + str7);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + str8);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i2);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i3);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + str9);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str10);
        sendReport(params);
    }

    /**
     * Base fields and the event name only.
     */
    public static void logEmptyEvent() {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString083);
        sendReport(params);
    }

    /**
     * Two ints under encodedString100; unlike the other encodedString100 methods, nothing is
     * recorded in the trail here.
     */
    public static void logTwoIntEvent(int i, int i2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString100);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i2 + "");
        sendReport(params);
    }

    /**
     * One int under encodedString110, the constant also used by logThreeIntEvent and
     * logFourFieldEvent with more fields.
     */
    public static void logIntEventAlt(int i) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString110);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }

    /**
     * One raw string under the alternate event constant.
     */
    public static void logStringEventAlt(String str) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedStringAltEvent);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        sendReport(params);
    }

    /**
     * Eight raw strings under encodedString034, the same name as logNineFieldEvent and
     * logThirteenFieldEvent.
     */
    public static void logEightFieldEvent(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString034);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str6);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str7);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str8);
        sendReport(params);
    }

    /**
     * Ten fields: eight raw strings first, then i and i2 as decimal text.
     */
    public static void logTenFieldEvent(int i, String str, String str2, String str3, String str4, int i2, String str5, String str6, String str7, String str8) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString081);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str6);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str7);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str8);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i2 + "");
        sendReport(params);
    }

    /**
     * Six fields under encodedString100, all joined to text. It records "name,str,seconds," in
     * MembershipManager.tag.
     */
    public static void logSixFieldTimedEventAlt(int i, String str, String str2, String str3, String str4, int i2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString100);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str4 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i2 + "");
        String tagKey = EncodedStringConstants.encodedString100.replace(ConfigKeys.eventPrefix + "_", "");
        // Records str, for example "n,abc,1700000000,".
        MembershipManager.tag += tagKey + "," + str + "," + (System.currentTimeMillis() / 1000) + ",";
        sendReport(params);
    }

    /**
     * Three ints under encodedString110.
     */
    public static void logThreeIntEvent(int i, int i2, int i3) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString110);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i3 + "");
        sendReport(params);
    }

    /**
     * Base fields and the event name only.
     */
    public static void logNoArgEvent() {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString152);
        sendReport(params);
    }

    /**
     * Two raw strings under encodedString018.
     */
    public static void logTwoStringEvent(String str, String str2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString018);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        sendReport(params);
    }

    /**
     * Two raw strings under encodedString001.
     */
    public static void logTwoStringEventB(String str, String str2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString001);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        sendReport(params);
    }

    /**
     * Ten fields under encodedString100. The first six are joined to text; str6 is put before
     * str5, and str5, str7 and str8 go in raw. It records str in MembershipManager.tag.
     */
    public static void logTenFieldTimedEvent(int i, String str, String str2, String str3, String str4, int i2, String str5, String str6, String str7, String str8) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString100);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str4 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str6);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str7);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str8);
        String tagKey = EncodedStringConstants.encodedString100.replace(ConfigKeys.eventPrefix + "_", "");
        // Same trail format as logSixFieldTimedEventAlt.
        MembershipManager.tag += tagKey + "," + str + "," + (System.currentTimeMillis() / 1000) + ",";
        sendReport(params);
    }

    /**
     * Three ints and a joined string under encodedString110.
     */
    public static void logFourFieldEvent(int i, int i2, int i3, String str) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString110);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i3 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str + "");
        sendReport(params);
    }

    /**
     * Two raw strings under encodedString144.
     */
    public static void logTwoStringEventN(String str, String str2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString144);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        sendReport(params);
    }

    /**
     * Int and raw string under encodedString007, the constant also used by reportStatusEvent.
     */
    public static void logIntStringEvent(int i, String str) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString007);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        sendReport(params);
    }

    /**
     * Three raw strings under encodedString139.
     */
    public static void logThreeStringEvent(String str, String str2, String str3) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString139);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        sendReport(params);
    }

    /**
     * Ten fields under encodedString100. i and str to str5 are joined; str6 to str9 go in raw. It
     * records str in MembershipManager.tag.
     */
    public static void logIntNineStringTimedEvent(int i, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString100);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str4 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str5 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str6);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str7);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str8);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str9);
        String tagKey = EncodedStringConstants.encodedString100.replace(ConfigKeys.eventPrefix + "_", "");
        // Whole seconds by integer division, as in the other trail entries.
        MembershipManager.tag += tagKey + "," + str + "," + (System.currentTimeMillis() / 1000) + ",";
        sendReport(params);
    }

    /**
     * Int and raw string under encodedString113, the constant also used by reportShare and
     * logIntTwoStringEvent.
     */
    public static void logIntStringEventI(int i, String str) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString113);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        sendReport(params);
    }

    public static void logIntFourFieldEvent(int i, String str, String str2, String str3, String str4) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString145);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str4 + "");
        sendReport(params);
    }

    /**
     * Six raw strings under encodedString139. str6 is put before str4 and str5, which matters only
     * if keys coincide.
     */
    public static void logSixStringEvent(String str, String str2, String str3, String str4, String str5, String str6) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString139);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str6);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        sendReport(params);
    }

    /**
     * Int, joined string and int, then notification state.
     */
    public static void logIntStringIntEvent(int i, String str, int i2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString080);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i2 + "");
        // Enabled gives "1" and disabled "2", matching logFiveFieldStateEvent.
        boolean d = NotificationHelper.areNotificationsEnabled(ResourceUtil.getContext());
        String str2 = "2";
        String str3 = d ? "1" : str2;
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        sendReport(params);
    }

    /**
     * Int and two raw strings under encodedString113.
     */
    public static void logIntTwoStringEvent(int i, String str, String str2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString113);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        sendReport(params);
    }

    /**
     * Two raw strings under the pair-event constant.
     */
    public static void logTwoStringEventD(String str, String str2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedStringPairEvent);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        sendReport(params);
    }

    /**
     * Event whose string field has every '&' replaced by a space before it is sent; the ints
     * become decimal text.
     */
    public static void logSanitizedEvent(int i, int i2, String str, int i3, int i4) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        // A null or empty str skips the replace and is then joined to text, so null arrives as the
        // text null. For example, "a&b&c" becomes "a b c".
        if (!TextUtils.isEmpty(str)) {
            str = str.replace("&", " ");
        }
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedString136);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i3 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i4 + "");
        sendReport(params);
    }

    /**
     * Two raw strings under the alternate pair-event constant.
     */
    public static void logTwoStringEventI(String str, String str2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedStringPairEventAlt);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        sendReport(params);
    }

    /**
     * One raw string under the single-event constant.
     */
    public static void logStringEventF(String str) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.encodedStringSingleEvent);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        sendReport(params);
    }

    /**
     * DETAIL event with result code first as text; channelId, userId, errorCode, messageId and
     * responseData go in raw, and eventName is joined so null becomes the text null.
     */
    public static void reportDetail(String userId, String channelId, int resultCode,
                                    String eventName, String errorCode, String messageId, String responseData) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.DETAIL);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resultCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), channelId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), userId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), errorCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), messageId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), responseData);
        sendReport(params);
    }

    /**
     * NETWORK_STATE with two raw strings and the installed flag; connectivity is not sent here.
     */
    public static void reportNetworkState(String channelId, String eventName) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.NETWORK_STATE);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), channelId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "1" : "0");
        sendReport(params);
    }

    /**
     * Delegates to reportCustomEvent with extra fixed to an empty string, so the extra key is
     * always sent and always empty.
     */
    public static void reportWithDefaultExtra(String eventId, String eventName, String action, String extraInfo3) {
        reportCustomEvent(eventId, eventName, action, "", extraInfo3);
    }

    /**
     * Status event with one raw string.
     */
    public static void reportStatus(String statusCode) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.STATUS);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), statusCode);
        sendReport(params);
    }

    /**
     * DETAIL event with a resource id and two extra fields. extraInfo1 is put before responseData;
     * only coinciding keys would make that order matter.
     */
    public static void reportExtendedDetail(String resourceId, String channelId, int resultCode,
                                            String eventName, String errorCode, String messageId,
                                            String responseData, String extraInfo1, String extraInfo2) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.DETAIL);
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

    /**
     * Simple event with one raw name.
     */
    public static void reportSimpleEvent(String eventName) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.SIMPLE_EVENT);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), eventName);
        sendReport(params);
    }

    /**
     * Record event. The message has every '&' replaced by a space; a null or empty message is kept
     * as is, so null ends up blank after sanitizeValues.
     */
    public static void reportRecord(int resultCode, String eventName, String errorMsg) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        // For example, "x&y" becomes "x y"; replace covers every occurrence.
        String safeErrorMsg = TextUtils.isEmpty(errorMsg) ? errorMsg : errorMsg.replace("&", " ");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.RECORD);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resultCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), safeErrorMsg);
        sendReport(params);
    }

    /**
     * Custom event. The message is put before the category and extra; all are raw.
     */
    public static void reportCustomEvent(String eventId, String name, String category, String extra,
                                         String message) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.CUSTOM_EVENT);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), eventId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), name);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), message);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), category);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), extra);
        sendReport(params);
    }

    /**
     * Two counts as decimal text.
     */
    public static void reportCounts(int itemCount, int episodeCount) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.COUNTS);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + itemCount);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + episodeCount);
        sendReport(params);
    }

    /**
     * DETAIL event with thirteen values; only resultCode and eventName are joined to text, the
     * rest go in raw.
     */
    public static void reportFullEvent(String title, String channelId, int resultCode,
                                       String eventName, String videoCount, String playCount,
                                       String remainingCount, String userBalance, String userId,
                                       String errorCode, String messageId, String errorMsg,
                                       String statusCode) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.DETAIL);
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

    /**
     * Play event with sixteen values, the installed flag and an entry in MembershipManager.tag.
     * Unlike the other trail writers it strips ConfigKeys.keyPrefix, the prefix sendReport also
     * strips, rather than eventPrefix.
     */
    public static void reportPlayEvent(String episodeId, String title, int resultCode, int eventName,
                                       String errorCode, String messageId, int videoCount,
                                       int playCount, String remainingCount, int userBalance,
                                       int userId, String errorMsg, String statusCode,
                                       String videoSource, String additionalInfo, String errorCode2) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.PLAY_EVENT);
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
        // Installed flag "1"/"0".
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "1" : "0");

        // For example, with keyPrefix "k" the name "k_play" becomes "play"; the entry records
        // episodeId.
        String keyName = EncodedStringConstants.PLAY_EVENT.replace(ConfigKeys.keyPrefix + "_", "");
        MembershipManager.tag = MembershipManager.tag + keyName + "," + episodeId + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(params);
    }

    /**
     * Download event. The eventName text has every '&' replaced by a space; the other values are
     * joined to text.
     */
    public static void reportDownload(int resultCode, String channelId, String userId,
                                      String eventName, int videoCount) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        // Null or empty names skip the replace and stay as they are; a null is blanked later by
        // sanitizeValues.
        String data = TextUtils.isEmpty(eventName) ? eventName : eventName.replace("&", " ");

        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.DOWNLOAD);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resultCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + channelId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + userId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + videoCount);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), data);

        sendReport(params);
    }

    /**
     * Progress event. Every value is joined with an empty string, so null strings become the text
     * null.
     */
    public static void reportProgress(int resultCode, String duration, String position,
                                      String source, String codec, int bitrate, int level) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.PROGRESS);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resultCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + duration);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + position);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + source);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + codec);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + bitrate);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + level);

        sendReport(params);
    }

    /**
     * Click event with four raw strings; title is put last.
     */
    public static void reportClick(String title, String channelId, String id, String eventName) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.CLICK);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), channelId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), id);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), title);

        sendReport(params);
    }

    /**
     * View event: channelId, owner, title and resourceId put raw in that order.
     */
    public static void reportView(String resourceId, String owner, String channelId, String title) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.VIEW);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), channelId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), owner);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), title);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), resourceId);

        sendReport(params);
    }

    /**
     * Same fields as reportPlayEvent under PLAY_DETAIL, plus premium state ("1"/"2") and the
     * installed flag, and the same keyPrefix-based MembershipManager.tag entry with episodeId.
     */
    public static void reportPlayDetail(String episodeId, String title, int resultCode, int eventName,
                                        String errorCode, String messageId, int videoCount,
                                        int playCount, String remainingCount, int userBalance,
                                        int userId, String errorMsg, String statusCode,
                                        String videoSource, String additionalInfo, String errorCode2) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.PLAY_DETAIL);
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
        // Premium "1" when MembershipManager reports premium, else "2".
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                MembershipManager.getInstance().isPremium() ? "1" : "2");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                ShareHelper.isAppInstalled(App.getAppContext(), ShareHelper.getBundleId()) ? "1" : "0");

        // Strips keyPrefix, matching reportPlayEvent rather than the eventPrefix-based methods.
        String keyName = EncodedStringConstants.PLAY_DETAIL.replace(ConfigKeys.keyPrefix + "_", "");
        MembershipManager.tag = MembershipManager.tag + keyName + "," + episodeId + "," + System.currentTimeMillis() / 1000L + ",";

        sendReport(params);
    }

    /**
     * Search event with a sanitized keyword. Ints are joined to text; userId and messageId go in
     * raw.
     */
    public static void reportSearch(String userId, int resultCode, int eventName, int errorCode, String keyword, String messageId) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        // Every '&' in keyword becomes a space, for example "tom&jerry" becomes "tom jerry"; the
        // replace is not guarded by an emptiness check.
        String safeKeyword = keyword.replace("&", " ");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.SEARCH);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), userId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resultCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + errorCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + safeKeyword);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), messageId);

        sendReport(params);
    }

    /**
     * Error event. Every value is joined with an empty string, so nulls become the text null.
     */
    public static void reportError(String resourceId, String displayName, String userType, String errorMessage, int errorCode) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.ERROR);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resourceId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + displayName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + userType);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + errorMessage);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + errorCode);

        sendReport(params);
    }

    /**
     * Order event sent under the CLICK constant, so it shares its event name with
     * reportClick(String, String, String, String); all six strings go in raw.
     */
    public static void reportOrder(String title, String channelId, String id, String eventName, String errorCode, String duration) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.CLICK);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), title);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), channelId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), id);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), errorCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), duration);

        sendReport(params);
    }

    /**
     * Width and height as decimal text.
     */
    public static void reportSize(int width, int height) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.SIZE);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + width);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + height);
        sendReport(params);
    }

    /**
     * Single exit for the reports: gate, clean, record, post. It is public, so code outside this
     * class may pass its own map; that map is changed in place by sanitizeValues.
     */
    public static void sendReport(Map<String, String> params) {
        // When ApiRequests.isFlagSet() is false the call ends here: no null cleaning, no trail
        // entry from this method, no post.
        if (!ApiRequests.isFlagSet()) return;
        // Runs before the post, so no null value reaches HttpApi.postMapParams.
        sanitizeValues(params);

        // Append the event to the recent-event trail; failures here are ignored
        try {
            // Reads one entry back from the finished map; whatever value sits under that key
            // becomes the name in the trail, and a missing entry gives null.
            String eventName = params.get(StringResolver.decode(new byte[]{}, new byte[]{}));
            // Null or empty names are kept as is, which also keeps replace from being called on
            // null; otherwise every occurrence of keyPrefix plus underscore is removed.
            String cleanedKey = TextUtils.isEmpty(eventName) ? eventName :
                    eventName.replace(ConfigKeys.keyPrefix + "_", "");
            // Appends "name,seconds,", for example name "x" at 1700000000500 ms adds
            // "x,1700000000,". The try keeps any failure here from stopping the post below.
            MembershipManager.tag = MembershipManager.tag + cleanedKey + "," + System.currentTimeMillis() / 1000L + ",";
        } catch (Exception e) {
        }

        // Both callbacks are empty, so a failed post is neither retried nor logged and the caller
        // gets no result.
        HttpApi.postMapParams(params, new ResponseCallback() {
            @Override
            public void onSuccess(int i, String data) {
            }

            @Override
            public void onFailed(int i, String data) {
            }
        });
    }

    /**
     * Playback event under the SEARCH constant. All values are joined to text after '&' in
     * videoSource is replaced by a space; a root path entry is added for one episodeName value,
     * and a constant "0" entry closes the map.
     */
    public static void reportPlayback(String episodeName, int resultCode, String episodeIndex, int result,
                                      String videoSource, String additionalInfo1, int additionalInfo2,
                                      int additionalInfo3, int additionalInfo4) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        // The replace is called without a null check on videoSource; every '&' becomes a space.
        String sanitizedSource = videoSource.replace("&", " ");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.SEARCH);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), episodeName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + resultCode);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + episodeIndex);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + result);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + sanitizedSource);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + additionalInfo1);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + additionalInfo2);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + additionalInfo3);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + additionalInfo4);

        // TextUtils.equals compares the text, so only an episodeName of exactly "5" adds
        // PathUtils.rootPath; any other value, null included, leaves the key out.
        if (TextUtils.equals(episodeName, "5")) {
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), PathUtils.rootPath);
        }

        // Fixed "0" value sent with every playback report.
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "0");
        sendReport(params);
    }

    /**
     * Feedback event: category, contact and message put raw, message last.
     */
    public static void reportFeedback(String message, String category, String contact) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.FEEDBACK);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), category);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), contact);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), message);
        sendReport(params);
    }

    public static void reportTick(int secondsSpent, int sessionTime) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.TICK);
        sendReport(params);
    }

    /**
     * Login event that is sent only when the configuration check below passes.
     */
    public static void reportLogin(String channelId, String eventName, String errorCode) {
        // TextUtils.equals is null-safe and returns true when both sides are null; when the two
        // values differ the method returns before any base field is gathered.
        if (!TextUtils.equals(ConfigKeys.keyValue, StringResolver.decode(new byte[]{}, new byte[]{}))) return;
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedStringConstants.LOGIN);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), channelId);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), eventName);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), errorCode);
        sendReport(params);
    }

    /**
     * Code as decimal text and message raw under encodedString019.
     */
    public static void reportCodeAndMessage(int code, String message) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString019);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), message);
        sendReport(params);
    }

    /**
     * Eleven raw strings; value7 is put before value6.
     */
    public static void reportLongEvent(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString072);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value5);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value7);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value6);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value8);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value9);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value10);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value11);
        sendReport(params);
    }

    /**
     * Five raw strings; the last parameter is a String despite its name and goes in unconverted.
     */
    public static void reportFiveFields(String value1, String value2, String value3, String value4, String integer) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString105);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), integer);
        sendReport(params);
    }

    /**
     * Two codes as decimal text.
     */
    public static void reportTwoCodes(int code1, int code2) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString125);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code1 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code2 + "");
        sendReport(params);
    }

    /**
     * Sent only when ConfigKeys.activeKey matches the resolved string, checked the same null-safe
     * way as reportLogin.
     */
    public static void reportIfConfigured(String value1, String value2, String value3, String string, String value5) {
        // On mismatch the method returns before building any map.
        if (!TextUtils.equals(ConfigKeys.activeKey, StringResolver.decode(new byte[] { }, new byte[] { })))
            return;
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString151);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), string);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value5);
        sendReport(params);
    }

    /**
     * Premium state only: "1" premium, "2" otherwise.
     */
    public static void reportNetworkFlag() {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString160);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), MembershipManager.getInstance().isPremium() ? "1" : "2");
        sendReport(params);
    }

    /**
     * One code as decimal text.
     */
    public static void reportCode(int code) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString078);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code + "");
        sendReport(params);
    }

    /**
     * One count as decimal text.
     */
    public static void reportCounter(int count) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString124);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), count + "");
        sendReport(params);
    }

    /**
     * One level as decimal text.
     */
    public static void reportLevel(int level) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString127);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), level + "");
        sendReport(params);
    }

    /**
     * Two raw strings under encodedString121.
     */
    public static void reportPair(String value, String floor) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString121);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), floor);
        sendReport(params);
    }

    /**
     * Detailed event with mode as text, two raw values, premium state ("1"/"2") and floor.
     */
    public static void reportDetailedEvent(int mode, String floatValue, String floatValue1, String floor) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString150);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), floatValue);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), mode + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), floatValue1);
        // Premium read live from MembershipManager on every call.
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), MembershipManager.getInstance().isPremium() ? "1" : "2");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), floor);
        sendReport(params);
    }

    /**
     * myScore is put before opponent, the reverse of the parameter order.
     */
    public static void reportNamedPair(String opponent, String myScore) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString133);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), myScore);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), opponent);
        sendReport(params);
    }

    /**
     * Status as decimal text under encodedString126.
     */
    public static void reportStatusCode(int status) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString126);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), status + "");
        sendReport(params);
    }

    /**
     * One raw text value.
     */
    public static void reportText(String text) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString120);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), text);
        sendReport(params);
    }

    /**
     * Same constant as reportDetailedEvent(int, String, String, String) with two more strings;
     * premium state is sent as "1"/"2".
     */
    public static void reportExtendedEvent(int code, String value1, String value2, String value3, String value4) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString150);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), MembershipManager.getInstance().isPremium() ? "1" : "2");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4);
        sendReport(params);
    }

    /**
     * One raw text value under encodedString132.
     */
    public static void reportSingleText(String text) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString132);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), text);
        sendReport(params);
    }

    /**
     * Three codes, a key-match flag and the installed flag.
     */
    public static void reportTripleCodes(int code1, int code2, int code3) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString074);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code1 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code2 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code3 + "");
        // "3" when ConfigKeys.getPrimaryKey() equals ConfigKeys.secondaryKey (null-safe),
        // otherwise "1".
        if (TextUtils.equals(ConfigKeys.getPrimaryKey(), ConfigKeys.secondaryKey)) {
            params.put(StringResolver.decode(new byte[] { }, new byte[] { }), "3");
        } else {
            params.put(StringResolver.decode(new byte[] { }, new byte[] { }), "1");
        }
        // Uses App.getContext() for the installed check rather than App.getAppContext().
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), ShareHelper.isAppInstalled(App.getContext(), ShareHelper.getBundleId()) ? "1" : "0");
        sendReport(params);
    }

    /**
     * Four raw strings under encodedString071.
     */
    public static void reportQuad(String value1, String value2, String value3, String value4) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString071);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4);
        sendReport(params);
    }

    /**
     * Three raw strings plus premium state ("1"/"2") under encodedString149.
     */
    public static void reportSourceEvent(String value1, String value2, String value3) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString149);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), MembershipManager.getInstance().isPremium() ? "1" : "2");
        sendReport(params);
    }

    /**
     * Seven raw strings under encodedString044.
     */
    public static void reportSevenFields(String value1, String value2, String value3, String value4, String value5, String value6, String value7) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString044);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value5);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value6);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value7);
        sendReport(params);
    }

    /**
     * Shares encodedString074 with reportTripleCodes but sends strings and a score; value1 and
     * value2 are joined, value3 and value4 are raw, then the installed flag.
     */
    public static void reportMixedEvent(String value1, int score, String value2, String value3, String value4) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString074);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), score + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4);
        // Installed flag "1"/"0", with App.getContext() as in reportTripleCodes.
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), ShareHelper.isAppInstalled(App.getContext(), ShareHelper.getBundleId()) ? "1" : "0");
        sendReport(params);
    }

    /**
     * Code and count as decimal text, item name joined so null becomes the text null.
     */
    public static void reportCodeAndCount(int code, String itemName, int count) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString032);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), itemName + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), count + "");
        sendReport(params);
    }

    /**
     * Six fields, all joined to text.
     */
    public static void reportSixFields(String value1, String value2, String value3, String value4, int number, String floor) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString095);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), number + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), floor + "");
        sendReport(params);
    }

    /**
     * Same constant and shape as reportSourceEvent, with premium state "1"/"2".
     */
    public static void reportTargetEvent(String value1, String value2, String value3) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString149);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), MembershipManager.getInstance().isPremium() ? "1" : "2");
        sendReport(params);
    }

    /**
     * Six raw strings; value2 comes before value1 and value6 before value5.
     */
    public static void reportSixFieldEvent(String value1, String value2, String value3, String value4, String value5, String value6) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString138);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value6);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value5);
        sendReport(params);
    }

    /**
     * Same ordering as reportNamedPair, myScore first, under encodedString135.
     */
    public static void reportPairEvent3(String opponent, String myScore) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString135);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), myScore);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), opponent);
        sendReport(params);
    }

    /**
     * count first as text, then value3, value1, value2 and value4 raw.
     */
    public static void reportMixedCountEvent(String value1, int count, String value2, String value3, String value4) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString009);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), count + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4);
        sendReport(params);
    }

    /**
     * Three codes as decimal text under encodedString123.
     */
    public static void reportThreeCodes(int code1, int code2, int code3) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString123);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code1 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code2 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code3 + "");
        sendReport(params);
    }

    /**
     * encodedString149 again, with value2 put after value3 and value4, then premium state.
     */
    public static void reportQuadWithFlag(String value1, String value2, String value3, String value4) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString149);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), MembershipManager.getInstance().isPremium() ? "1" : "2");
        sendReport(params);
    }

    /**
     * Two raw strings under encodedString137.
     */
    public static void reportPairWithSuffix(String value1, String value2) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString137);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        sendReport(params);
    }

    /**
     * Three raw strings; percentStr is passed through as text with no parsing.
     */
    public static void reportTripleWithName(String percentStr, String part, String title) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString134);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), percentStr);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), part);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), title);
        sendReport(params);
    }

    /**
     * Two raw strings under encodedString008.
     */
    public static void reportTextPair(String value1, String value2) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString008);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        sendReport(params);
    }

    /**
     * One index as decimal text under encodedString122.
     */
    public static void reportIndex(int index) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString122);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), index + "");
        sendReport(params);
    }

    /**
     * True only on API 24 (N) or later, when at least one storage volume reports itself removable
     * and external storage is MEDIA_MOUNTED; older releases get false.
     */
    private static boolean hasRemovableStorage(Context context) {
        // The first context passed in supplies the cached service; later calls reuse it whatever
        // context they pass.
        if (storageManager == null) {
            storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        }
        List<StorageVolume> volumes = null;
        // getStorageVolumes exists from API 24, so older releases leave volumes null and fall
        // through to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            volumes = storageManager.getStorageVolumes();
        }
        // An empty list from the system also ends in false.
        if (volumes != null) {
            for (StorageVolume volume : volumes) {
                // The mounted test reads Environment.getExternalStorageState(), the primary
                // external storage's state, so its result is the same for every volume in the
                // loop; the SDK check is repeated because isRemovable also needs API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && volume.isRemovable() && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Version as decimal text under encodedString048.
     */
    public static void reportVersion(int version) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedStringConstants.encodedString048);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), version + "");
        sendReport(params);
    }
    /**
     * Session type with two ints and a key-match flag.
     */
    public static void reportSessionType(int i, int i2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString075);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        // "3" when the primary key equals ConfigKeys.PREMIUM_KEY (null-safe), otherwise "1".
        if (TextUtils.equals(ConfigKeys.getPrimaryKey(), ConfigKeys.PREMIUM_KEY)) {
            map.put(StringResolver.decode(new byte[0], new byte[0]), "3");
        } else {
            map.put(StringResolver.decode(new byte[0], new byte[0]), "1");
        }
        sendReport(map);
    }

    /**
     * Convenience overload of reportFullEvent(int, ...): i and i2 land in its first and sixth
     * numeric slots and str in its str3 slot.
     */
    public static void reportDetail(int i, int i2, String str) {
        // Traced: reportDetail(5, 9, "x") calls reportFullEvent(5, "", 0, "", 0, 9, 0, "x", ""),
        // so the report carries 5, 0, 9 and "x" plus fixed zeros and empty texts.
        reportFullEvent(i, "", 0, "", 0, i2, 0, str, "");
    }

    /**
     * Int and two strings, all joined to text.
     */
    public static void reportPair(int i, String str, String str2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString092);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str2);
        sendReport(map);
    }

    /**
     * Int and the user's logtype; getUser() is read without a login check.
     */
    public static void reportLogType(int i) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString086);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        // logtype is put raw, so a null is posted blank.
        map.put(StringResolver.decode(new byte[0], new byte[0]), UserManager.getUser().logtype);
        sendReport(map);
    }

    /**
     * Play event. '&' in str2 is replaced by a space; ints and str are joined; str3 goes in raw.
     */
    public static void reportPlayEvent(int i, String str, int i2, String str2, int i3, int i4, int i5, String str3) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        String str4;
        // Null or empty str2 skips the replace; otherwise, for example, "a&b" becomes "a b".
        if (TextUtils.isEmpty(str2)) {
            str4 = str2;
        } else {
            str4 = str2.replace("&", " ");
        }
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString023);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str4);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i3);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i4);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i5);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str3);
        sendReport(map);
    }

    /**
     * Two ints as decimal text under encodedString077.
     */
    public static void reportCount(int i, int i2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString077);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        sendReport(map);
    }

    /**
     * Nine-value event under encodedString003: str raw, then the other values joined to text.
     */
    public static void reportFullEvent(int i, String str, int i2, String str2, int i3, int i4, int i5, String str3, String str4) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString003);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i3);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i4);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i5);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str3);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str4);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "");
        sendReport(map);
    }

    /**
     * Four ints as decimal text.
     */
    public static void reportQuad(int i, int i2, int i3, int i4) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString091);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i3);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i4);
        sendReport(map);
    }

    /**
     * Status with signed-in and logtype fields; it shares encodedString086 with reportLogType.
     */
    public static void reportStatus(int i, String str, String str2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString086);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str2);
        // Signed in maps to "2" and signed out to "1", reversed from the login flags in the detail
        // reports.
        map.put(StringResolver.decode(new byte[0], new byte[0]), UserManager.isSignedIn() ? "2" : "1");
        map.put(StringResolver.decode(new byte[0], new byte[0]), UserManager.getUser().logtype);
        sendReport(map);
    }

    /**
     * Like reportPlayEvent(int, ...) with four more raw strings; str2 gets the same '&'
     * replacement.
     */
    public static void reportExtendedEvent(int i, String str, int i2, String str2, int i3, int i4, int i5, String str3, String str4, String str5, String str6) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        String str7;
        if (TextUtils.isEmpty(str2)) {
            str7 = str2;
        } else {
            str7 = str2.replace("&", " ");
        }
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString023);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str7);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i3);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i4);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i5);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str3);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str4);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str5);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str6);
        sendReport(map);
    }

    /**
     * One int under encodedString076.
     */
    public static void reportSingleValue(int i) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString076);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        sendReport(map);
    }

    /**
     * Three raw strings under encodedString014.
     */
    public static void reportTriple(String str, String str2, String str3) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString014);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str3);
        sendReport(map);
    }

    /**
     * Download event: seven raw strings and j as decimal text.
     */
    public static void reportDownload(String str, String str2, String str3, String str4, String str5, long j, String str6, String str7) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString067);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str3);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str4);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str5);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + j);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str6);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str7);
        sendReport(map);
    }

    /**
     * Only the user's logtype, read without a login check.
     */
    public static void reportLogTypeOnly() {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString085);
        map.put(StringResolver.decode(new byte[0], new byte[0]), UserManager.getUser().logtype);
        sendReport(map);
    }

    /**
     * Detailed play event with '&' in str2 replaced by a space; everything else is joined to text.
     */
    public static void reportDetailedPlay(int i, String str, String str2, int i2, int i3, String str3, int i4, int i5) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        String str4;
        if (TextUtils.isEmpty(str2)) {
            str4 = str2;
        } else {
            str4 = str2.replace("&", " ");
        }
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString063);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str4);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i3);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str3);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i4);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i5);
        sendReport(map);
    }

    /**
     * Timed event: two longs and two ints as decimal text, str joined.
     */
    public static void reportTimedEvent(int i, String str, long j, long j2, int i2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString093);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + j);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + j2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        sendReport(map);
    }

    /**
     * str first, then i, str2 and i2; the strings are raw.
     */
    public static void reportResult(int i, String str, String str2, int i2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString011);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        sendReport(map);
    }

    /**
     * Three raw strings under encodedString141.
     */
    public static void reportKeyed(String str, String str2, String str3) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString141);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str3);
        sendReport(map);
    }

    // Walks the parameters without using them.
    public static void visitParams(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
        }
    }

    /**
     * Three raw strings under encodedString002.
     */
    public static void reportTagged(String str, String str2, String str3) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString002);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str3);
        sendReport(map);
    }

    /**
     * Int, string, long and int, all joined to text.
     */
    public static void reportTimedResult(int i, String str, long j, int i2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString094);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + j);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        sendReport(map);
    }

    /**
     * Name raw and count as decimal text.
     */
    public static void reportNamedCount(String str, int i) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString010);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        sendReport(map);
    }

    /**
     * Fixed value "1" under encodedString052.
     */
    public static void reportFlag() {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString052);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "1");
        sendReport(map);
    }

    /**
     * Error event: every value joined to text, so nulls become the text null.
     */
    public static void reportError(int i, String str, String str2, String str3, String str4, int i2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString064);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str3);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str4);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        sendReport(map);
    }

    /**
     * Item statistics. For each counter a presence flag is sent, "1" when the count is above zero
     * and "2" otherwise, followed by the raw counts, the tag flag and count, the name and the page
     * number.
     */
    public static void reportItemStats(ItemStats stats) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString035);
        // Example: refresh count 0 gives "2", hit count 3 gives "1". Negative counts are treated
        // like zero.
        map.put(StringResolver.decode(new byte[0], new byte[0]), stats.getRefreshCount() > 0 ? "1" : "2");
        map.put(StringResolver.decode(new byte[0], new byte[0]), stats.getHitCount() > 0 ? "1" : "2");
        map.put(StringResolver.decode(new byte[0], new byte[0]), stats.getSkipCount() > 0 ? "1" : "2");
        map.put(StringResolver.decode(new byte[0], new byte[0]), stats.getVisibleCount() > 0 ? "1" : "2");
        map.put(StringResolver.decode(new byte[0], new byte[0]), stats.getErrorCount() > 0 ? "1" : "2");
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + stats.getRefreshCount());
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + stats.getHitCount());
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + stats.getSkipCount());
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + stats.getVisibleCount());
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + stats.getErrorCount());
        // The tag flag is written with the test reversed (<= 0 gives "2") but maps the same way as
        // the flags above.
        map.put(StringResolver.decode(new byte[0], new byte[0]), stats.getTagCount() <= 0 ? "2" : "1");
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + stats.getTagCount());
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + stats.getName());
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + stats.getPageNumber());
        sendReport(map);
    }

    /**
     * Two raw strings under encodedString119.
     */
    public static void reportPairStrings(String str, String str2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString119);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str2);
        sendReport(map);
    }

    /**
     * String, int and string, all joined to text.
     */
    public static void reportNamedValue(String str, int i, String str2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedStringConstants.encodedString073);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str2);
        sendReport(map);
    }

    // Reporting hooks that currently do nothing.
    public static void reportOpen() {
    }

    public static void reportIndexedStrings(int i, String str, String str2) {
    }

    public static void reportClose() {
    }

    public static void reportRange(int i, int i2) {
    }

    public static void reportShow() {
    }

    public static void reportPosition(int i, int i2) {
    }

    public static void reportIndexedValue(int i, String str, int i2) {
    }

    public static void reportHide() {
    }

    public static void reportQuadWithLabel(int i, int i2, int i3, int i4, String str) {
    }

    public static void reportPairCount(int i, int i2) {
    }

    public static void reportEnter() {
    }

    public static void reportExit() {
    }

    public static void reportStringTriple(String str, String str2, String str3) {
    }

    public static void reportTimedRecord(long j, String str, String str2, int i, String str3, long j2, String str4) {
    }

    public static void reportReset() {
    }

    public static void reportName(String str) {
    }

    public static void reportTextTriple(String str, String str2, String str3) {
    }

    public static void reportSource(String str) {
    }

    // The same reports under the names SplashActivity calls them.

    public static void reportSwitch(int code1, int code2, int code3) {
        // Alias that sends the same event as logThreeIntEvent, so the two names produce identical
        // reports.
        logThreeIntEvent(code1, code2, code3);
    }

    public static void reportPoint(int screenState, int networkState, long currentTime) {
        // Alias for reportScreenState with the same three arguments.
        reportScreenState(screenState, networkState, currentTime);
    }

    // Reports MainActivity sends; each event's name is a hidden string, as are the parameter names.

    public static void reportTabAction(String tabName, String action) {
        // sendEvent wrapper: the event name is resolved on each call, then tabName and action are
        // added as text.
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), tabName, action);
    }

    public static void reportVipGuideShow(String source, String type) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), source, type);
    }

    public static void reportWidgetAction(String action, String movieId) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), action, movieId);
    }

    /**
     * Mixed argument types: the region string and the int state both go through sendEvent's text
     * conversion, so 1 becomes "1" and a null region becomes the text null.
     */
    public static void reportPushRegion(String region, int notificationState) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), region, notificationState);
    }

    /**
     * Two ints; sendEvent turns each into decimal text.
     */
    public static void reportLaunchFrom(int type, int from) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), type, from);
    }

    public static void reportMessageEntry(int loginState, int from) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), loginState, from);
    }

    public static void reportDownloadEntry(int from, int tab) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), from, tab);
    }

    /**
     * One int value for the event.
     */
    public static void reportInterstitialShow(int source) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), source);
    }

    public static void reportFeedbackEntry(String source) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), source);
    }

    /**
     * Three strings; hasCode is passed as text, not as a boolean.
     */
    public static void reportDeepLink(String from, String link, String hasCode) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), from, link, hasCode);
    }

    public static void reportCastSupport(String source, String state) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), source, state);
    }

    public static void reportTopicError(String message) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), message);
    }

    /**
     * Two ints and a path, in that order.
     */
    public static void reportOpenFile(int type, int source, String path) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), type, source, path);
    }

    // Reports of the account, profile, settings, messages, feedback and share screens; each event's name is
    // a hidden string, as are the parameter names.

    public static void logPageOpen() {
        // No values: only the base fields and the event name are sent.
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportPageShow() {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Two strings passed through sendEvent.
     */
    public static void reportTwoFieldEvent(String type, String action) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), type, action);
    }

    public static void reportSettingClick(String item) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), item);
    }

    public static void reportOptionalEvent(String source, String action) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), source, action);
    }

    public static void reportCounter(String messageId, int action) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), messageId, action);
    }

    public static void reportMessageAction(String messageId, int action) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), messageId, action);
    }

    /**
     * Int state then string state, converted in argument order.
     */
    public static void reportCommentBox(int notificationState, String boxState) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), notificationState, boxState);
    }

    public static void reportPairEvent2(String trackId, String action) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), trackId, action);
    }

    public static void reportSingleValue(String trackId) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), trackId);
    }

    /**
     * One int page mode.
     */
    public static void reportPageModeShown(int pageMode) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), pageMode);
    }

    public static void reportOptionShow() {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    public static void reportOptionClick(int choice) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), choice);
    }

    public static void reportPromptShow(int type) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), type);
    }

    public static void reportPromptClick(int type, int choice) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), type, choice);
    }

    public static void reportDetailedEvent(String key, String type, String id, String title, String action, String v1,
                                           String v2, String v3, String v4, String v5, String v6, String v7, String v8) {
        // Thirteen values in argument order; the varargs array is created for each call.
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), key, type, id, title, action, v1, v2, v3, v4, v5,
                v6, v7, v8);
    }

    /**
     * Shared builder for the varargs reports: the event name goes in first, then each value as
     * text in argument order. With no values only the base fields and the name are sent.
     */
    private static void sendEvent(String event, Object... values) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), event);
        // Values are read in argument order, so moving an argument in a wrapper moves its position
        // in this loop.
        for (Object value : values) {
            // Joining with an empty string gives the decimal text of a boxed int (7 becomes "7")
            // and turns null into the word null, so these values are never blanked by
            // sanitizeValues. A value gets its own entry only if this key differs from the keys
            // already in the map.
            params.put(StringResolver.decode(new byte[]{}, new byte[]{}), value + "");
        }
        // Goes through the same flag gate and trail as every other report.
        sendReport(params);
    }

    // Reports of the home feed page (MainTabFragment); each event's name is a hidden string, as are the
    // parameter names.

    public static void reportPageShow(String page, int type) {
        // String page and int type through sendEvent.
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), page, type);
    }

    /**
     * Four strings; time is already text.
     */
    public static void reportHomeLoadResult(String result, String message, String tabName, String time) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), result, message, tabName, time);
    }

    /**
     * Twelve values: the int action first, then eleven strings.
     */
    public static void reportHomeDialog(int action, String type, String id, String tabName, String likeList, String trailer, String cam, String show, String searchRec, String iptv, String time, String big) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), action, type, id, tabName, likeList, trailer, cam, show, searchRec, iptv, time, big);
    }

    /**
     * int, string, int, converted in order.
     */
    public static void reportTabShow(int action, String tabName, int page) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), action, tabName, page);
    }

    public static void reportDialogClick(String tabName, String action, String id, String title, String type, String s1, String s2, String s3, String s4, String s5, String s6, String s7, String s8) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), tabName, action, id, title, type, s1, s2, s3, s4, s5, s6, s7, s8);
    }

    /**
     * Overload taking an int action and a source.
     */
    public static void reportClick(int action, String source) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), action, source);
    }

    /**
     * Five strings for the big-card event.
     */
    public static void reportBigCardEvent(String action, String id, String type, String title, String from) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), action, id, type, title, from);
    }

    // Reports of the watch-history screens (the history page and the short-drama history tab).

    public static void reportCardClick(String card, String action) {
        // Card and action strings.
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), card, action);
    }

    public static void reportAdShow(String page) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), page);
    }

    /**
     * Four strings; position is passed as text.
     */
    public static void reportListClick(String id, String title, String tabType, String position) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), id, title, tabType, position);
    }

    public static void reportListShow(String id, String title, String tabType) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), id, title, tabType);
    }

    // Reports of the home feed sections; each event's name is a hidden string, as are the parameter names.

    public static void reportSection(String action) {
        // One action string.
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), action);
    }

    public static void reportUnreadComment(String state) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), state);
    }

    /**
     * Eight-string click overload.
     */
    public static void reportClick(String tabName, String action, String id, String title, String type, String secName, String listId, String secTitle) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), tabName, action, id, title, type, secName, listId, secTitle);
    }

    /**
     * int action, id and title.
     */
    public static void reportClick(int action, String id, String title) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), action, id, title);
    }

    public static void reportClickWithType(String tabName, String action, String id, String title, String type, String secName, String listId, String secTitle, String itemType) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), tabName, action, id, title, type, secName, listId, secTitle, itemType);
    }

    /**
     * Ten values with ints at the first and sixth positions.
     */
    public static void reportMoreClick(int action, String listId, String s1, String s2, String s3, int page, String secName, String secTitle, String s4, String s5) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), action, listId, s1, s2, s3, page, secName, secTitle, s4, s5);
    }

    public static void reportModuleOpen(String action, String type, String id, String name) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), action, type, id, name);
    }

    /**
     * Six values: int action, four strings and int page.
     */
    public static void reportHistoryMore(int action, String s1, String s2, String s3, String s4, int page) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), action, s1, s2, s3, s4, page);
    }

    public static void reportGuideClick(String source, String action, String id, String title) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), source, action, id, title);
    }

    public static void reportDiscoverEntry(String action) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), action);
    }

    public static void reportEntryClick(int entry, int action) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), entry, action);
    }

    public static void reportAdClose(int type, int source) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), type, source);
    }

    public static void reportMovieClick(String action, String source, String type, String id, String title, String index) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), action, source, type, id, title, index);
    }

    /**
     * Seven values with the int index third.
     */
    public static void reportTrendingClick(String action, String listId, int index, String id, String title, String type, String source) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), action, listId, index, id, title, type, source);
    }

    // Reports of the search screens and their lists; each event's name is a hidden string, as are the
    // parameter names.

    public static void reportTagClick(String type, String tag) {
        // Type and tag strings, separate from reportTagClick(String) near the top, which uses its
        // own constant.
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), type, tag);
    }

    public static void reportSearchAction(String type, String value1, String value2) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), type, value1, value2);
    }

    /**
     * int type, id and title.
     */
    public static void reportItemClick(int type, String id, String title) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), type, id, title);
    }

    public static void reportTabAction(String tabName, String action, String v1, String v2, String v3, String v4,
                                       String v5, String v6) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), tabName, action, v1, v2, v3, v4, v5, v6);
    }

    /**
     * Ten values with ints at positions one and six.
     */
    public static void reportPageEvent(int type, String id, String v1, String v2, String v3, int position,
                                       String v4, String v5, String v6, String v7) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), type, id, v1, v2, v3, position, v4, v5, v6, v7);
    }

    // Reports of the live TV screens; each event's name is a hidden string, as are the parameter names.

    public static void reportIptvPlayResult(int source, String tvgId, String title, String channelId, String debug) {
        // int source, then four strings including a debug text.
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), source, tvgId, title, channelId, debug);
    }

    /**
     * int source sits third; seconds is already text.
     */
    public static void reportIptvPlayLength(String tvgId, String title, int source, String seconds, String channelId) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), tvgId, title, source, seconds, channelId);
    }

    public static void reportTabShow(String tab) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), tab);
    }

    /**
     * One type string.
     */
    public static void report(String type) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), type);
    }

    /** The exit event, reported when the shutdown broadcast arrives (ShutdownReceiver). */
    public static void handleShutdown() {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Two ints: action then popup id.
     */
    public static void logPopupClick(int action, int popupId) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), action, popupId);
    }

    public static void logPopupShow(int popupId) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), popupId);
    }

    /**
     * Partner and action strings.
     */
    public static void logPartnerClick(String partner, String action) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), partner, action);
    }

    public static void logPartnerShow(String partner) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), partner);
    }

    public static void reportCommentEntry(String v1) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), v1);
    }

    public static void reportDialogAction(String v1, String v2, String v3, String v4) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), v1, v2, v3, v4);
    }

    public static void reportDialogShow(String v1) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), v1);
    }

    public static void reportFindCastShow() {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Eight strings for the list action.
     */
    public static void reportMovieListAction(String v1, String v2, String v3, String v4, String v5, String v6, String v7, String v8) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), v1, v2, v3, v4, v5, v6, v7, v8);
    }

    public static void reportPageAction(String v1, String v2, String v3, String v4) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), v1, v2, v3, v4);
    }

    public static void reportTimedStat(String v1, String v2, String v3, String v4, String v5) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), v1, v2, v3, v4, v5);
    }

    public static void reportUnlockDialog(String v1, String v2, String v3, String v4) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), v1, v2, v3, v4);
    }

    /**
     * Eleven values mixing strings and ints, each converted in argument order.
     */
    public static void reportVideoClick(String v1, String v2, int v3, int v4, String v5, String v6, int v7, int v8, String v9, String v10, String v11) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), v1, v2, v3, v4, v5, v6, v7, v8, v9, v10, v11);
    }

    /**
     * Despite its name this sends an event: one int through sendEvent.
     */
    public static void updateFloatState(int v1) {
        sendEvent(StringResolver.decode(new byte[]{}, new byte[]{}), v1);
    }
}
