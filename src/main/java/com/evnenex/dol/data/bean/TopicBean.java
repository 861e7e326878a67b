/*
 * LiteOrm table row for a topic. movieId, stored in the ConfigKeys.key26 column, is the primary
 * key. With BY_MYSELF, the app must set it before saving, since LiteOrm will not generate it.
 */
package com.evnenex.dol.data.bean;

import com.evnenex.dol.net.ConfigKeys;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import java.io.Serializable;
import java.util.Date;

@Table(ConfigKeys.key12)
public class TopicBean implements Serializable {
    @Column(ConfigKeys.key26)
    @PrimaryKey(AssignType.BY_MYSELF)
    public String movieId;
    public String title;
    public String postUrl;
    public String info_type_2;
    public String data_type;
    public int total;
    public String desc;
    public String browser;
    public Date savedate;
}
