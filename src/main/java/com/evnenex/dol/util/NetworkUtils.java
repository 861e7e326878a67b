/*
 * Static helpers that read the device's network state through Android system services and java.net
 * interfaces, plus one fire-and-forget HTTP request. The query methods catch their own failures
 * and return a fixed value (0, an empty string or false) instead of throwing. getWifiSsid is the
 * one method that lets failures reach the caller. No state is shared between the methods.
 */
package com.evnenex.dol.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.evnenex.dol.base.App;
import com.evnenex.dol.core.common.TaskRunner;

import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

public class NetworkUtils {
    /**
     * Returns the active network's ConnectivityManager type code when a network exists and reports
     * itself available. Returns 2 when there is none or it is unavailable, and 0 if the lookup
     * itself throws, for example with a null context.
     */
    public static int getNetworkType(Context context) {
        int result = 0;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                result = info.getType();
            } else {
                result = 2;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Builds a list of the interfaces that are up and carry at least one address, with a comma
     * after each name. For example, matches named wlan0 and lo give "wlan0,lo,". No match, or any
     * Throwable, yields the empty string.
     */
    public static String getInterfaceNames() {
        String name = "";
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null) {
                for (Iterator<NetworkInterface> i = Collections.list(interfaces).iterator(); i.hasNext(); ) {
                    NetworkInterface item = i.next();
                    if (item.isUp() && item.getInterfaceAddresses().size() != 0) {
                        name += item.getName() + ",";
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Reads the SSID from the current WifiManager connection info and strips the double quotes
     * Android wraps around it. Returns empty when Wi-Fi is switched off.
     */
    public static String getWifiSsid() {
        WifiManager wifiManager = (WifiManager) App.getAppContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (!wifiManager.isWifiEnabled()) {
            return "";
        }
        return wifiManager.getConnectionInfo().getSSID().replace("\"", "");
    }

    public static String getEmptyString() {
        return "";
    }

    public static boolean hasActiveLanInterface() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null) {
                for (Iterator<NetworkInterface> i = Collections.list(interfaces).iterator(); i.hasNext(); ) {
                    NetworkInterface item = i.next();
                    if (item.isUp() && item.getInterfaceAddresses().size() != 0) {
                        if ("".equals(item.getName()) || "".equals(item.getName())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hands the request to TaskRunner and returns at once. The response is discarded and failures
     * are only printed.
     */
    public static void pingUrl(String url) {
        TaskRunner.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.connect();
                    // Reading the response message makes the connection send the request and read
                    // the status line, which connect alone does not do.
                    connection.getResponseMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
