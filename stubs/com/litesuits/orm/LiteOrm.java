// Stands in for LiteOrm (com.litesuits:orm): stores annotated beans in Android's SQLite, one table per class made from its fields.
package com.litesuits.orm;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.litesuits.orm.db.DataBase;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Default;
import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LiteOrm implements DataBase {
    private static final String TAG = "LiteOrm";

    private final SQLiteOpenHelper helper;
    private final Map<Class<?>, EntityTable> tables = new ConcurrentHashMap<>();

    private LiteOrm(Context context, String dbName) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), dbName, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static LiteOrm newSingleInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /**
     * In this stub this gives the same plain single-table object as newSingleInstance, unlike
     * LiteOrm, whose cascade instance also follows an entity's mapped relations when saving,
     * querying and deleting it.
     */
    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    @Override
    public long insert(Object entity) {
        return insert(entity, null);
    }

    @Override
    public long insert(Object entity, ConflictAlgorithm conflictAlgorithm) {
        try {
            EntityTable t = table(entity.getClass());
            boolean autoKey = t.autoKey && isZero(t.fields.get(t.key).get(entity));
            StringBuilder cols = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            List<Object> args = new ArrayList<>();
            for (int i = 0; i < t.fields.size(); i++) {
                if (autoKey && i == t.key) continue;
                cols.append(args.isEmpty() ? "" : ",").append('"').append(t.columns.get(i)).append('"');
                marks.append(args.isEmpty() ? "?" : ",?");
                args.add(t.fields.get(i).get(entity));
            }
            SQLiteStatement st = helper.getWritableDatabase().compileStatement("INSERT" + conflict(conflictAlgorithm)
                    + "INTO \"" + t.name + "\" (" + cols + ") VALUES (" + marks + ")");
            try {
                bind(st, args);
                long rowId = st.executeInsert();
                if (autoKey && rowId != -1) {
                    Field key = t.fields.get(t.key);
                    key.set(entity, key.getType() == int.class || key.getType() == Integer.class ? (Object) (int) rowId : (Object) rowId);
                }
                return rowId;
            } finally {
                st.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "insert failed", e);
            return -1;
        }
    }

    @Override
    public <T> int insert(Collection<T> collection) {
        return insert(collection, null);
    }

    @Override
    public <T> int insert(Collection<T> collection, ConflictAlgorithm conflictAlgorithm) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int n = 0;
        db.beginTransaction();
        try {
            for (T entity : collection) {
                if (insert(entity, conflictAlgorithm) != -1) n++;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return n;
    }

    @Override
    public int update(Object entity) {
        return update(entity, null);
    }

    @Override
    public int update(Object entity, ConflictAlgorithm conflictAlgorithm) {
        try {
            EntityTable t = table(entity.getClass());
            StringBuilder set = new StringBuilder();
            List<Object> args = new ArrayList<>();
            for (int i = 0; i < t.fields.size(); i++) {
                if (i == t.key) continue;
                set.append(args.isEmpty() ? "\"" : ",\"").append(t.columns.get(i)).append("\"=?");
                args.add(t.fields.get(i).get(entity));
            }
            args.add(t.fields.get(t.key).get(entity));
            return execute("UPDATE" + conflict(conflictAlgorithm) + "\"" + t.name + "\" SET " + set
                    + " WHERE \"" + t.columns.get(t.key) + "\"=?", args);
        } catch (Exception e) {
            Log.e(TAG, "update failed", e);
            return -1;
        }
    }

    @Override
    public <T> int update(Collection<T> collection) {
        return update(collection, null);
    }

    @Override
    public <T> int update(Collection<T> collection, ConflictAlgorithm conflictAlgorithm) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int n = 0;
        db.beginTransaction();
        try {
            for (T entity : collection) {
                n += Math.max(0, update(entity, conflictAlgorithm));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return n;
    }

    @Override
    public int delete(Object entity) {
        try {
            EntityTable t = table(entity.getClass());
            List<Object> args = new ArrayList<>();
            args.add(t.fields.get(t.key).get(entity));
            return execute("DELETE FROM \"" + t.name + "\" WHERE \"" + t.columns.get(t.key) + "\"=?", args);
        } catch (Exception e) {
            Log.e(TAG, "delete failed", e);
            return -1;
        }
    }

    @Override
    public <T> int delete(Collection<T> collection) {
        SQLiteDatabase db = helper.getWritableDatabase();
        int n = 0;
        db.beginTransaction();
        try {
            for (T entity : collection) {
                n += Math.max(0, delete((Object) entity));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return n;
    }

    @Override
    public int delete(WhereBuilder where) {
        try {
            EntityTable t = table(where.tableClass);
            List<Object> args = new ArrayList<>();
            if (where.whereArgs != null) {
                for (Object arg : where.whereArgs) args.add(arg);
            }
            return execute("DELETE FROM \"" + t.name + "\" WHERE " + where.where, args);
        } catch (Exception e) {
            Log.e(TAG, "delete failed", e);
            return -1;
        }
    }

    @Override
    public <T> int deleteAll(Class<T> claxx) {
        try {
            return execute("DELETE FROM \"" + table(claxx).name + "\"", new ArrayList<>());
        } catch (Exception e) {
            Log.e(TAG, "deleteAll failed", e);
            return -1;
        }
    }

    @Override
    public <T> ArrayList<T> query(Class<T> claxx) {
        return query(QueryBuilder.create(claxx));
    }

    @Override
    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        ArrayList<T> list = new ArrayList<>();
        try {
            EntityTable t = table(qb.queryClass);
            String sql = "SELECT * FROM \"" + t.name + "\"";
            String[] args = null;
            if (qb.where != null) {
                sql += " WHERE " + qb.where;
                args = new String[qb.whereArgs.length];
                for (int i = 0; i < args.length; i++) args[i] = argText(qb.whereArgs[i]);
            }
            Cursor c = helper.getReadableDatabase().rawQuery(sql, args);
            try {
                while (c.moveToNext()) {
                    T entity = newInstance(qb.queryClass);
                    for (int i = 0; i < t.fields.size(); i++) {
                        int idx = c.getColumnIndex(t.columns.get(i));
                        if (idx >= 0) read(c, idx, t.fields.get(i), entity);
                    }
                    list.add(entity);
                }
            } finally {
                c.close();
            }
        } catch (Exception e) {
            Log.e(TAG, "query failed", e);
        }
        return list;
    }

    private static final class EntityTable {
        String name;
        final List<Field> fields = new ArrayList<>();
        final List<String> columns = new ArrayList<>();
        int key = -1;
        boolean autoKey;
    }

    // the table of a class, created (or given its new columns) on first use, in a transaction so creators take turns
    private EntityTable table(Class<?> claxx) {
        EntityTable t = tables.get(claxx);
        if (t != null) return t;
        t = new EntityTable();
        Table tableName = claxx.getAnnotation(Table.class);
        t.name = tableName != null ? tableName.value() : claxx.getName().replace('.', '_');
        for (Class<?> c = claxx; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || f.isAnnotationPresent(Ignore.class)) continue;
                Column column = f.getAnnotation(Column.class);
                String name = column != null ? column.value() : f.getName();
                if (t.columns.contains(name)) continue;
                f.setAccessible(true);
                t.fields.add(f);
                t.columns.add(name);
                PrimaryKey pk = f.getAnnotation(PrimaryKey.class);
                if (pk != null) {
                    t.key = t.fields.size() - 1;
                    t.autoKey = pk.value() == AssignType.AUTO_INCREMENT;
                }
            }
        }
        if (t.key < 0) {
            t.key = t.columns.indexOf("_id") >= 0 ? t.columns.indexOf("_id") : t.columns.indexOf("id");
            if (t.key < 0) throw new IllegalArgumentException("no primary key in " + claxx.getName());
            Class<?> type = t.fields.get(t.key).getType();
            t.autoKey = type == int.class || type == long.class || type == Integer.class || type == Long.class;
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            create(db, t);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        tables.put(claxx, t);
        return t;
    }

    private static void create(SQLiteDatabase db, EntityTable t) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(t.name).append("\" (");
        for (int i = 0; i < t.fields.size(); i++) {
            Field f = t.fields.get(i);
            sql.append(i == 0 ? "\"" : ", \"").append(t.columns.get(i)).append("\" ").append(sqlType(f.getType()));
            if (i == t.key) sql.append(t.autoKey ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            if (f.isAnnotationPresent(Unique.class)) sql.append(" UNIQUE");
            sql.append(defaultClause(f));
        }
        db.execSQL(sql.append(')').toString());
        Set<String> existing = new HashSet<>();
        Cursor c = db.rawQuery("PRAGMA table_info(\"" + t.name + "\")", null);
        try {
            while (c.moveToNext()) existing.add(c.getString(c.getColumnIndexOrThrow("name")));
        } finally {
            c.close();
        }
        for (int i = 0; i < t.fields.size(); i++) {
            if (existing.contains(t.columns.get(i))) continue;
            Field f = t.fields.get(i);
            db.execSQL("ALTER TABLE \"" + t.name + "\" ADD COLUMN \"" + t.columns.get(i) + "\" " + sqlType(f.getType()) + defaultClause(f));
        }
    }

    private int execute(String sql, List<Object> args) throws Exception {
        SQLiteStatement st = helper.getWritableDatabase().compileStatement(sql);
        try {
            bind(st, args);
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    private static String conflict(ConflictAlgorithm conflictAlgorithm) {
        return conflictAlgorithm == null ? " " : conflictAlgorithm.sql;
    }

    private static String defaultClause(Field f) {
        Default d = f.getAnnotation(Default.class);
        return d == null ? "" : " DEFAULT " + DatabaseUtils.sqlEscapeString(d.value());
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == long.class || type == short.class || type == byte.class || type == boolean.class
                || type == Integer.class || type == Long.class || type == Short.class || type == Byte.class
                || type == Boolean.class || type == Date.class) return "INTEGER";
        if (type == float.class || type == double.class || type == Float.class || type == Double.class) return "REAL";
        if (type == String.class || type == char.class || type == Character.class) return "TEXT";
        return "BLOB";
    }

    private static boolean isZero(Object key) {
        return key == null || (key instanceof Number && ((Number) key).longValue() == 0);
    }

    private static String argText(Object arg) {
        if (arg instanceof Boolean) return (Boolean) arg ? "1" : "0";
        if (arg instanceof Date) return String.valueOf(((Date) arg).getTime());
        return arg == null ? null : String.valueOf(arg);
    }

    private static void bind(SQLiteStatement st, List<Object> args) throws Exception {
        for (int i = 0; i < args.size(); i++) {
            Object v = args.get(i);
            int idx = i + 1;
            if (v instanceof Float || v instanceof Double) st.bindDouble(idx, ((Number) v).doubleValue());
            else if (v instanceof Number) st.bindLong(idx, ((Number) v).longValue());
            else if (v instanceof Boolean) st.bindLong(idx, (Boolean) v ? 1 : 0);
            else if (v instanceof Date) st.bindLong(idx, ((Date) v).getTime());
            else if (v instanceof String || v instanceof Character) st.bindString(idx, v.toString());
            else if (v instanceof byte[]) st.bindBlob(idx, (byte[]) v);
            else if (v instanceof Serializable) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                out.writeObject(v);
                out.close();
                st.bindBlob(idx, bytes.toByteArray());
            } else st.bindNull(idx);
        }
    }

    private static void read(Cursor c, int idx, Field f, Object entity) throws Exception {
        Class<?> type = f.getType();
        if (c.isNull(idx)) {
            if (!type.isPrimitive()) f.set(entity, null);
        } else if (type == int.class || type == Integer.class) f.set(entity, c.getInt(idx));
        else if (type == long.class || type == Long.class) f.set(entity, c.getLong(idx));
        else if (type == short.class || type == Short.class) f.set(entity, c.getShort(idx));
        else if (type == byte.class || type == Byte.class) f.set(entity, (byte) c.getInt(idx));
        else if (type == boolean.class || type == Boolean.class) f.set(entity, c.getInt(idx) != 0);
        else if (type == float.class || type == Float.class) f.set(entity, c.getFloat(idx));
        else if (type == double.class || type == Double.class) f.set(entity, c.getDouble(idx));
        else if (type == char.class || type == Character.class) {
            String s = c.getString(idx);
            if (!s.isEmpty()) f.set(entity, s.charAt(0));
        } else if (type == String.class) f.set(entity, c.getString(idx));
        else if (type == Date.class) f.set(entity, new Date(c.getLong(idx)));
        else if (type == byte[].class) f.set(entity, c.getBlob(idx));
        else {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(c.getBlob(idx)));
            try {
                f.set(entity, in.readObject());
            } finally {
                in.close();
            }
        }
    }

    private static <T> T newInstance(Class<T> claxx) throws Exception {
        try {
            Constructor<T> c = claxx.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (NoSuchMethodException e) {
            Constructor<?> c = claxx.getDeclaredConstructors()[0];
            c.setAccessible(true);
            Class<?>[] types = c.getParameterTypes();
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                if (types[i].isPrimitive()) args[i] = Array.get(Array.newInstance(types[i], 1), 0);
            }
            return claxx.cast(c.newInstance(args));
        }
    }
}
