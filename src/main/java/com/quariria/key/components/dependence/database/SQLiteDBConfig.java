/*
 * Mutable settings read by the SQLiteDB constructor: the context, directory, file name, schema
 * version and an optional listener.
 */
package com.quariria.key.components.dependence.database;

import android.content.Context;

import com.quariria.key.components.dependence.database.listener.IDBListener;

/**
 * 数据库配置：目录、文件名、版本与回调
 */
public class SQLiteDBConfig {
    public static final String DEFAULT_DB_DIRECTORY_PATH = "/data/data/databases";
    public static final String DEFAULT_DB_NAME = "sqlite.db";

    private final Context context;
    private String dbDirectoryPath = DEFAULT_DB_DIRECTORY_PATH;
    private String dbName = DEFAULT_DB_NAME;
    /**
     * Passed to SQLiteOpenHelper; raising it makes the listener's upgrade callback run on the next
     * open.
     */
    private int version = 1;
    private IDBListener dbListener;

    public SQLiteDBConfig(Context context) {
        // Keeps the application context when there is one, so holding this config does not keep an
        // Activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Replaces the fixed default directory with the parent of this app's database path, so
        // setDbDirectoryPath is needed only to store the file elsewhere.
        this.dbDirectoryPath = this.context.getDatabasePath(DEFAULT_DB_NAME).getParent();
    }

    public Context getContext() {
        return context;
    }

    public String getDbDirectoryPath() {
        return dbDirectoryPath;
    }

    public void setDbDirectoryPath(String dbDirectoryPath) {
        this.dbDirectoryPath = dbDirectoryPath;
    }

    public String getDbName() {
        return dbName;
    }

    public void setDbName(String dbName) {
        this.dbName = dbName;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public IDBListener getDbListener() {
        return dbListener;
    }

    public void setDbListener(IDBListener dbListener) {
        this.dbListener = dbListener;
    }
}
