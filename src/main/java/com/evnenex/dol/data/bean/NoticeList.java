/*
 * Models a notice entry that has a database row id and a read-only integer push time.
 */
package com.evnenex.dol.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

public class NoticeList {

    public static class DataBean {
        private int push_time;
        /**
         * AUTO_INCREMENT has LiteOrm assign id when the row is inserted, so new entries start at 0
         * and receive their value from the database.
         */
        @PrimaryKey(AssignType.AUTO_INCREMENT)
        public long id;

        public int getPush_time() {
            return push_time;
        }
    }
}
