/*
 * Records play progress for one movie, keyed by movieId in the column named ConfigKeys.key26. The
 * key uses BY_MYSELF, so movieId must be set before saving.
 */
package com.evnenex.dol.data.bean;

import com.evnenex.dol.net.ConfigKeys;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;
import java.util.Date;

public class RecentPlay {
    @Column(ConfigKeys.key26)
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    public int playProgress;
    public int totalPlayProgress;
    public Date savedate;

    public String getMovieId() {
        return movieId;
    }
}
