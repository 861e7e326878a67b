/*
 * Maps one record to a LiteOrm table whose name and key column come from ConfigKeys constants.
 * Only the key carries @Column, so the other fields become columns named after the fields
 * themselves.
 */
package com.evnenex.dol.data.bean;

import com.evnenex.dol.net.ConfigKeys;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * An annotation value must be a compile-time constant, so ConfigKeys.key7 has to be a String
 * constant.
 */
@Table(ConfigKeys.key7)
public class HistoryItem {
    /**
     * With BY_MYSELF the ORM does not generate shortTvId, so it must be set before saving, and two
     * records with the same id share one primary key.
     */
    @Column(ConfigKeys.key26)
    @PrimaryKey(AssignType.BY_MYSELF)
    private String shortTvId;
    /**
     * title and cover are public and also have accessors, so they can be changed either way.
     */
    public String title;
    public String cover;
    private String desc;
    private String curEps;
    private String curEpsId;
    /**
     * Stored as an int, so it reads 0 for a record that never set it.
     */
    private int curEpsProgress;
    private String totalEps;
    /**
     * A long reachable only through its accessors; it reads 0 until set.
     */
    private long insertTime;

    public String getShortTvId() {
        return shortTvId;
    }

    public void setShortTvId(String shortTvId) {
        this.shortTvId = shortTvId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCurEps() {
        return curEps;
    }

    public void setCurEps(String curEps) {
        this.curEps = curEps;
    }

    public String getCurEpsId() {
        return curEpsId;
    }

    public void setCurEpsId(String curEpsId) {
        this.curEpsId = curEpsId;
    }

    public int getCurEpsProgress() {
        return curEpsProgress;
    }

    public void setCurEpsProgress(int curEpsProgress) {
        this.curEpsProgress = curEpsProgress;
    }

    public String getTotalEps() {
        return totalEps;
    }

    public void setTotalEps(String totalEps) {
        this.totalEps = totalEps;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }
}
