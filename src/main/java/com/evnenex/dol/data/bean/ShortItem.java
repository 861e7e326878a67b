/*
 * Persists a short item row in the table named by ConfigKeys.key8, keyed by movieId in the
 * ConfigKeys.key26 column. The key uses BY_MYSELF, so movieId must be set before saving.
 */
package com.evnenex.dol.data.bean;

import com.evnenex.dol.net.ConfigKeys;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.util.Date;

@Table(ConfigKeys.key8)
public class ShortItem {
    @Column(ConfigKeys.key26)
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    public String title;
    public String postUrl;
    public int videofrom;
    /**
     * savedate is a java.util.Date; it starts null until assigned.
     */
    public Date savedate;

    public String getMovieId() {
        return movieId;
    }
}
