/*
 * Record keyed by topicId, which is BY_MYSELF, so the caller sets it through setTopicId before
 * saving. It pairs that topic with a replayId and a caller-supplied insertTime long. Only replayId
 * can be read back.
 */
package com.evnenex.dol.data.bean;

import com.evnenex.dol.net.ConfigKeys;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

public class TopicHistory {
    @Column(ConfigKeys.key26)
    @PrimaryKey(AssignType.BY_MYSELF)
    private String topicId;
    private String replayId;
    private long insertTime;

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getReplayId() {
        return replayId;
    }

    public void setReplayId(String replayId) {
        this.replayId = replayId;
    }

    public void setInsertTime(long insertTime) {
        this.insertTime = insertTime;
    }
}
