/*
 * No-op IDBListener whose create and upgrade callbacks ignore their arguments; SecureKeyDatabase
 * uses it as the default listener when it opens its database.
 */
package com.quariria.key.components.implementation.db;

import android.database.sqlite.SQLiteDatabase;

import com.quariria.key.components.dependence.database.listener.IDBListener;

public final class EmptyDbListener implements IDBListener {

    public EmptyDbListener() {
    }

    @Override
    public void onDbCreateHandler(SQLiteDatabase db) {
    }

    @Override
    public void onUpgradeHandler(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
