// Stand-in for xUtils 2 (not served by any registry): a small ORM on Android's SQLite. One table per
// entity class (its name with '.' as '_'), created by createTableIfNotExist, one column per instance
// field (int or String); a field "id" is the auto-increment key. Values always go in as parameters.
package com.lidroid.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DbUtils {
    private static final List<String> OPERATORS = Arrays.asList("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE");
    private final SQLiteDatabase db;

    private DbUtils(SQLiteDatabase db) {
        this.db = db;
    }

    public static DbUtils create(Context context, String dbName) {
        return new DbUtils(context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null));
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(entityType)).append(" (");
        String sep = "";
        for (Field f : columns(entityType)) {
            sql.append(sep).append('"').append(f.getName()).append("\" ");
            sql.append(f.getName().equals("id") ? "INTEGER PRIMARY KEY AUTOINCREMENT" : "TEXT");
            sep = ", ";
        }
        execute(sql.append(')').toString());
    }

    public void save(Object entity) throws DbException {
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(entity.getClass())) {
                if (f.getName().equals("id")) continue;
                Object value = f.get(entity);
                values.put(f.getName(), value == null ? null : value.toString());
            }
            db.insertOrThrow(table(entity.getClass()), null, values);
        } catch (IllegalAccessException | SQLiteException e) {
            throw new DbException(e);
        }
    }

    public <T> List<T> findAll(Class<T> entityType) throws DbException {
        return query(entityType, null, null);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        if (!OPERATORS.contains(selector.whereOp.toUpperCase())) {
            throw new DbException(new IllegalArgumentException("operator " + selector.whereOp));
        }
        for (Field f : columns(selector.entityType)) {
            if (f.getName().equals(selector.whereColumn)) {
                return (List<T>) query(selector.entityType, '"' + f.getName() + "\" " + selector.whereOp + " ?",
                        new String[]{String.valueOf(selector.whereValue)});
            }
        }
        throw new DbException(new IllegalArgumentException("no column " + selector.whereColumn));
    }

    private <T> List<T> query(Class<T> entityType, String where, String[] args) throws DbException {
        List<T> result = new ArrayList<T>();
        try (Cursor cursor = db.query(table(entityType), null, where, args, null, null, null)) {
            while (cursor.moveToNext()) {
                T entity = entityType.getDeclaredConstructor().newInstance();
                for (Field f : columns(entityType)) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i < 0 || cursor.isNull(i)) continue;
                    f.set(entity, f.getType() == int.class ? (Object) cursor.getInt(i) : cursor.getString(i));
                }
                result.add(entity);
            }
        } catch (ReflectiveOperationException | SQLiteException e) {
            throw new DbException(e);
        }
        return result;
    }

    private void execute(String sql) throws DbException {
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            throw new DbException(e);
        }
    }

    private static String table(Class<?> entityType) {
        return '"' + entityType.getName().replace('.', '_') + '"';
    }

    private static List<Field> columns(Class<?> entityType) {
        List<Field> fields = new ArrayList<Field>();
        for (Field f : entityType.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic()) continue;
            f.setAccessible(true);
            fields.add(f);
        }
        return fields;
    }
}
