/*
 * LiteOrm row for a watched title in table ConfigKeys.key6, keyed by a caller-set movieId. It
 * keeps a title, poster, rate, quality, names, play progress against a total, a videofrom int and
 * the save date.
 */
package com.evnenex.dol.data.bean;

import com.evnenex.dol.net.ConfigKeys;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

@Table(ConfigKeys.key6)
public class WatchHistory implements Serializable {
    @Column(ConfigKeys.key26)
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    public String title;
    public String postUrl;
    public String rate;
    public String quality;
    public String sName;
    public String eName;
    public int playProgress;
    public int totalPlayProgress;
    public int videofrom;
    public Date savedate;
    @Ignore
    public String s_quality;
    @Ignore
    public String s_new_flag;
    @Ignore
    public String s_ss_eps;
    @Ignore
    public String s_update;
    @Ignore
    public int dataType;
    @Ignore
    public List<MovieListResponse.DataBeanX.DataBean.Movies20Bean> youMayAlsoLike;
    /**
     * isSelect is never saved, so every row loaded from the database starts with it false.
     */
    @Ignore
    public boolean isSelect;

    public String getMovieId() {
        return movieId;
    }

    public String getTitle() {
        return title;
    }

    public String getPostUrl() {
        return postUrl;
    }
}
