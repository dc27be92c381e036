/*
 * Maps plain objects to SQLite rows by reflection. Every public non-static String field becomes a
 * TEXT column in a table named after the class's simple name, and the annotated field becomes the
 * key. The constructor creates the database directory and wraps an SQLiteOpenHelper that forwards
 * create and upgrade events to the configured listener. Each public method first calls open, which
 * runs CREATE TABLE IF NOT EXISTS once per class, and then either converts the entity with
 * toValues or fills a new instance from the cursor.
 */
package com.quariria.key.components.dependence.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quariria.key.components.dependence.database.annotation.PrimaryKey;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 简单的实体存取：每个实体类一张表（表名为类名），实例的 public String 字段为列，
 * 带 {@link PrimaryKey} 的字段为主键。表在首次使用时创建。
 */
public class SQLiteDB {
    private final SQLiteOpenHelper helper;
    /**
     * Holds the simple names whose CREATE statement this instance has already run. It is guarded
     * by the synchronized public methods, which are the only callers of open.
     */
    private final Set<String> createdTables = new HashSet<>();

    public SQLiteDB(final SQLiteDBConfig config) {
        File dir = new File(config.getDbDirectoryPath());
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String path = new File(dir, config.getDbName()).getPath();
        helper = new SQLiteOpenHelper(config.getContext(), path, null, config.getVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                if (config.getDbListener() != null) {
                    config.getDbListener().onDbCreateHandler(db);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (config.getDbListener() != null) {
                    config.getDbListener().onUpgradeHandler(db, oldVersion, newVersion);
                }
            }
        };
    }

    /**
     * 插入一行
     *
     * @return 新行的 rowId，失败为 -1
     */
    public synchronized long save(Object entity) {
        SQLiteDatabase db = open(entity.getClass());
        // Returns -1 when a row with the same key already exists, because the key column is
        // declared PRIMARY KEY.
        return db.insert(entity.getClass().getSimpleName(), null, toValues(entity));
    }

    /**
     * 按主键更新一行
     *
     * @return 更新的行数
     */
    public synchronized int update(Object entity) {
        Class<?> clazz = entity.getClass();
        SQLiteDatabase db = open(clazz);
        Field key = primaryKey(clazz);
        // The key value is passed as text in the where argument and is also written back among the
        // values. An entity whose key matches no row updates 0 rows.
        return db.update(clazz.getSimpleName(), toValues(entity), key.getName() + " = ?",
                new String[]{String.valueOf(get(key, entity))});
    }

    /**
     * 按主键查询一行
     *
     * @return 实体，没有时为 null
     */
    public synchronized <T> T query(Class<T> clazz, Object id) {
        SQLiteDatabase db = open(clazz);
        Field key = primaryKey(clazz);
        Cursor cursor = db.query(clazz.getSimpleName(), null, key.getName() + " = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Needs an accessible no-argument constructor; otherwise the reflection error is
            // rethrown as IllegalStateException.
            T entity = clazz.newInstance();
            for (Field field : columns(clazz)) {
                int index = cursor.getColumnIndex(field.getName());
                // A field with no matching column in the row keeps its default value.
                if (index >= 0) {
                    field.set(entity, cursor.getString(index));
                }
            }
            return entity;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
    }

    private SQLiteDatabase open(Class<?> clazz) {
        SQLiteDatabase db = helper.getWritableDatabase();
        String table = clazz.getSimpleName();
        if (!createdTables.contains(table)) {
            // The key is resolved before any SQL is built, so a class with no annotated String
            // field throws here and no table is created.
            Field key = primaryKey(clazz);
            // Because of IF NOT EXISTS, an existing table is kept as it is. A field added to the
            // class later gets no column unless the upgrade listener adds one.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
            List<Field> fields = columns(clazz);
            for (int i = 0; i < fields.size(); i++) {
                sql.append(fields.get(i).getName()).append(" TEXT");
                if (fields.get(i).equals(key)) {
                    sql.append(" PRIMARY KEY");
                }
                // Example: fields id (annotated) and name give CREATE TABLE IF NOT EXISTS User (id
                // TEXT PRIMARY KEY, name TEXT), with the columns in the order getFields returns
                // them.
                sql.append(i < fields.size() - 1 ? ", " : ")");
            }
            db.execSQL(sql.toString());
            createdTables.add(table);
        }
        return db;
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getFields()) {
            // Only public fields, including inherited ones, are seen. Static or non-String fields
            // are skipped, so they are never stored or restored.
            if (!Modifier.isStatic(field.getModifiers()) && field.getType() == String.class) {
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : columns(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        throw new IllegalArgumentException(clazz.getName() + " has no @PrimaryKey field");
    }

    private static ContentValues toValues(Object entity) {
        ContentValues values = new ContentValues();
        for (Field field : columns(entity.getClass())) {
            values.put(field.getName(), (String) get(field, entity));
        }
        return values;
    }

    private static Object get(Field field, Object entity) {
        try {
            return field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
