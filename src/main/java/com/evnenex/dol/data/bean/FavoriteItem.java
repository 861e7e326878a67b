/*
 * LiteOrm entity keyed by id, which the app assigns and which is stored under the column named by
 * ConfigKeys.key26.
 */
package com.evnenex.dol.data.bean;

import com.evnenex.dol.net.ConfigKeys;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

public class FavoriteItem {
    @Column(ConfigKeys.key26)
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    private String text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * text can be set but has no getter here.
     */
    public void setText(String text) {
        this.text = text;
    }
}
