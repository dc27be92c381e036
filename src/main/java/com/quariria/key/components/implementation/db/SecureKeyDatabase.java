/*
 * Stores and reads per-user, per-vehicle OfflineUsage and PersonalProfile records through one
 * shared SQLiteDB that is opened lazily. Each save or query builds its key with StringUtils.getMD5
 * over userId concatenated with vin, so the same pair always maps to the same row. Saves write the
 * bean's toEncrypt copy, and queries return toDecrypt of the stored row. Any public method opens
 * the database on first need with the context held by AppStateCache, so that cache must hold a
 * context before the first call.
 */
package com.quariria.key.components.implementation.db;

import android.content.Context;
import android.text.TextUtils;

import com.quariria.key.cache.AppStateCache;
import com.quariria.key.components.dependence.database.SQLiteDB;
import com.quariria.key.components.dependence.database.SQLiteDBConfig;
import com.quariria.key.components.dependence.database.SQLiteDBFactory;
import com.quariria.key.components.dependence.database.listener.IDBListener;
import com.quariria.key.components.implementation.db.bean.OfflineUsage;
import com.quariria.key.components.implementation.db.bean.PersonalProfile;
import com.quariria.key.tools.StringUtils;

public final class SecureKeyDatabase {
    /**
     * Database instance
     */
    public SQLiteDB database;
    /**
     * Created eagerly and returned by getInstance; the field is public and not final, so other
     * code can reassign it.
     */
    public static SecureKeyDatabase instance = new SecureKeyDatabase();
    /**
     * Read only inside initDatabase, so replacing it has an effect only before the database is
     * first opened.
     */
    public IDBListener dbListener = new EmptyDbListener();

    /**
     * 获取单例
     *
     * @return SecureKeyDatabase instance.
     */
    public static SecureKeyDatabase getInstance() {
        return instance;
    }

    /**
     * 初始化数据库
     *
     * @param context 上下文
     */
    private void initDatabase(final Context context) {
        SQLiteDBConfig config = new SQLiteDBConfig(context);
        String defaultPath = config.getDbDirectoryPath();
        // Prefers the app's private files directory and falls back to the config's own default
        // path only when getFilesDir returns null.
        config.setDbDirectoryPath(context.getFilesDir() != null ? context.getFilesDir().getPath() : defaultPath);
        config.setDbName("quariria_secure_key.db");
        config.setVersion(3);
        config.setDbListener(dbListener);
        // database stays null until this assignment; each public method checks for null and calls
        // this method first.
        database = SQLiteDBFactory.createSQLiteDB(config);
    }


    /**
     * 保存OfflineUsageData
     *
     * @param input offlineUsage
     * @return number
     */
    public long saveOfflineUsage(final OfflineUsage input) {
        String userId = input.getUserId();
        String vin = input.getVin();
        // The key is computed from the plain userId and vin before encryption, so
        // queryOfflineUsage can rebuild the same key from plain arguments.
        String objId = StringUtils.getMD5(userId + vin);
        input.setObjId(objId);
        final OfflineUsage offlineUsageEncrypt = input.toEncrypt();
        // toEncrypt returns null when vin or userId is empty; -1 then tells the caller that
        // nothing was written.
        if (offlineUsageEncrypt == null) {
            return -1L;
        }
        if (database == null) {
            initDatabase(AppStateCache.getInstance().getContext());
        }
        // A hit means this user and vehicle already have a row, so the row is updated rather than
        // inserted.
        final OfflineUsage query = database.query(OfflineUsage.class, objId);
        if (query != null) {
            // Only the encrypted count is copied onto the stored row; the row's stored vin and
            // userId are kept as they are.
            query.setOfflineUseNum(offlineUsageEncrypt.getOfflineUseNum());
            if (database == null) {
                initDatabase(AppStateCache.getInstance().getContext());
            }
            database.update(query);
            // The update path returns the fixed value 99 rather than any value from update.
            return 99L;
        } else {
            if (database == null) {
                initDatabase(AppStateCache.getInstance().getContext());
            }
            // New row: returns whatever database.save reports for the encrypted copy.
            return database.save(offlineUsageEncrypt);
        }
    }


    /**
     * 保存PersonalProfileData
     *
     * @param input personalProfile
     * @return number
     */
    public long savePersonalProfile(final PersonalProfile input) {
        String userId = input.getUserId();
        String vin = input.getVin();
        String objId = StringUtils.getMD5(userId + vin);
        input.setObjId(objId);
        final PersonalProfile offlineUsageEncrypt = input.toEncrypt();
        if (offlineUsageEncrypt == null) {
            return -1L;
        }
        if (database == null) {
            initDatabase(AppStateCache.getInstance().getContext());
        }
        final PersonalProfile query = database.query(PersonalProfile.class, objId);
        if (query != null) {
            // Same flow as saveOfflineUsage; on a hit only the profile text of the stored row is
            // replaced.
            query.setProfile(offlineUsageEncrypt.getProfile());
            if (database == null) {
                initDatabase(AppStateCache.getInstance().getContext());
            }
            database.update(query);
            return 99L;
        } else {
            if (database == null) {
                initDatabase(AppStateCache.getInstance().getContext());
            }
            return database.save(offlineUsageEncrypt);
        }
    }


    /**
     * 查询OfflineUsage数据
     *
     * @param userId userId
     * @param vin vin
     * @return OfflineUsage
     */
    public OfflineUsage queryOfflineUsage(String userId, String vin) {
        // An empty vin returns null at once; userId is not checked, and a null userId concatenates
        // as the text "null" when the key is built.
        if (TextUtils.isEmpty(vin)) {
            return null;
        }
        String objId = StringUtils.getMD5(userId + vin);
        if (database == null) {
            initDatabase(AppStateCache.getInstance().getContext());
        }
        final OfflineUsage offlineUsageEncrypt = database.query(OfflineUsage.class, objId);
        if (offlineUsageEncrypt == null) {
            return null;
        }
        // Also null when the stored vin or userId is empty, because toDecrypt rejects such rows.
        return offlineUsageEncrypt.toDecrypt();
    }

    /**
     * 查询PersonalProfile数据
     *
     * @param userId userId
     * @param vin vin
     * @return PersonalProfile
     */
    public PersonalProfile queryPersonalProfile(String userId, String vin) {
        // Same rule as queryOfflineUsage: only vin is checked before the key is built.
        if (TextUtils.isEmpty(vin)) {
            return null;
        }
        String objId = StringUtils.getMD5(userId + vin);
        if (database == null) {
            initDatabase(AppStateCache.getInstance().getContext());
        }
        final PersonalProfile offlineUsageEncrypt = database.query(PersonalProfile.class, objId);
        if (offlineUsageEncrypt == null) {
            return null;
        }
        return offlineUsageEncrypt.toDecrypt();
    }

}
