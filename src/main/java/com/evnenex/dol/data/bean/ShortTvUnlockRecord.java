/*
 * Persists an unlock status string and an insert time for each short TV id. The id is the
 * BY_MYSELF primary key in the ConfigKeys.key26 column, so setShortTvId must run before the record
 * is saved. Of the three fields, only the status can be read back through this class.
 */
package com.evnenex.dol.data.bean;

import com.evnenex.dol.net.ConfigKeys;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

public class ShortTvUnlockRecord {
    @Column(ConfigKeys.key26)
    @PrimaryKey(AssignType.BY_MYSELF)
    private String shortTvId;
    private String unlockStatusStr;
    /**
     * insertTime holds whatever long is passed to setInsertTime; it stays 0 until that call.
     */
    private long insertTime;

    public void setShortTvId(String shortTvId) {
        this.shortTvId = shortTvId;
    }

    public String getUnlockStatusStr() {
        return unlockStatusStr;
    }

    public void setUnlockStatusStr(String unlockStatusStr) {
        this.unlockStatusStr = unlockStatusStr;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }
}
