/*
 * Defines the SQLite schema for six user tables, hooks it into Room's open-helper lifecycle, hands
 * out one lazily built data-access object per DAO interface, and can empty every table on request.
 * createOpenHelper wraps a RoomOpenHelper whose inline delegate does three jobs: it creates tables
 * on a fresh file, checks the on-disk schema after migrations and starts change tracking on each
 * open. The helper it returns is what clearAllTables and the DAOs later reach through the base
 * class. The five volatile DAO fields are shared across threads, and each is filled at most once
 * under the instance lock. createInvalidationTracker names the same six tables so that writes to
 * any of them can notify observers.
 */
package com.galrato.basemodule.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.user.repository.dao.UserLoginDao;
import app.user.repository.dao.UserLoginDaoImpl;
import app.user.repository.dao.UserSearchDao;
import app.user.repository.dao.UserSearchDaoImpl;
import app.user.repository.dao.UserProfileDao;
import app.user.repository.dao.UserVehicleInfoDao_Impl;
import app.user.repository.dao.UserCheckDao;
import app.user.repository.dao.UserCheckDaoImpl;
import app.user.repository.dao.UserFenceSearchDao;
import app.user.repository.dao.UserFenceSearchDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Each table name appears in five places here: createAllTables, dropAllTables, validateMigration,
 * clearAllTables and createInvalidationTracker. Adding, renaming or removing a table means editing
 * all of them together.
 */
public final class AppDatabase_Impl extends AppDatabase {
	/**
	 * Cache for the object returned by userLoginDao(), which is a UserCheckDaoImpl. It is volatile
	 * so that a thread reading it outside the lock sees a fully constructed instance once another
	 * thread has published it.
	 */
	public volatile UserCheckDao configDao;

	/**
	 * Cache for the object returned by fenceSearchDao(), which is a UserFenceSearchDaoImpl.
	 */
	public volatile UserFenceSearchDao checkDao;

	/**
	 * Cache for the object returned by userSearchDao(), which is a UserLoginDaoImpl.
	 */
	public volatile UserLoginDao loginDao;

	/**
	 * Cache for the object returned by digitalKeyDao(), which is a UserSearchDaoImpl.
	 */
	public volatile UserSearchDao searchDao;

	/**
	 * Cache for the object returned by configDao(), which is a UserVehicleInfoDao_Impl.
	 */
	public volatile UserProfileDao vehicleInfoDao;

