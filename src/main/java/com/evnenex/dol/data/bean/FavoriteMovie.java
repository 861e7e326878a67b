/*
 * LiteOrm entity mapped to the ConfigKeys.key9 table and keyed by an app-assigned movieId, stored
 * in the ConfigKeys.key26 column, the same column constant FavoriteItem uses for its key.
 */
package com.evnenex.dol.data.bean;

import com.evnenex.dol.net.ConfigKeys;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.util.Date;

@Table(ConfigKeys.key9)
public class FavoriteMovie {
    @Column(ConfigKeys.key26)
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    public int videofrom;
    public Date savedate;

    public String getMovieId() {
        return movieId;
    }
}
