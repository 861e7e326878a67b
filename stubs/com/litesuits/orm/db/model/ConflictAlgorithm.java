// Stands in for LiteOrm's ConflictAlgorithm (com.litesuits:orm): the SQLite ON CONFLICT choice of a write.
package com.litesuits.orm.db.model;

public enum ConflictAlgorithm {
    Abort(" OR ABORT "),
    Replace(" OR REPLACE ");

    public final String sql;

    ConflictAlgorithm(String sql) {
        this.sql = sql;
    }
}
