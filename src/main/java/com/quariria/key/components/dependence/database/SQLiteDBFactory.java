/*
 * Builds a new SQLiteDB on every call; nothing is cached between calls.
 */
package com.quariria.key.components.dependence.database;

/**
 * 按配置创建数据库
 */
public class SQLiteDBFactory {

    public static SQLiteDB createSQLiteDB(SQLiteDBConfig config) {
        return new SQLiteDB(config);
    }
}
