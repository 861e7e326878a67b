/*
 * LiteOrm entity keyed by an app-assigned maxDayTime, with int fields day and type.
 */
package com.evnenex.dol.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

public class DayRecord {
    @PrimaryKey(AssignType.BY_MYSELF)
    public long maxDayTime;
    public int day;
    public int type;
}
