package com.evnenex.dol.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import com.evnenex.dol.base.App;
import com.evnenex.dol.cache.membership.MembershipManager;
import com.evnenex.dol.net.ConfigKeys;
import com.evnenex.dol.share.ShareHelper;
import java.util.List;
import java.util.Map;

public class EventReporter {
    private static StorageManager storageManager;

    public static void reportCodeAndMessage(int code, String message) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString019);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), message);
        sendReport(params);
    }

    public static void reportLongEvent(String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString072);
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

    public static void reportFiveFields(String value1, String value2, String value3, String value4, String integer) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString105);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), integer);
        sendReport(params);
    }

    public static void reportTwoCodes(int code1, int code2) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString125);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code1 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code2 + "");
        sendReport(params);
    }

    public static void reportIfConfigured(String value1, String value2, String value3, String string, String value5) {
        if (!TextUtils.equals(ConfigKeys.activeKey, StringResolver.decode(new byte[] { }, new byte[] { })))
            return;
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString151);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), string);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value5);
        sendReport(params);
    }

    public static void reportNetworkFlag() {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString160);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), MembershipManager.getInstance().isPremium() ? "1" : "2");
        sendReport(params);
    }

    public static void reportCode(int code) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString078);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code + "");
        sendReport(params);
    }

    public static void reportCounter(int count) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString124);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), count + "");
        sendReport(params);
    }

    public static void reportLevel(int level) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString127);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), level + "");
        sendReport(params);
    }

    public static void reportPair(String value, String floor) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString121);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), floor);
        sendReport(params);
    }

    public static void reportDetailedEvent(int mode, String floatValue, String floatValue1, String floor) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString150);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), floatValue);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), mode + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), floatValue1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), MembershipManager.getInstance().isPremium() ? "1" : "2");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), floor);
        sendReport(params);
    }

    public static void reportNamedPair(String opponent, String myScore) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString133);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), myScore);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), opponent);
        sendReport(params);
    }

    public static void reportStatusCode(int status) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString126);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), status + "");
        sendReport(params);
    }

    public static void reportText(String text) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString120);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), text);
        sendReport(params);
    }

    public static void reportExtendedEvent(int code, String value1, String value2, String value3, String value4) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString150);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), MembershipManager.getInstance().isPremium() ? "1" : "2");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4);
        sendReport(params);
    }

    public static void reportSingleText(String text) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString132);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), text);
        sendReport(params);
    }

    public static void reportTripleCodes(int code1, int code2, int code3) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString074);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code1 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code2 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code3 + "");
        if (TextUtils.equals(ConfigKeys.getPrimaryKey(), ConfigKeys.secondaryKey)) {
            params.put(StringResolver.decode(new byte[] { }, new byte[] { }), "3");
        } else {
            params.put(StringResolver.decode(new byte[] { }, new byte[] { }), "1");
        }
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), ShareHelper.isAppInstalled(App.getContext(), ShareHelper.getBundleId()) ? "1" : "0");
        sendReport(params);
    }

    public static void reportQuad(String value1, String value2, String value3, String value4) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString071);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4);
        sendReport(params);
    }

    public static void reportSourceEvent(String value1, String value2, String value3) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString149);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), MembershipManager.getInstance().isPremium() ? "1" : "2");
        sendReport(params);
    }

    public static void reportSevenFields(String value1, String value2, String value3, String value4, String value5, String value6, String value7) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString044);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value5);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value6);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value7);
        sendReport(params);
    }

    public static void reportMixedEvent(String value1, int score, String value2, String value3, String value4) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString074);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), score + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), ShareHelper.isAppInstalled(App.getContext(), ShareHelper.getBundleId()) ? "1" : "0");
        sendReport(params);
    }

    public static void reportCodeAndCount(int code, String itemName, int count) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString032);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), itemName + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), count + "");
        sendReport(params);
    }

    public static void reportSixFields(String value1, String value2, String value3, String value4, int number, String floor) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString095);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), number + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), floor + "");
        sendReport(params);
    }

    public static void reportTargetEvent(String value1, String value2, String value3) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString149);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), MembershipManager.getInstance().isPremium() ? "1" : "2");
        sendReport(params);
    }

    public static void reportSixFieldEvent(String value1, String value2, String value3, String value4, String value5, String value6) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString138);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value6);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value5);
        sendReport(params);
    }

    public static void reportPairEvent3(String opponent, String myScore) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString135);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), myScore);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), opponent);
        sendReport(params);
    }

    public static void reportMixedCountEvent(String value1, int count, String value2, String value3, String value4) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString009);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), count + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4);
        sendReport(params);
    }

    public static void reportThreeCodes(int code1, int code2, int code3) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString123);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code1 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code2 + "");
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), code3 + "");
        sendReport(params);
    }

    public static void reportQuadWithFlag(String value1, String value2, String value3, String value4) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString149);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value3);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value4);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), MembershipManager.getInstance().isPremium() ? "1" : "2");
        sendReport(params);
    }

    public static void reportPairWithSuffix(String value1, String value2) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString137);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        sendReport(params);
    }

    public static void reportTripleWithName(String percentStr, String part, String title) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString134);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), percentStr);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), part);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), title);
        sendReport(params);
    }

    public static void reportTextPair(String value1, String value2) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString008);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value1);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), value2);
        sendReport(params);
    }

    public static void reportIndex(int index) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString122);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), index + "");
        sendReport(params);
    }

    private static boolean hasRemovableStorage(Context context) {
        if (storageManager == null) {
            storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        }
        List<StorageVolume> volumes = null;
        if (Build.VERSION.SDK_INT >= 24) {
            volumes = storageManager.getStorageVolumes();
        }
        if (volumes != null) {
            for (StorageVolume volume : volumes) {
                if (Build.VERSION.SDK_INT >= 24 && volume.isRemovable() && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void reportVersion(int version) {
        Map<String, String> params = buildBaseParams(App.getInstance().getApplicationContext());
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), EncodedConstants.encodedString048);
        params.put(StringResolver.decode(new byte[] { }, new byte[] { }), version + "");
        sendReport(params);
    }

}
