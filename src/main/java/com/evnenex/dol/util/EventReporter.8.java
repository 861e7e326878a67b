package com.evnenex.dol.util;

import android.text.TextUtils;

import com.evnenex.dol.api.ItemStats;
import com.evnenex.dol.base.App;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.core.user.UserManager;
import java.util.Map;

public class EventReporter {
    public static void reportSessionType(int i, int i2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString075);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        if (TextUtils.equals(ConfigKeys.getPrimaryKey(), ConfigKeys.PREMIUM_KEY)) {
            map.put(StringResolver.decode(new byte[0], new byte[0]), "3");
        } else {
            map.put(StringResolver.decode(new byte[0], new byte[0]), "1");
        }
        sendReport(map);
    }

    public static void reportDetail(int i, int i2, String str) {
        reportFullEvent(i, "", 0, "", 0, i2, 0, str, "");
    }

    public static void reportPair(int i, String str, String str2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString092);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str2);
        sendReport(map);
    }

    public static void reportLogType(int i) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString086);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), UserManager.getUser().logtype);
        sendReport(map);
    }

    public static void reportPlayEvent(int i, String str, int i2, String str2, int i3, int i4, int i5, String str3) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        String str4;
        if (TextUtils.isEmpty(str2)) {
            str4 = str2;
        } else {
            str4 = str2.replace("&", " ");
        }
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString023);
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

    public static void reportCount(int i, int i2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString077);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        sendReport(map);
    }

    public static void reportFullEvent(int i, String str, int i2, String str2, int i3, int i4, int i5, String str3, String str4) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString003);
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

    public static void reportQuad(int i, int i2, int i3, int i4) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString091);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i3);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i4);
        sendReport(map);
    }

    public static void reportStatus(int i, String str, String str2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString086);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), UserManager.isSignedIn() ? "2" : "1");
        map.put(StringResolver.decode(new byte[0], new byte[0]), UserManager.getUser().logtype);
        sendReport(map);
    }

    public static void reportExtendedEvent(int i, String str, int i2, String str2, int i3, int i4, int i5, String str3, String str4, String str5, String str6) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        String str7;
        if (TextUtils.isEmpty(str2)) {
            str7 = str2;
        } else {
            str7 = str2.replace("&", " ");
        }
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString023);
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

    public static void reportSingleValue(int i) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString076);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        sendReport(map);
    }

    public static void reportTriple(String str, String str2, String str3) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString014);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str3);
        sendReport(map);
    }

    public static void reportDownload(String str, String str2, String str3, String str4, String str5, long j, String str6, String str7) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString067);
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

    public static void reportLogTypeOnly() {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString085);
        map.put(StringResolver.decode(new byte[0], new byte[0]), UserManager.getUser().logtype);
        sendReport(map);
    }

    public static void reportDetailedPlay(int i, String str, String str2, int i2, int i3, String str3, int i4, int i5) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        String str4;
        if (TextUtils.isEmpty(str2)) {
            str4 = str2;
        } else {
            str4 = str2.replace("&", " ");
        }
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString063);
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

    public static void reportTimedEvent(int i, String str, long j, long j2, int i2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString093);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + j);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + j2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        sendReport(map);
    }

    public static void reportResult(int i, String str, String str2, int i2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString011);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        sendReport(map);
    }

    public static void reportKeyed(String str, String str2, String str3) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString141);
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

    public static void reportTagged(String str, String str2, String str3) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString002);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str3);
        sendReport(map);
    }

    public static void reportTimedResult(int i, String str, long j, int i2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString094);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + j);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        sendReport(map);
    }

    public static void reportNamedCount(String str, int i) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString010);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        sendReport(map);
    }

    public static void reportFlag() {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString052);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "1");
        sendReport(map);
    }

    public static void reportError(int i, String str, String str2, String str3, String str4, int i2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString064);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str2);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str3);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + str4);
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + i2);
        sendReport(map);
    }

    public static void reportItemStats(ItemStats stats) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString035);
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
        map.put(StringResolver.decode(new byte[0], new byte[0]), stats.getTagCount() <= 0 ? "2" : "1");
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + stats.getTagCount());
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + stats.getName());
        map.put(StringResolver.decode(new byte[0], new byte[0]), "" + stats.getPageNumber());
        sendReport(map);
    }

    public static void reportPairStrings(String str, String str2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString119);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str);
        map.put(StringResolver.decode(new byte[0], new byte[0]), str2);
        sendReport(map);
    }

    public static void reportNamedValue(String str, int i, String str2) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[0], new byte[0]), EncodedConstants.encodedString073);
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

    public static void reportText(String str) {
    }

    public static void reportClose() {
    }

    public static void reportRange(int i, int i2) {
    }

    public static void reportShow() {
    }

    public static void reportCode(int i) {
    }

    public static void reportPosition(int i, int i2) {
    }

    public static void reportIndexedValue(int i, String str, int i2) {
    }

    public static void reportHide() {
    }

    public static void reportLabel(String str) {
    }

    public static void reportQuadWithLabel(int i, int i2, int i3, int i4, String str) {
    }

    public static void reportPairCount(int i, int i2) {
    }

    public static void reportEnter() {
    }

    public static void reportIndex(int i) {
    }

    public static void reportExit() {
    }

    public static void reportStringPair(String str, String str2) {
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
}