	/**
	 * Receives Room's configuration and returns the helper that will open the file. The inline
	 * delegate holds every schema step, and the configuration's factory decides which SQLite
	 * helper implementation wraps it.
	 */
	@Override
	public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
		// Schema version 1 goes to the delegate. The two strings after the delegate are the
		// identity and legacy hashes that RoomOpenHelper compares with room_master_table when an
		// existing file opens. If they differ while the version is unchanged, opening throws, so
		// the hash inserted in createAllTables must stay identical to the first one.
		final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
			// Runs on a fresh file, and after dropAllTables when the database is recreated
			// destructively. The unique indices carry no IF NOT EXISTS, so they depend on their
			// tables having just been made.
			@Override
			public void createAllTables(SupportSQLiteDatabase _db) {
				// user_login is keyed by userId alone, so a second row for the same userId
				// conflicts instead of adding a row. The other two columns may be null.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `user_login` (`userId` INTEGER NOT NULL, `moblieNo` TEXT, `password` TEXT, PRIMARY KEY(`userId`))");
				// One settings row per userId. Every flag and threshold column is INTEGER NOT
				// NULL, only the two address text columns accept null, and the four coordinate
				// columns are REAL NOT NULL.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `user_config` (`userId` INTEGER NOT NULL, `doorProtect` INTEGER NOT NULL, `whistleProtect` INTEGER NOT NULL, `lightProtect` INTEGER NOT NULL, `airProtect` INTEGER NOT NULL, `trackProtect` INTEGER NOT NULL, `vehicleStartNotice` INTEGER NOT NULL, `vehicleOffNotice` INTEGER NOT NULL, `vehicleFailureNotice` INTEGER NOT NULL, `vehicleDoorNotice` INTEGER NOT NULL, `vehicleLightNotice` INTEGER NOT NULL, `batteryRechargeNoticeValue` INTEGER NOT NULL, `batteryRechargeNotice` INTEGER NOT NULL, `batteryLowNoticeValue` INTEGER NOT NULL, `batteryLowNotice` INTEGER NOT NULL, `batteryFixedNoticeValue` INTEGER NOT NULL, `batteryFixedNotice` INTEGER NOT NULL, `addressHome` TEXT, `addressHomeLon` REAL NOT NULL, `addressHomeLat` REAL NOT NULL, `addressCompany` TEXT, `addressCompanyLon` REAL NOT NULL, `addressCompanyLat` REAL NOT NULL, PRIMARY KEY(`userId`))");
				// Composite key (userId, vin): a user holds one row per vin. vin must be non-null
				// because it is part of the key.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `user_check` (`userId` INTEGER NOT NULL, `vin` TEXT NOT NULL, `checkTime` TEXT, `checkJson` TEXT, PRIMARY KEY(`userId`, `vin`))");
				// AUTOINCREMENT gives each row an id that is never reused after deletes. Whether
				// an entry is a duplicate is decided by the unique index below, not by id.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `user_search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `title` TEXT, `cityName` TEXT, `adName` TEXT, `snippet` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `phone` TEXT)");
				// Unique over (userId, latitude, longitude). Two rows for userId 7 at 31.2, 121.4
				// collide even if title or phone differ, so the conflict strategy of the inserting
				// DAO decides whether the old entry survives.
				_db.execSQL("CREATE UNIQUE INDEX `index_user_search_userId_latitude_longitude` ON `user_search` (`userId`, `latitude`, `longitude`)");
				// Mirrors user_search but keeps a single address column in place of cityName,
				// adName, snippet and phone.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `user_fence_search` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `title` TEXT, `address` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL)");
				// Duplicates are found by exact REAL equality, so coordinates that differ only in
				// a late decimal place count as separate rows.
				_db.execSQL("CREATE UNIQUE INDEX `index_user_fence_search_userId_latitude_longitude` ON `user_fence_search` (`userId`, `latitude`, `longitude`)");
				// Per-vehicle snapshot keyed by (userId, vin). Most readings are TEXT, while
				// timestamp, soc, chargingStatus and the eight tire status codes are INTEGER NOT
				// NULL. motorLock is the one INTEGER column allowed to be null.
				_db.execSQL("CREATE TABLE IF NOT EXISTS `user_vehicleinfo` (`userId` INTEGER NOT NULL, `vin` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `enduranceMileage` TEXT, `inVehicleTemperature` TEXT, `soc` INTEGER NOT NULL, `totalMileage` TEXT, `vehicleStatus` TEXT, `chargingStatus` INTEGER NOT NULL, `leftFrontDoor` TEXT, `rightFrontDoor` TEXT, `leftRearDoor` TEXT, `rightRearDoor` TEXT, `tailDoor` TEXT, `cabin` TEXT, `fourDoorLock` TEXT, `airConditionerSwitch` TEXT, `highBeam` TEXT, `lowBeam` TEXT, `parkingLamp` TEXT, `leftFrontTirePressure` TEXT, `leftFrontTireTemperature` TEXT, `rightFrontTirePressure` TEXT, `rightFrontTireTemperature` TEXT, `leftRearTirePressure` TEXT, `leftRearTireTemperature` TEXT, `rightRearTirePressure` TEXT, `rightRearTireTemperature` TEXT, `tireWarningSet` TEXT, `vehicleRealtimeWarningSet` TEXT, `totalVoltage` TEXT, `totalCurrent` TEXT, `leftFrontTirePressureStatus` INTEGER NOT NULL, `leftFrontTireTemperatureStatus` INTEGER NOT NULL, `rightFrontTirePressureStatus` INTEGER NOT NULL, `rightFrontTireTemperatureStatus` INTEGER NOT NULL, `leftRearTirePressureStatus` INTEGER NOT NULL, `leftRearTireTemperatureStatus` INTEGER NOT NULL, `rightRearTirePressureStatus` INTEGER NOT NULL, `rightRearTireTemperatureStatus` INTEGER NOT NULL, `motorLock` INTEGER, `leftFrontWindowStroke` TEXT, `rightFrontWindowStroke` TEXT, `leftRearWindowStroke` TEXT, `rightRearWindowStroke` TEXT, PRIMARY KEY(`userId`, `vin`))");
				// Bookkeeping table that RoomOpenHelper reads on later opens to learn the stored
				// schema identity.
				_db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
				// The fixed row id combined with INSERT OR REPLACE keeps a single bookkeeping row,
				// which is overwritten rather than duplicated when tables are recreated.
				_db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5a73e6fd563c995a69dacb49253beb67')");
			}

