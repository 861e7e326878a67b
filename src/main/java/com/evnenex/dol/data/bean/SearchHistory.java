/*
 * Persists one search string per row in the table named by ConfigKeys.key15. The text itself is
 * the BY_MYSELF primary key, so entries with the same text share one key, and text must be set
 * before saving.
 */
package com.evnenex.dol.data.bean;

import com.evnenex.dol.net.ConfigKeys;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table(ConfigKeys.key15)
public class SearchHistory {
    @PrimaryKey(AssignType.BY_MYSELF)
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
