/*
 * Serializable holder of six private strings, apk, icon, klink, t1, t2 and t3, each exposed only
 * through a getter, so values arrive only by reflection.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;

public class ChartInfo implements Serializable {
    private String apk;
    private String icon;
    private String klink;
    private String t1;
    private String t2;
    private String t3;

    public String getApk() {
        return apk;
    }

    public String getIcon() {
        return icon;
    }

    public String getKlink() {
        return klink;
    }

    public String getT1() {
        return t1;
    }

    public String getT2() {
        return t2;
    }

    public String getT3() {
        return t3;
    }
}
