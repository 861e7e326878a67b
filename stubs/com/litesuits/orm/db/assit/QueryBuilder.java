// Stands in for LiteOrm's QueryBuilder (com.litesuits:orm): a query of one table class, optionally "column IN (?, ...)".
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    public final Class<T> queryClass;
    public String where;
    public Object[] whereArgs;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
    }

    public static <T> QueryBuilder<T> create(Class<T> queryClass) {
        return new QueryBuilder<T>(queryClass);
    }

    public QueryBuilder<T> whereIn(String column, Object... values) {
        StringBuilder sb = new StringBuilder(column).append(" IN (");
        for (int i = 0; i < values.length; i++) {
            sb.append(i == 0 ? "?" : ",?");
        }
        where = sb.append(')').toString();
        whereArgs = values;
        return this;
    }
}
