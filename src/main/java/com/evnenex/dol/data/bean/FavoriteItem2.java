/*
 * LiteOrm entity keyed by an app-assigned mID, with a text string that has a setter only and a
 * long insertTime.
 */
package com.evnenex.dol.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

public class FavoriteItem2 {
    @PrimaryKey(AssignType.BY_MYSELF)
    private String mID;
    private String text;
    /**
     * insertTime defaults to 0 until setInsertTime is called.
     */
    private long insertTime;

    public String getmID() {
        return mID;
    }

    public void setmID(String mID) {
        this.mID = mID;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }
}
