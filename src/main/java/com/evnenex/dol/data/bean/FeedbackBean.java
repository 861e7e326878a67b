/*
 * Holds one feedback entry as public fields and maps it to a LiteOrm row keyed by feedbackId.
 */
package com.evnenex.dol.data.bean;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

public class FeedbackBean {
    public String content;
    public String create_time;
    /**
     * With BY_MYSELF the ORM does not generate this key, so feedbackId must be set before saving.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public String feedbackId;
    /**
     * Left out of the table, so an entry loaded back from the database has this flag false.
     */
    @Ignore
    public boolean isShowRedPoint;
    public String update_time;
}