			// Used for destructive recreation. It drops the six entity tables but leaves
			// room_master_table, whose row createAllTables then replaces. Indices vanish with
			// their tables, so no DROP INDEX is needed.
			@Override
			public void dropAllTables(SupportSQLiteDatabase _db) {
				_db.execSQL("DROP TABLE IF EXISTS `user_login`");
				_db.execSQL("DROP TABLE IF EXISTS `user_config`");
				_db.execSQL("DROP TABLE IF EXISTS `user_check`");
				_db.execSQL("DROP TABLE IF EXISTS `user_search`");
				_db.execSQL("DROP TABLE IF EXISTS `user_fence_search`");
				_db.execSQL("DROP TABLE IF EXISTS `user_vehicleinfo`");
			}

			// Fires when the file is first created, after createAllTables has run. It only
			// forwards the event to callbacks in list order.
			@Override
			public void onCreate(SupportSQLiteDatabase _db) {
				// The callback list may be null, in which case nothing is forwarded.
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onCreate(_db);
					}
				}
			}

			// Runs on every open, after any creation or migration work has finished.
			@Override
			public void onOpen(SupportSQLiteDatabase _db) {
				// The order matters: the handle is stored first, the invalidation tracker is
				// initialised on it next, and only then do callbacks run, so their work happens
				// with tracking already set up.
				mDatabase = _db;
				internalInitInvalidationTracker(_db);
				if (mCallbacks != null) {
					for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
						mCallbacks.get(_i).onOpen(_db);
					}
				}
			}

			@Override
			public void onPreMigrate(SupportSQLiteDatabase _db) {
			}

			// After migrations, DBUtil removes leftover FTS content-sync triggers. None of the six
			// tables declared here is an FTS table.
			@Override
			public void onPostMigrate(SupportSQLiteDatabase _db) {
				DBUtil.dropFtsSyncTriggers(_db);
			}

			// Compares each table's expected schema with the one found in the database.
			@Override
			public void validateMigration(SupportSQLiteDatabase _db) {
				// TableInfo.Column takes a name, an SQL type, a NOT NULL flag and a position in
				// the primary key, where 0 means not part of the key. Here userId sits at key
				// position 1.
				final HashMap<String, TableInfo.Column> _columnsUserLogin = new HashMap<String, TableInfo.Column>(3);
				_columnsUserLogin.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1));
				_columnsUserLogin.put("moblieNo", new TableInfo.Column("moblieNo", "TEXT", false, 0));
				_columnsUserLogin.put("password", new TableInfo.Column("password", "TEXT", false, 0));
				// Empty sets mean this table is expected to have no foreign keys and no indices.
				final HashSet<TableInfo.ForeignKey> _foreignKeysUserLogin = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesUserLogin = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoUserLogin = new TableInfo("user_login", _columnsUserLogin, _foreignKeysUserLogin, _indicesUserLogin);
				// Reads the table's actual columns, keys and indices from the open database so
				// they can be compared with the expectation built above.
				final TableInfo _existingUserLogin = TableInfo.read(_db, "user_login");
				// Any mismatch aborts the open with an exception that prints both layouts. That
				// includes a missing column, a changed type affinity, a flipped NOT NULL or a
				// different key position.
				if (!_infoUserLogin.equals(_existingUserLogin)) {
					throw new IllegalStateException("Migration didn't properly handle user_login(com.galrato.basemodule.data.db.entity.UserLoginEntity).\n"
							+ " Expected:\n" + _infoUserLogin + "\n"
							+ " Found:\n" + _existingUserLogin);
				}
				// Twenty-three columns are expected, matching the CREATE statement. The capacity
				// argument only sizes the map and does not enforce the count.
				final HashMap<String, TableInfo.Column> _columnsUserConfig = new HashMap<String, TableInfo.Column>(23);
				_columnsUserConfig.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1));
				_columnsUserConfig.put("doorProtect", new TableInfo.Column("doorProtect", "INTEGER", true, 0));
				_columnsUserConfig.put("whistleProtect", new TableInfo.Column("whistleProtect", "INTEGER", true, 0));
				_columnsUserConfig.put("lightProtect", new TableInfo.Column("lightProtect", "INTEGER", true, 0));
				_columnsUserConfig.put("airProtect", new TableInfo.Column("airProtect", "INTEGER", true, 0));
				_columnsUserConfig.put("trackProtect", new TableInfo.Column("trackProtect", "INTEGER", true, 0));
				_columnsUserConfig.put("vehicleStartNotice", new TableInfo.Column("vehicleStartNotice", "INTEGER", true, 0));
				_columnsUserConfig.put("vehicleOffNotice", new TableInfo.Column("vehicleOffNotice", "INTEGER", true, 0));
				_columnsUserConfig.put("vehicleFailureNotice", new TableInfo.Column("vehicleFailureNotice", "INTEGER", true, 0));
				_columnsUserConfig.put("vehicleDoorNotice", new TableInfo.Column("vehicleDoorNotice", "INTEGER", true, 0));
				_columnsUserConfig.put("vehicleLightNotice", new TableInfo.Column("vehicleLightNotice", "INTEGER", true, 0));
				_columnsUserConfig.put("batteryRechargeNoticeValue", new TableInfo.Column("batteryRechargeNoticeValue", "INTEGER", true, 0));
				_columnsUserConfig.put("batteryRechargeNotice", new TableInfo.Column("batteryRechargeNotice", "INTEGER", true, 0));
				_columnsUserConfig.put("batteryLowNoticeValue", new TableInfo.Column("batteryLowNoticeValue", "INTEGER", true, 0));
				_columnsUserConfig.put("batteryLowNotice", new TableInfo.Column("batteryLowNotice", "INTEGER", true, 0));
				_columnsUserConfig.put("batteryFixedNoticeValue", new TableInfo.Column("batteryFixedNoticeValue", "INTEGER", true, 0));
				_columnsUserConfig.put("batteryFixedNotice", new TableInfo.Column("batteryFixedNotice", "INTEGER", true, 0));
				_columnsUserConfig.put("addressHome", new TableInfo.Column("addressHome", "TEXT", false, 0));
				_columnsUserConfig.put("addressHomeLon", new TableInfo.Column("addressHomeLon", "REAL", true, 0));
				_columnsUserConfig.put("addressHomeLat", new TableInfo.Column("addressHomeLat", "REAL", true, 0));
				_columnsUserConfig.put("addressCompany", new TableInfo.Column("addressCompany", "TEXT", false, 0));
				_columnsUserConfig.put("addressCompanyLon", new TableInfo.Column("addressCompanyLon", "REAL", true, 0));
				_columnsUserConfig.put("addressCompanyLat", new TableInfo.Column("addressCompanyLat", "REAL", true, 0));
				final HashSet<TableInfo.ForeignKey> _foreignKeysUserConfig = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesUserConfig = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoUserConfig = new TableInfo("user_config", _columnsUserConfig, _foreignKeysUserConfig, _indicesUserConfig);
				final TableInfo _existingUserConfig = TableInfo.read(_db, "user_config");
				if (!_infoUserConfig.equals(_existingUserConfig)) {
					throw new IllegalStateException("Migration didn't properly handle user_config(com.galrato.basemodule.data.db.entity.UserConfigEntity).\n"
							+ " Expected:\n" + _infoUserConfig + "\n"
							+ " Found:\n" + _existingUserConfig);
				}
				// Composite key again, with userId at position 1 and vin at position 2. Listing
				// them in the other order in the PRIMARY KEY clause would fail validation even
				// with identical columns.
				final HashMap<String, TableInfo.Column> _columnsUserCheck = new HashMap<String, TableInfo.Column>(4);
				_columnsUserCheck.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1));
				_columnsUserCheck.put("vin", new TableInfo.Column("vin", "TEXT", true, 2));
				_columnsUserCheck.put("checkTime", new TableInfo.Column("checkTime", "TEXT", false, 0));
				_columnsUserCheck.put("checkJson", new TableInfo.Column("checkJson", "TEXT", false, 0));
				final HashSet<TableInfo.ForeignKey> _foreignKeysUserCheck = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesUserCheck = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoUserCheck = new TableInfo("user_check", _columnsUserCheck, _foreignKeysUserCheck, _indicesUserCheck);
				final TableInfo _existingUserCheck = TableInfo.read(_db, "user_check");
				if (!_infoUserCheck.equals(_existingUserCheck)) {
					throw new IllegalStateException("Migration didn't properly handle user_check(com.galrato.basemodule.data.db.entity.UserCheckEntity).\n"
							+ " Expected:\n" + _infoUserCheck + "\n"
							+ " Found:\n" + _existingUserCheck);
				}
				final HashMap<String, TableInfo.Column> _columnsUserSearch = new HashMap<String, TableInfo.Column>(9);
				// Here id is the only key column. userId is a plain NOT NULL column whose
				// uniqueness, together with the coordinates, comes from the index.
				_columnsUserSearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
				_columnsUserSearch.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
				_columnsUserSearch.put("title", new TableInfo.Column("title", "TEXT", false, 0));
				_columnsUserSearch.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0));
				_columnsUserSearch.put("adName", new TableInfo.Column("adName", "TEXT", false, 0));
				_columnsUserSearch.put("snippet", new TableInfo.Column("snippet", "TEXT", false, 0));
				_columnsUserSearch.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
				_columnsUserSearch.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
				_columnsUserSearch.put("phone", new TableInfo.Column("phone", "TEXT", false, 0));
				final HashSet<TableInfo.ForeignKey> _foreignKeysUserSearch = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesUserSearch = new HashSet<TableInfo.Index>(1);
				// The expected index records its name, its unique flag and its ordered columns.
				// Renaming it, making it non-unique or reordering (userId, latitude, longitude)
				// fails validation.
				_indicesUserSearch.add(new TableInfo.Index("index_user_search_userId_latitude_longitude", true, Arrays.asList("userId","latitude","longitude")));
				final TableInfo _infoUserSearch = new TableInfo("user_search", _columnsUserSearch, _foreignKeysUserSearch, _indicesUserSearch);
				final TableInfo _existingUserSearch = TableInfo.read(_db, "user_search");
				if (!_infoUserSearch.equals(_existingUserSearch)) {
					throw new IllegalStateException("Migration didn't properly handle user_search(com.galrato.basemodule.data.db.entity.UserSearchEntity).\n"
							+ " Expected:\n" + _infoUserSearch + "\n"
							+ " Found:\n" + _existingUserSearch);
				}
				final HashMap<String, TableInfo.Column> _columnsUserFenceSearch = new HashMap<String, TableInfo.Column>(6);
				_columnsUserFenceSearch.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
				_columnsUserFenceSearch.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
				_columnsUserFenceSearch.put("title", new TableInfo.Column("title", "TEXT", false, 0));
				_columnsUserFenceSearch.put("address", new TableInfo.Column("address", "TEXT", false, 0));
				_columnsUserFenceSearch.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0));
				_columnsUserFenceSearch.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0));
				final HashSet<TableInfo.ForeignKey> _foreignKeysUserFenceSearch = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesUserFenceSearch = new HashSet<TableInfo.Index>(1);
				// Same check as for user_search, applied to the fence table's own index name.
				_indicesUserFenceSearch.add(new TableInfo.Index("index_user_fence_search_userId_latitude_longitude", true, Arrays.asList("userId","latitude","longitude")));
				final TableInfo _infoUserFenceSearch = new TableInfo("user_fence_search", _columnsUserFenceSearch, _foreignKeysUserFenceSearch, _indicesUserFenceSearch);
				final TableInfo _existingUserFenceSearch = TableInfo.read(_db, "user_fence_search");
				if (!_infoUserFenceSearch.equals(_existingUserFenceSearch)) {
					throw new IllegalStateException("Migration didn't properly handle user_fence_search(com.galrato.basemodule.data.db.entity.UserFenceSearchEntity).\n"
							+ " Expected:\n" + _infoUserFenceSearch + "\n"
							+ " Found:\n" + _existingUserFenceSearch);
				}
				// Forty-five columns, two of which form the key: userId at position 1 and vin at
				// position 2.
				final HashMap<String, TableInfo.Column> _columnsUserVehicleinfo = new HashMap<String, TableInfo.Column>(45);
				_columnsUserVehicleinfo.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1));
				_columnsUserVehicleinfo.put("vin", new TableInfo.Column("vin", "TEXT", true, 2));
				_columnsUserVehicleinfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
				_columnsUserVehicleinfo.put("enduranceMileage", new TableInfo.Column("enduranceMileage", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("inVehicleTemperature", new TableInfo.Column("inVehicleTemperature", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("soc", new TableInfo.Column("soc", "INTEGER", true, 0));
				_columnsUserVehicleinfo.put("totalMileage", new TableInfo.Column("totalMileage", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("vehicleStatus", new TableInfo.Column("vehicleStatus", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("chargingStatus", new TableInfo.Column("chargingStatus", "INTEGER", true, 0));
				_columnsUserVehicleinfo.put("leftFrontDoor", new TableInfo.Column("leftFrontDoor", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("rightFrontDoor", new TableInfo.Column("rightFrontDoor", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("leftRearDoor", new TableInfo.Column("leftRearDoor", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("rightRearDoor", new TableInfo.Column("rightRearDoor", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("tailDoor", new TableInfo.Column("tailDoor", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("cabin", new TableInfo.Column("cabin", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("fourDoorLock", new TableInfo.Column("fourDoorLock", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("airConditionerSwitch", new TableInfo.Column("airConditionerSwitch", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("highBeam", new TableInfo.Column("highBeam", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("lowBeam", new TableInfo.Column("lowBeam", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("parkingLamp", new TableInfo.Column("parkingLamp", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("leftFrontTirePressure", new TableInfo.Column("leftFrontTirePressure", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("leftFrontTireTemperature", new TableInfo.Column("leftFrontTireTemperature", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("rightFrontTirePressure", new TableInfo.Column("rightFrontTirePressure", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("rightFrontTireTemperature", new TableInfo.Column("rightFrontTireTemperature", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("leftRearTirePressure", new TableInfo.Column("leftRearTirePressure", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("leftRearTireTemperature", new TableInfo.Column("leftRearTireTemperature", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("rightRearTirePressure", new TableInfo.Column("rightRearTirePressure", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("rightRearTireTemperature", new TableInfo.Column("rightRearTireTemperature", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("tireWarningSet", new TableInfo.Column("tireWarningSet", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("vehicleRealtimeWarningSet", new TableInfo.Column("vehicleRealtimeWarningSet", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("totalVoltage", new TableInfo.Column("totalVoltage", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("totalCurrent", new TableInfo.Column("totalCurrent", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("leftFrontTirePressureStatus", new TableInfo.Column("leftFrontTirePressureStatus", "INTEGER", true, 0));
				_columnsUserVehicleinfo.put("leftFrontTireTemperatureStatus", new TableInfo.Column("leftFrontTireTemperatureStatus", "INTEGER", true, 0));
				_columnsUserVehicleinfo.put("rightFrontTirePressureStatus", new TableInfo.Column("rightFrontTirePressureStatus", "INTEGER", true, 0));
				_columnsUserVehicleinfo.put("rightFrontTireTemperatureStatus", new TableInfo.Column("rightFrontTireTemperatureStatus", "INTEGER", true, 0));
				_columnsUserVehicleinfo.put("leftRearTirePressureStatus", new TableInfo.Column("leftRearTirePressureStatus", "INTEGER", true, 0));
				_columnsUserVehicleinfo.put("leftRearTireTemperatureStatus", new TableInfo.Column("leftRearTireTemperatureStatus", "INTEGER", true, 0));
				_columnsUserVehicleinfo.put("rightRearTirePressureStatus", new TableInfo.Column("rightRearTirePressureStatus", "INTEGER", true, 0));
				_columnsUserVehicleinfo.put("rightRearTireTemperatureStatus", new TableInfo.Column("rightRearTireTemperatureStatus", "INTEGER", true, 0));
				// motorLock is the one INTEGER column expected to be nullable. Adding NOT NULL to
				// it in the table without changing this flag would fail validation.
				_columnsUserVehicleinfo.put("motorLock", new TableInfo.Column("motorLock", "INTEGER", false, 0));
				_columnsUserVehicleinfo.put("leftFrontWindowStroke", new TableInfo.Column("leftFrontWindowStroke", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("rightFrontWindowStroke", new TableInfo.Column("rightFrontWindowStroke", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("leftRearWindowStroke", new TableInfo.Column("leftRearWindowStroke", "TEXT", false, 0));
				_columnsUserVehicleinfo.put("rightRearWindowStroke", new TableInfo.Column("rightRearWindowStroke", "TEXT", false, 0));
				final HashSet<TableInfo.ForeignKey> _foreignKeysUserVehicleinfo = new HashSet<TableInfo.ForeignKey>(0);
				final HashSet<TableInfo.Index> _indicesUserVehicleinfo = new HashSet<TableInfo.Index>(0);
				final TableInfo _infoUserVehicleinfo = new TableInfo("user_vehicleinfo", _columnsUserVehicleinfo, _foreignKeysUserVehicleinfo, _indicesUserVehicleinfo);
				final TableInfo _existingUserVehicleinfo = TableInfo.read(_db, "user_vehicleinfo");
				if (!_infoUserVehicleinfo.equals(_existingUserVehicleinfo)) {
					throw new IllegalStateException("Migration didn't properly handle user_vehicleinfo(com.galrato.basemodule.data.db.entity.UserVehicleInfoEntity).\n"
							+ " Expected:\n" + _infoUserVehicleinfo + "\n"
							+ " Found:\n" + _existingUserVehicleinfo);
				}
			}
		}, "5a73e6fd563c995a69dacb49253beb67", "0ba26c05480a772876d5e6f59713d3a1");
		// Builds the framework-level configuration from the context, the file name taken from
		// Room's configuration, and the RoomOpenHelper as the callback for create, upgrade and
		// open events.
		final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
		_sqliteConfigBuilder.name(configuration.name);
		_sqliteConfigBuilder.callback(_openCallback);
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
		// The configured factory picks the concrete helper. The file is not opened here; that
		// happens on the first request for a readable or writable database.
		final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
		return _helper;
	}

	/**
	 * Deletes every row from all six tables in one transaction, then checkpoints and compacts the
	 * file.
	 */
	@Override
	public void clearAllTables() {
		// Throws when called on the main thread unless main-thread queries were allowed, because
		// the deletes and VACUUM block.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			// No foreign keys link these tables, so delete order does not matter. The
			// AUTOINCREMENT counters of user_search and user_fence_search are not reset, so new
			// ids continue after the old maximum.
			_db.execSQL("DELETE FROM `user_login`");
			_db.execSQL("DELETE FROM `user_config`");
			_db.execSQL("DELETE FROM `user_check`");
			_db.execSQL("DELETE FROM `user_search`");
			_db.execSQL("DELETE FROM `user_fence_search`");
			_db.execSQL("DELETE FROM `user_vehicleinfo`");
			// Without this mark, endTransaction rolls the deletes back and every table keeps its
			// rows.
			super.setTransactionSuccessful();
		} finally {
			// Sits in finally so the transaction this call opened is ended even if a delete
			// throws.
			super.endTransaction();
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			// VACUUM cannot run inside a transaction. If this call was nested in an outer
			// transaction that is still open after endTransaction, compaction is skipped.
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}

	/**
	 * Lists the six tables whose writes notify observers. Both maps are empty because no FTS
	 * shadow tables or views are declared.
	 */
	@Override
	public InvalidationTracker createInvalidationTracker() {
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user_login","user_config","user_check","user_search","user_fence_search","user_vehicleinfo");
	}

	/**
	 * Double-checked lazy creation. The unlocked read serves the cached instance on the fast path,
	 * and the second null check inside the lock stops two racing threads from each building one.
	 * The instance is a UserCheckDaoImpl kept in configDao.
	 */
	@Override
	public UserCheckDao userLoginDao() {
		if (configDao != null) {
			return configDao;
		} else {
			// All five getters lock on this database instance, so one DAO's first creation briefly
			// blocks the others'.
			synchronized(this) {
				if(configDao == null) {
					configDao = new UserCheckDaoImpl(this);
				}
				return configDao;
			}
		}
	}

	/**
	 * Same lazy pattern: builds a UserFenceSearchDaoImpl once and keeps it in checkDao.
	 */
	@Override
	public UserFenceSearchDao fenceSearchDao() {
		if (checkDao != null) {
			return checkDao;
		} else {
			synchronized(this) {
				if(checkDao == null) {
					checkDao = new UserFenceSearchDaoImpl(this);
				}
				return checkDao;
			}
		}
	}

	/**
	 * Same lazy pattern: builds a UserLoginDaoImpl once and keeps it in loginDao.
	 */
	@Override
	public UserLoginDao userSearchDao() {
		if (loginDao != null) {
			return loginDao;
		} else {
			synchronized(this) {
				if(loginDao == null) {
					loginDao = new UserLoginDaoImpl(this);
				}
				return loginDao;
			}
		}
	}

	/**
	 * Same lazy pattern: builds a UserSearchDaoImpl once and keeps it in searchDao.
	 */
	@Override
	public UserSearchDao digitalKeyDao() {
		if (searchDao != null) {
			return searchDao;
		} else {
			synchronized(this) {
				if(searchDao == null) {
					searchDao = new UserSearchDaoImpl(this);
				}
				return searchDao;
			}
		}
	}

	/**
	 * Same lazy pattern: builds a UserVehicleInfoDao_Impl once, returned as a UserProfileDao and
	 * kept in vehicleInfoDao.
	 */
	@Override
	public UserProfileDao configDao() {
		if (vehicleInfoDao != null) {
			return vehicleInfoDao;
		} else {
			synchronized(this) {
				if(vehicleInfoDao == null) {
					vehicleInfoDao = new UserVehicleInfoDao_Impl(this);
				}
				return vehicleInfoDao;
			}
		}
	}
}
