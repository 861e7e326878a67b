/*
 * Persists one search string per row in the table named by ConfigKeys.key14. The text itself is
 * the BY_MYSELF primary key, so identical texts share one key, and text must be set before saving.
 */
package com.evnenex.dol.data.bean;

import com.evnenex.dol.net.ConfigKeys;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table(ConfigKeys.key14)
public class SearchRecord {
    @PrimaryKey(AssignType.BY_MYSELF)
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
