/*
 * Holds five read-only strings for one ad entry. With no setters, they keep whatever was filled in
 * when the object was read, and any field absent there stays null.
 */
package com.evnenex.dol.data.bean;

public class AdBean {
    private String apk;
    private String cid;
    private String cover;
    private String klink;
    private String title;

    public String getApk() {
        return apk;
    }

    public String getCid() {
        return cid;
    }

    public String getCover() {
        return cover;
    }

    public String getKlink() {
        return klink;
    }

    public String getTitle() {
        return title;
    }
}
