/*
 * Single-column record of an unlocked video: videoId is both the key and the only value, and the
 * caller sets it.
 */
package com.evnenex.dol.data.bean;

import com.evnenex.dol.net.ConfigKeys;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

public class UnlockRecord {
    @Column(ConfigKeys.key24)
    @PrimaryKey(AssignType.BY_MYSELF)
    public String videoId;
}
