// Stands in for LiteOrm's WhereBuilder (com.litesuits:orm): a table class with a WHERE clause and its bound arguments.
package com.litesuits.orm.db.assit;

public class WhereBuilder {
    public final Class tableClass;
    public final String where;
    public final Object[] whereArgs;

    public WhereBuilder(Class tableClass, String where, Object... whereArgs) {
        this.tableClass = tableClass;
        this.where = where;
        this.whereArgs = whereArgs;
    }
}
