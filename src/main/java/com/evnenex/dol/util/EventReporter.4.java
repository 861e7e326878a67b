package com.evnenex.dol.util;

import com.evnenex.dol.core.user.UserManager;
import com.evnenex.dol.base.App;
import com.evnenex.dol.billing.BillingManager;
import com.evnenex.dol.config.AppConfig;
import com.evnenex.dol.data.ActionHistory;
import java.util.Map;

// Reporting helpers: each one builds a parameter map for one kind of event and sends it.
public class EventReporter {

    public static void reportPurchase(String s, int i, int i1, long l1, int i2) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.PURCHASE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "1");
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i2);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getUser().email);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + l1);
        if (UserManager.isLoggedIn()) {
            map.put(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getUser().pid);
            map.put(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getUser().app_id);
        }
        sendReport(map);
    }

    public static void reportHeartbeat() {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.HEARTBEAT);
        sendReport(map);
    }

    public static void reportDetail(String s, String s1, String s2, String s3, String s4, String s5, String s6,
            String s7, String s8) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.DETAIL);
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

    public static void reportAction(int i, String s, String s1, String s2, String s3) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.ACTION);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s3);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s2);
        // Record the action (without its prefix), the value and the time in seconds in the history
        String s4 = EventNames.ACTION.replace(AppConfig.EVENT_PREFIX + "_", "");
        ActionHistory.history = ActionHistory.history + s4 + "," + s2 + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(map);
    }

    public static void reportPurchaseDetail(String s, int i, int i1, String s1, String s2, String s3, String s4,
            String s5, String s6, String s7, int i2, String s8, String s9, String s10) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.PURCHASE);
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
        if (UserManager.isLoggedIn()) {
            map.put(StringResolver.decode(new byte[]{}, new byte[]{}), UserManager.getUser().app_id);
        }
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s10);
        com.android.billingclient.api.r purchase = BillingManager.getInstance().getLastPurchase();
        if (purchase != null) {
            String s11 = (String) purchase.l().get(0);
            map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s11);
        }
        sendReport(map);
    }

    public static void reportStatusCode(String s, int i) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.STATUS_CODE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s);
        sendReport(map);
    }

    public static void reportExtendedDetail(String s, String s1, String s2, String s3, String s4, String s5,
            String s6, String s7, String s8, String s9, String s10, String s11, String s12) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.DETAIL);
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

    public static void reportActionStats(int i, String s, String s1, String s2, String s3, int i1, int i2, int i3,
            int i4, String s4, int i5) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.ACTION);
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
        String s5 = EventNames.ACTION.replace(AppConfig.EVENT_PREFIX + "_", "");
        ActionHistory.history = ActionHistory.history + s5 + "," + s + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(map);
    }

    public static void reportSourceTarget(String s, String s1) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.SOURCE_TARGET);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s1);
        sendReport(map);
    }

    public static void reportCodeMessage(int i, String s) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.CODE_MESSAGE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        sendReport(map);
    }

    public static void reportNetworkState(int i) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.NETWORK_STATE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getString(ResourceUtil.getContext(), PrefKeys.REPORT_VALUE, "0"));
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), NetworkUtils.isConnected(ResourceUtil.getContext()) ? "1" : "2");
        sendReport(map);
    }

    public static void reportActionDetail(int i, String s, String s1, String s2, String s3, int i1, int i2, int i3,
            int i4, String s4, String s5, String s6, String s7, String s8, String s9, String s10, String s11) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.ACTION);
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
        String s12 = EventNames.ACTION.replace(AppConfig.EVENT_PREFIX + "_", "");
        ActionHistory.history = ActionHistory.history + s12 + "," + s + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(map);
    }

    public static void reportMessage(String s) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.MESSAGE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        sendReport(map);
    }

    public static void reportCount(int i) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.COUNT);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + i);
        sendReport(map);
    }

    public static void reportNetworkStateDetail(int i, String s, String s1, String s2, String s3, String s4,
            String s5, String s6, String s7, String s8, String s9, String s10) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.NETWORK_STATE);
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
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), NetworkUtils.isConnected(ResourceUtil.getContext()) ? "1" : "2");
        sendReport(map);
    }

    public static void reportActionExtended(int i, String s, String s1, String s2, String s3, int i1, String s4,
            String s5, String s6, String s7, String s8, String s9, String s10, String s11, String s12, String s13,
            String s14, int i2) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.ACTION);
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
        String s15 = EventNames.ACTION.replace(AppConfig.EVENT_PREFIX + "_", "");
        ActionHistory.history = ActionHistory.history + s15 + "," + s + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(map);
    }

    public static void reportNote(String s) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.NOTE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        sendReport(map);
    }

    public static void reportTagValue(String s, String s1) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.TAG_VALUE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}),
                "" + s1);
        sendReport(map);
    }

    public static void reportLabel(String s) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.LABEL);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        sendReport(map);
    }

    public static void reportNetworkStateInfo(String s, String s1, String s2, String s3) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.NETWORK_STATE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s2);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s3);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), PreferenceUtils.getString(ResourceUtil.getContext(), PrefKeys.REPORT_VALUE, "0"));
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), NetworkUtils.isConnected(ResourceUtil.getContext()) ? "1" : "2");
        sendReport(map);
    }

    public static void reportActionText(String s, String s1, String s2, String s3, String s4) {
        Map map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.ACTION);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s1);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), "" + s2);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s3);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s4);
        String s5 = EventNames.ACTION.replace(AppConfig.EVENT_PREFIX + "_", "");
        ActionHistory.history = ActionHistory.history + s5 + "," + s1 + "," + System.currentTimeMillis() / 1000L + ",";
        sendReport(map);
    }

    public static void reportNameValue(String s, String s1) {
        Map<String, String> map = buildBaseParams(App.getInstance().getApplicationContext());
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), EventNames.NAME_VALUE);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s);
        map.put(StringResolver.decode(new byte[]{}, new byte[]{}), s1);
        sendReport(map);
    }
}
