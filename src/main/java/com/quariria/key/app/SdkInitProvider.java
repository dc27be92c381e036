/*
 * Uses a ContentProvider's onCreate, which Android runs during application startup before
 * Application.onCreate, to store the application context in a static field. It also starts one
 * vendor SDK wrapper, chosen from the device brand. The data methods do nothing: query, getType
 * and insert return null, and update and delete return 0.
 */
package com.quariria.key.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.quariria.key.alive.third.oppo.OppoWrapper;
import com.quariria.key.alive.third.vivo.VivoWrapper;
import com.quariria.key.alive.third.xiaomi.XiaomiWrapper;
import com.quariria.key.components.implementation.log.LogUtils;

public class SdkInitProvider extends ContentProvider {

    /**
     * Null until onCreate runs, so code that calls getAppContext earlier gets null.
     */
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public SdkInitProvider() {
    }

    @Override
    public boolean onCreate() {
        LogUtils.d(SdkInitProvider.class.getSimpleName(), "create context provider!!!");
        appContext = this.getContext();
        // Brand matching lowercases the brand and checks for substrings, in order, and only the
        // first matching branch runs. For example, "OnePlus" becomes "oneplus" and gets the Oppo
        // wrapper, while a brand matching none of the checks starts no SDK.
        if (Build.BRAND.toLowerCase().contains("oppo") || Build.BRAND.toLowerCase().contains("oneplus")
                || Build.BRAND.toLowerCase().contains("realme") || Build.BRAND.toLowerCase().contains("oplus")) {
            OppoWrapper.getInstance().initOppoSdk();
        } else if (Build.BRAND.toLowerCase().contains("vivo")) {
            VivoWrapper.getInstance().initVivoSdk();
        } else if (Build.BRAND.toLowerCase().contains("xiaomi")) {
            XiaomiWrapper.getInstance().initXiaomiSdk();
        }
        // Returning true tells Android that the provider loaded successfully.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

}
