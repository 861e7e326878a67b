/*
 * Maps another record to a LiteOrm table named by ConfigKeys.key11, keyed by movieId in the same
 * key26 column name that HistoryItem uses. All fields are public, so getMovieId is the only
 * accessor.
 */
package com.evnenex.dol.data.bean;

import com.evnenex.dol.net.ConfigKeys;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.util.Date;

@Table(ConfigKeys.key11)
public class HistoryItem2 {
    @Column(ConfigKeys.key26)
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    public String title;
    public String postUrl;
    public String rate;
    public String eps_cnts;
    public String listId;
    public String sName;
    public String eName;
    public int playProgress;
    public int totalPlayProgress;
    public int videofrom;
    /**
     * A Date object, so it stays null until assigned.
     */
    public Date savedate;

    public String getMovieId() {
        return movieId;
    }
}
