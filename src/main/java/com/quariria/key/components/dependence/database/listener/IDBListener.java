/*
 * Receives the database when SQLiteOpenHelper creates it or moves it between schema versions.
 */
package com.quariria.key.components.dependence.database.listener;

import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库创建与升级回调
 */
public interface IDBListener {
    void onDbCreateHandler(SQLiteDatabase db);

    void onUpgradeHandler(SQLiteDatabase db, int oldVersion, int newVersion);
}
