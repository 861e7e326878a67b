/*
 * Lazily opens one shared LiteOrm database, liteorm.db, on the app context. getDatabase is the
 * same call under another name.
 */
package com.evnenex.dol.database;

import com.evnenex.dol.base.App;
import com.litesuits.orm.LiteOrm;

public class DatabaseHolder {

    private static final String DB_NAME = "liteorm.db";

    private static volatile LiteOrm liteOrm;

    public static LiteOrm getInstance() {
        if (liteOrm == null) {
            synchronized (DatabaseHolder.class) {
                // The volatile field plus this second check inside the lock means racing first
                // callers create only one instance.
                if (liteOrm == null) {
                    liteOrm = LiteOrm.newSingleInstance(App.getAppContext(), DB_NAME);
                }
            }
        }
        return liteOrm;
    }

    public static LiteOrm getDatabase() {
        return getInstance();
    }
}
