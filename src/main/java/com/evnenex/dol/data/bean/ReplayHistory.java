/*
 * Stores replay progress per replay id. The id is a BY_MYSELF primary key in the ConfigKeys.key26
 * column, so setReplayId must be called before saving, or the row has no key. Title, progress and
 * insert time are written through setters.
 */
package com.evnenex.dol.data.bean;

import com.evnenex.dol.net.ConfigKeys;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

public class ReplayHistory {
    @Column(ConfigKeys.key26)
    @PrimaryKey(AssignType.BY_MYSELF)
    private String replayId;
    /**
     * totalPlayProgress is public and also has a setter, unlike the private fields around it.
     */
    public int totalPlayProgress;
    private String title;
    private int playProgress;
    /**
     * insertTime is whatever long the caller passes to setInsertTime; no unit or range is enforced
     * here.
     */
    private long insertTime;

    public String getReplayId() {
        return replayId;
    }

    public void setReplayId(String replayId) {
        this.replayId = replayId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getPlayProgress() {
        return playProgress;
    }

    public void setPlayProgress(int playProgress) {
        this.playProgress = playProgress;
    }

    public void setTotalPlayProgress(int totalPlayProgress) {
        this.totalPlayProgress = totalPlayProgress;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }
}
