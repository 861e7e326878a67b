package com.evnenex.dol.util;
import android.content.Context;
import android.text.TextUtils;

import com.evnenex.dol.base.App;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.cache.membership.MembershipManager;
import java.util.Map;

/**
 * 事件上报类
 */
public class EventReporter {

    public static void logNineFieldEvent(String str, String str2, String str3, String str4, String str5, String str6, int i, String str7, String str8) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString034);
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

    public static void logIntEvent(int i) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString042);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }

    public static void logFiveFieldStateEvent(String str, String str2, String str3, String str4, String str5) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedStringStateEvent);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getString(ResourceUtil.getContext(), EncodedStringConstants.prefStateKey, "0"));
        boolean d = NotificationHelper.areNotificationsEnabled(ResourceUtil.getContext());
        String str6 = "2";
        String str7 = d ? "1" : str6;
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str7);
        sendReport(params);
    }

    public static void logSixFieldTimedEvent(String str, String str2, String str3, String str4, String str5, String str6) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString106);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + str2);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + str3);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + str5);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + str6);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + str4);
        String tagKey = EncodedConstants.encodedString106.replace(ConfigKeys.eventPrefix + "_", "");
        MembershipManager.tag += tagKey + "," + str2 + "," + (System.currentTimeMillis() / 1000) + ",";
        sendReport(params);
    }

    public static void logStringEvent(String str) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString140);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        sendReport(params);
    }

    public static void logThirteenFieldEvent(String str, String str2, String str3, String str4, String str5, String str6, int i, String str7, String str8, int i2, int i3, String str9, String str10) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString034);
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

    public static void logEmptyEvent() {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString083);
        sendReport(params);
    }

    public static void logTwoIntEvent(int i, int i2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString100);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i2 + "");
        sendReport(params);
    }

    public static void logIntEventAlt(int i) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString110);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        sendReport(params);
    }

    public static void logStringEventAlt(String str) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedStringAltEvent);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        sendReport(params);
    }

    public static void logEightFieldEvent(String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString034);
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

    public static void logTenFieldEvent(int i, String str, String str2, String str3, String str4, int i2, String str5, String str6, String str7, String str8) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString081);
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

    public static void logSixFieldTimedEventAlt(int i, String str, String str2, String str3, String str4, int i2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString100);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str4 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i2 + "");
        String tagKey = EncodedConstants.encodedString100.replace(ConfigKeys.eventPrefix + "_", "");
        MembershipManager.tag += tagKey + "," + str + "," + (System.currentTimeMillis() / 1000) + ",";
        sendReport(params);
    }

    public static void logThreeIntEvent(int i, int i2, int i3) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString110);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i3 + "");
        sendReport(params);
    }

    public static void logNoArgEvent() {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString152);
        sendReport(params);
    }

    public static void logTwoStringEvent(String str, String str2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString018);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        sendReport(params);
    }

    public static void logTwoStringEventB(String str, String str2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString001);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        sendReport(params);
    }

    public static void logTenFieldTimedEvent(int i, String str, String str2, String str3, String str4, int i2, String str5, String str6, String str7, String str8) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString100);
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
        String tagKey = EncodedConstants.encodedString100.replace(ConfigKeys.eventPrefix + "_", "");
        MembershipManager.tag += tagKey + "," + str + "," + (System.currentTimeMillis() / 1000) + ",";
        sendReport(params);
    }

    public static void logFourFieldEvent(int i, int i2, int i3, String str) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString110);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i3 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str + "");
        sendReport(params);
    }

    public static void logTwoStringEventN(String str, String str2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString144);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        sendReport(params);
    }

    public static void logIntStringEvent(int i, String str) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString007);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        sendReport(params);
    }

    public static void logThreeStringEvent(String str, String str2, String str3) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString139);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        sendReport(params);
    }

    public static void logIntNineStringTimedEvent(int i, String str, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString100);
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
        String tagKey = EncodedConstants.encodedString100.replace(ConfigKeys.eventPrefix + "_", "");
        MembershipManager.tag += tagKey + "," + str + "," + (System.currentTimeMillis() / 1000) + ",";
        sendReport(params);
    }

    public static void logIntStringEventI(int i, String str) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString113);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        sendReport(params);
    }

    public static void logIntFourFieldEvent(int i, String str, String str2, String str3, String str4) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString145);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str4 + "");
        sendReport(params);
    }

    public static void logSixStringEvent(String str, String str2, String str3, String str4, String str5, String str6) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString139);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str6);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str4);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str5);
        sendReport(params);
    }

    public static void logIntStringIntEvent(int i, String str, int i2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString080);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i2 + "");
        boolean d = NotificationHelper.areNotificationsEnabled(ResourceUtil.getContext());
        String str2 = "2";
        String str3 = d ? "1" : str2;
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str3);
        sendReport(params);
    }

    public static void logIntTwoStringEvent(int i, String str, String str2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString113);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        sendReport(params);
    }

    public static void logTwoStringEventD(String str, String str2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedStringPairEvent);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        sendReport(params);
    }

    public static void logSanitizedEvent(int i, int i2, String str, int i3, int i4) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        if (!TextUtils.isEmpty(str)) {
            str = str.replace("&", " ");
        }
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedString136);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i2 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i3 + "");
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), i4 + "");
        sendReport(params);
    }

    public static void logTwoStringEventI(String str, String str2) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedStringPairEventAlt);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str2);
        sendReport(params);
    }

    public static void logStringEventF(String str) {
        Context appContext = App.getInstance().getApplicationContext();
        Map<String, String> params = buildBaseParams(appContext);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), EncodedConstants.encodedStringSingleEvent);
        params.put(StringResolver.decode(new byte[]{}, new byte[]{}), str);
        sendReport(params);
    }

}
