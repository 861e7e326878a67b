/*
 * Returns the LiteOrm instance that DatabaseHolder keeps; it opens nothing itself.
 */
package com.evnenex.dol.storage.db;

import com.evnenex.dol.database.DatabaseHolder;
import com.litesuits.orm.LiteOrm;

public class FeedbackDb {

    public static LiteOrm getDao() {
        return DatabaseHolder.getInstance();
    }
}
