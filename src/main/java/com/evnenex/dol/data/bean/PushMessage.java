/*
 * Carries one push message's payload in private fields behind getters and setters. All the fields
 * are strings except one boolean. Because it implements Serializable, a whole message can pass
 * through Java serialization, for example as a Bundle or Intent extra on Android.
 */
package com.evnenex.dol.data.bean;

import java.io.Serializable;

/**
 * The serialization identifier is computed from the class shape. Adding, removing or renaming any
 * field changes it, and previously serialized messages can then no longer be read back.
 */
public class PushMessage implements Serializable {
    private String apk;
    private String ctype;
    private String eid;
    private String fb_Id;
    /**
     * fb_update_time is the only non-string field; it defaults to false and is exposed through a
     * getter only.
     */
    private boolean fb_update_time;
    private String flag;
    private String iptv;
    private String jobid;
    private String klink;
    private String mid;
    private String mname;
    private String poster;
    private String push_title;
    private String sid;
    /**
     * The TT-prefixed fields keep their capitals in their accessors, as in getTTeps and setTTid.
     * Renaming them changes both the accessor names and the serialized field names.
     */
    private String TTeps;
    private String TTid;
    private String TTname;
    private String text;
    private String url;
    /**
     * Accessors for the mG-prefixed fields keep the lowercase m after get and set, as in
     * getmGapkPg and setmGlinkDn.
     */
    private String mGapkPg;
    private String mGlinkDn;
    private String mGtext1;
    private String mGtext2;
    private String mGtitle1;
    private String mGtitle2;
    private String pid;
    private String push_type;
    private String songname;
    private String type;
    private String word;

    public String getApk() {
        return apk;
    }

    /**
     * Setters store the value as given; null is accepted and later returned unchanged by the
     * matching getter.
     */
    public void setApk(String apk) {
        this.apk = apk;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getFb_Id() {
        return fb_Id;
    }

    public void setFb_Id(String fb_Id) {
        this.fb_Id = fb_Id;
    }

    /**
     * Named with get rather than is even though it returns a boolean.
     */
    public boolean getFb_update_time() {
        return fb_update_time;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getIptv() {
        return iptv;
    }

    public void setIptv(String iptv) {
        this.iptv = iptv;
    }

    public String getJobid() {
        return jobid;
    }

    public void setJobid(String jobid) {
        this.jobid = jobid;
    }

    public String getKlink() {
        return klink;
    }

    public void setKlink(String klink) {
        this.klink = klink;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getPush_title() {
        return push_title;
    }

    public void setPush_title(String push_title) {
        this.push_title = push_title;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTTeps() {
        return TTeps;
    }

    public void setTTeps(String TTeps) {
        this.TTeps = TTeps;
    }

    public String getTTid() {
        return TTid;
    }

    public void setTTid(String TTid) {
        this.TTid = TTid;
    }

    public String getTTname() {
        return TTname;
    }

    public void setTTname(String TTname) {
        this.TTname = TTname;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getmGapkPg() {
        return mGapkPg;
    }

    public void setmGapkPg(String mGapkPg) {
        this.mGapkPg = mGapkPg;
    }

    public String getmGlinkDn() {
        return mGlinkDn;
    }

    public void setmGlinkDn(String mGlinkDn) {
        this.mGlinkDn = mGlinkDn;
    }

    public String getmGtext1() {
        return mGtext1;
    }

    public void setmGtext1(String mGtext1) {
        this.mGtext1 = mGtext1;
    }

    public String getmGtext2() {
        return mGtext2;
    }

    public void setmGtext2(String mGtext2) {
        this.mGtext2 = mGtext2;
    }

    public String getmGtitle1() {
        return mGtitle1;
    }

    public void setmGtitle1(String mGtitle1) {
        this.mGtitle1 = mGtitle1;
    }

    public String getmGtitle2() {
        return mGtitle2;
    }

    public void setmGtitle2(String mGtitle2) {
        this.mGtitle2 = mGtitle2;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public void setSongname(String songname) {
        this.songname = songname;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWord(String word) {
        this.word = word;
    }
}
