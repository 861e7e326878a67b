/*
 * Maps a movie record to a LiteOrm row keyed by id, stored in the key26 column name also used by
 * both history tables. Without @Table the ORM picks the table name itself.
 */
package com.evnenex.dol.data.bean;

import com.evnenex.dol.net.ConfigKeys;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

public class MovieInfo {
    /**
     * The key is assigned by the app, so id must be set before saving, yet with no setter only
     * this class or reflection can set it.
     */
    @Column(ConfigKeys.key26)
    @PrimaryKey(AssignType.BY_MYSELF)
    private String id;
    private String type;
    private String title;
    private String guide_img;
    private String s_id;
    private String e_id;
    private String fid;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getGuide_img() {
        return guide_img;
    }

    public String getS_id() {
        return s_id;
    }

    public String getE_id() {
        return e_id;
    }

    /**
     * fid has a setter but no getter, so outside code can write it but not read it back.
     */
    public void setFid(String fid) {
        this.fid = fid;
    }
}
