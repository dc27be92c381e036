/*
 * Saves VehicleStatus objects into the user_vehicleinfo table of a Room database and reads one
 * back by userId and vin, with each operation wrapped in an RxJava Completable or Single so the
 * database work runs only on subscription. The constructor builds an insertion adapter whose bind
 * method copies 45 getter values into the 45 placeholders of an INSERT OR REPLACE statement.
 * getUserProfile reads those same 45 columns by name and passes them to the matching setters. The
 * write and read paths share one field-to-column mapping, so a column moved on one side has to
 * move on the other. The two set-valued fields pass through SetJson in both directions.
 */
package app.user.repository.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.vehicle.model.SetJson;
import app.vehicle.model.VehicleStatus;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

/**
 * Implements UserProfileDao over a single RoomDatabase; the insertion adapter and each query
 * statement are bound to that database.
 */
public final class UserVehicleInfoDao_Impl implements UserProfileDao {

    /**
     * Shared by the insert transaction and the read query; both run against this instance when
     * their Rx wrappers are subscribed.
     */
    public final RoomDatabase database;

    /**
     * Holds the INSERT OR REPLACE statement from createQuery, filled in by bind for every
     * VehicleStatus passed to insertUserProfile.
     */
    public final EntityInsertionAdapter<VehicleStatus> insertionAdapter;

    /**
     * Only builds the statement objects; no SQL runs here.
     */
    public UserVehicleInfoDao_Impl(final RoomDatabase database) {
        this.database = database;
        // bind and createQuery must agree: position n in bind fills the n-th column named in the
        // INSERT column list.
        this.insertionAdapter = new EntityInsertionAdapter<VehicleStatus>(database) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final VehicleStatus value) {
                // Positions are 1-based. Position 1 is the userId column, filled from getCode.
                // Primitive getters are bound directly with bindLong and need no null check.
                statement.bindLong(1, value.getCode());
                // Android's bindString does not accept null, so every nullable string goes through
                // bindNull and is stored as SQL NULL.
                if (value.getPhone() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getPhone());
                }

                // timestamp is stored as a long and read back with getLong, so its full range
                // survives a round trip.
                statement.bindLong(3, value.getTimestamp());
                if (value.getLabel() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getLabel());
                }
                if (value.getNickname() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getNickname());
                }

                // getIndex fills the soc column, which the read path copies back through setIndex.
                statement.bindLong(6, value.getIndex());
                if (value.getBrand() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getBrand());
                }
                if (value.getPlate() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getPlate());
                }

                // getType fills chargingStatus; int values widen to long when bound.
                statement.bindLong(9, value.getType());
                if (value.getRegion() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getRegion());
                }
                if (value.getSessionKey() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getSessionKey());
                }
                if (value.getGroup() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getGroup());
                }
                if (value.getRemark() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getRemark());
                }
                if (value.getUserName() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getUserName());
                }
                if (value.getAvatar() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getAvatar());
                }
                if (value.getEmail() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getEmail());
                }
                if (value.getSign() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getSign());
                }
                if (value.getNote() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getNote());
                }
                if (value.getStartTime() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getStartTime());
                }
                if (value.getEndTime() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value.getEndTime());
                }
                if (value.getUrl() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value.getUrl());
                }
                if (value.getExtra() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getExtra());
                }
                if (value.getZone() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, value.getZone());
                }
                if (value.getArea() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getArea());
                }
                if (value.getDesc() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getDesc());
                }
                if (value.getSerial() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindString(26, value.getSerial());
                }
                if (value.getName() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindString(27, value.getName());
                }
                if (value.getAddress() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, value.getAddress());
                }
                // Collection fields are stored as JSON text. If SetJson.formatSet returns null, the
                // column stores NULL rather than a string.
                String tmp = SetJson.formatSet(value.getTags());
                if (tmp == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, tmp);
                }
                // Uses the same JSON conversion as position 29, and the read path decodes it with
                // SetJson.parseSet.
                String tmp_1 = SetJson.formatSet(value.getIds());
                if (tmp_1 == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, tmp_1);
                }
                if (value.getModel() == null) {
                    statement.bindNull(31);
                } else {
                    statement.bindString(31, value.getModel());
                }
                if (value.getColor() == null) {
                    statement.bindNull(32);
                } else {
                    statement.bindString(32, value.getColor());
                }

                // Positions 33 to 40 come from primitive getters and are always bound as numbers,
                // never NULL. For example, getCount goes into leftFrontTirePressureStatus, and
                // getBatteryLevel at position 39 goes into rightRearTirePressureStatus.
                statement.bindLong(33, value.getCount());
                statement.bindLong(34, value.getPageSize());
                statement.bindLong(35, value.getLevel());
                statement.bindLong(36, value.getStatus());
                statement.bindLong(37, value.getSpeed());
                statement.bindLong(38, value.getMileage());
                statement.bindLong(39, value.getBatteryLevel());
                statement.bindLong(40, value.getMode());
                // getVersion can return null, so position 41 (motorLock) stores NULL in that case.
                // The read path checks for NULL explicitly to restore the null instead of 0.
                if (value.getVersion() == null) {
                    statement.bindNull(41);
                } else {
                    statement.bindLong(41, value.getVersion());
                }
                // Positions 42 to 45 fill the four window-stroke columns from token, deviceId,
                // keyName and imei, with NULL for each null value.
                if (value.getToken() == null) {
                    statement.bindNull(42);
                } else {
                    statement.bindString(42, value.getToken());
                }
                if (value.getDeviceId() == null) {
                    statement.bindNull(43);
                } else {
                    statement.bindString(43, value.getDeviceId());
                }
                if (value.getKeyName() == null) {
                    statement.bindNull(44);
                } else {
                    statement.bindString(44, value.getKeyName());
                }
                if (value.getImei() == null) {
                    statement.bindNull(45);
                } else {
                    statement.bindString(45, value.getImei());
                }

            }

            // Lists 45 columns and 45 placeholders, which must match the positions used in bind.
            // OR REPLACE makes SQLite delete any existing row that conflicts on a unique or
            // primary key and insert the new one, so saving the same key twice leaves one row
            // holding the latest values.
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `user_vehicleinfo`(`userId`,`vin`,`timestamp`,`enduranceMileage`,`inVehicleTemperature`,`soc`,`totalMileage`,`vehicleStatus`,`chargingStatus`,`leftFrontDoor`,`rightFrontDoor`,`leftRearDoor`,`rightRearDoor`,`tailDoor`,`cabin`,`fourDoorLock`,`airConditionerSwitch`,`highBeam`,`lowBeam`,`parkingLamp`,`leftFrontTirePressure`,`leftFrontTireTemperature`,`rightFrontTirePressure`,`rightFrontTireTemperature`,`leftRearTirePressure`,`leftRearTireTemperature`,`rightRearTirePressure`,`rightRearTireTemperature`,`tireWarningSet`,`vehicleRealtimeWarningSet`,`totalVoltage`,`totalCurrent`,`leftFrontTirePressureStatus`,`leftFrontTireTemperatureStatus`,`rightFrontTirePressureStatus`,`rightFrontTireTemperatureStatus`,`leftRearTirePressureStatus`,`leftRearTireTemperatureStatus`,`rightRearTirePressureStatus`,`rightRearTireTemperatureStatus`,`motorLock`,`leftFrontWindowStroke`,`rightFrontWindowStroke`,`leftRearWindowStroke`,`rightRearWindowStroke`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // The delete statement is created but not kept
        new SharedSQLiteStatement(database) {
            // Matches rows on both userId and vin, the same two keys getUserProfile filters on.
            @Override
            public String createQuery() {
                return "DELETE FROM user_vehicleinfo WHERE userId = ? AND vin = ?";
            }
        };
    }

    /**
     * Returns a deferred Completable: each subscription runs one insert inside its own
     * transaction, and nothing is written before that.
     */
    @Override
    public Completable insertUserProfile(final VehicleStatus profile) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // Opening the transaction before the insert lets a failure inside insert roll back
                // instead of leaving a partial write.
                database.beginTransaction();
                try {
                    // Binds the profile through bind and executes the INSERT OR REPLACE once.
                    insertionAdapter.insert(profile);
                    // Marks the transaction for commit. If insert throws, this line is skipped,
                    // endTransaction rolls back, and the Completable emits the exception.
                    database.setTransactionSuccessful();
                    // Callable<Void> needs a return value; null is the only Void value, and
                    // Completable ignores it.
                    return null;
                } finally {
                    // Always runs, so the transaction is committed or rolled back on both the
                    // normal and the exception path.
                    database.endTransaction();
                }
            }
        });
    }

    /**
     * The arguments are bound immediately, when this method is called; the query itself runs on
     * each subscription. The Single emits the first matching row, or fails with
     * EmptyResultSetException when no row matches.
     */
    @Override
    public Single<VehicleStatus> getUserProfile(final String userId, final String vin) {
        // Takes a query object sized for two arguments from Room's statement pool; it is returned
        // to the pool by release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_vehicleinfo WHERE userId = ? AND vin = ?", 2);
        // A null userId binds NULL. In SQL, "userId = NULL" never matches, so a null argument
        // always leads to an empty result and an EmptyResultSetException.
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        // Same NULL handling as userId: a null vin also yields no row.
        if (vin == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, vin);
        }
        return Single.fromCallable(new Callable<VehicleStatus>() {
            // Returns the pooled statement only when this Callable is garbage collected. Until
            // then, every subscription to the same Single reuses the arguments bound above.
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override
            public VehicleStatus call() throws Exception {
                // Runs the SELECT on the thread that subscribes, through the database field shared
                // with the insert path.
                final Cursor _cursor = DBUtil.query(database, _statement, false);
                try {
                    // Column positions are looked up by name, so the column order of SELECT * does
                    // not matter. A missing column throws instead of reading the wrong field.
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
                    final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
                    final int _cursorIndexOfEnduranceMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "enduranceMileage");
                    final int _cursorIndexOfInVehicleTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "inVehicleTemperature");
                    final int _cursorIndexOfSoc = CursorUtil.getColumnIndexOrThrow(_cursor, "soc");
                    final int _cursorIndexOfTotalMileage = CursorUtil.getColumnIndexOrThrow(_cursor, "totalMileage");
                    final int _cursorIndexOfVehicleStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleStatus");
                    final int _cursorIndexOfChargingStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "chargingStatus");
                    final int _cursorIndexOfLeftFrontDoor = CursorUtil.getColumnIndexOrThrow(_cursor, "leftFrontDoor");
                    final int _cursorIndexOfRightFrontDoor = CursorUtil.getColumnIndexOrThrow(_cursor, "rightFrontDoor");
                    final int _cursorIndexOfLeftRearDoor = CursorUtil.getColumnIndexOrThrow(_cursor, "leftRearDoor");
                    final int _cursorIndexOfRightRearDoor = CursorUtil.getColumnIndexOrThrow(_cursor, "rightRearDoor");
                    final int _cursorIndexOfTailDoor = CursorUtil.getColumnIndexOrThrow(_cursor, "tailDoor");
                    final int _cursorIndexOfCabin = CursorUtil.getColumnIndexOrThrow(_cursor, "cabin");
                    final int _cursorIndexOfFourDoorLock = CursorUtil.getColumnIndexOrThrow(_cursor, "fourDoorLock");
                    final int _cursorIndexOfAirConditionerSwitch = CursorUtil.getColumnIndexOrThrow(_cursor, "airConditionerSwitch");
                    final int _cursorIndexOfHighBeam = CursorUtil.getColumnIndexOrThrow(_cursor, "highBeam");
                    final int _cursorIndexOfLowBeam = CursorUtil.getColumnIndexOrThrow(_cursor, "lowBeam");
                    final int _cursorIndexOfParkingLamp = CursorUtil.getColumnIndexOrThrow(_cursor, "parkingLamp");
                    final int _cursorIndexOfLeftFrontTirePressure = CursorUtil.getColumnIndexOrThrow(_cursor, "leftFrontTirePressure");
                    final int _cursorIndexOfLeftFrontTireTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "leftFrontTireTemperature");
                    final int _cursorIndexOfRightFrontTirePressure = CursorUtil.getColumnIndexOrThrow(_cursor, "rightFrontTirePressure");
                    final int _cursorIndexOfRightFrontTireTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "rightFrontTireTemperature");
                    final int _cursorIndexOfLeftRearTirePressure = CursorUtil.getColumnIndexOrThrow(_cursor, "leftRearTirePressure");
                    final int _cursorIndexOfLeftRearTireTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "leftRearTireTemperature");
                    final int _cursorIndexOfRightRearTirePressure = CursorUtil.getColumnIndexOrThrow(_cursor, "rightRearTirePressure");
                    final int _cursorIndexOfRightRearTireTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "rightRearTireTemperature");
                    final int _cursorIndexOfTireWarningSet = CursorUtil.getColumnIndexOrThrow(_cursor, "tireWarningSet");
                    final int _cursorIndexOfVehicleRealtimeWarningSet = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleRealtimeWarningSet");
                    final int _cursorIndexOfTotalVoltage = CursorUtil.getColumnIndexOrThrow(_cursor, "totalVoltage");
                    final int _cursorIndexOfTotalCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCurrent");
                    final int _cursorIndexOfLeftFrontTirePressureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "leftFrontTirePressureStatus");
                    final int _cursorIndexOfLeftFrontTireTemperatureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "leftFrontTireTemperatureStatus");
                    final int _cursorIndexOfRightFrontTirePressureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rightFrontTirePressureStatus");
                    final int _cursorIndexOfRightFrontTireTemperatureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rightFrontTireTemperatureStatus");
                    final int _cursorIndexOfLeftRearTirePressureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "leftRearTirePressureStatus");
                    final int _cursorIndexOfLeftRearTireTemperatureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "leftRearTireTemperatureStatus");
                    final int _cursorIndexOfRightRearTirePressureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rightRearTirePressureStatus");
                    final int _cursorIndexOfRightRearTireTemperatureStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "rightRearTireTemperatureStatus");
                    final int _cursorIndexOfMotorLock = CursorUtil.getColumnIndexOrThrow(_cursor, "motorLock");
                    final int _cursorIndexOfLeftFrontWindowStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "leftFrontWindowStroke");
                    final int _cursorIndexOfRightFrontWindowStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "rightFrontWindowStroke");
                    final int _cursorIndexOfLeftRearWindowStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "leftRearWindowStroke");
                    final int _cursorIndexOfRightRearWindowStroke = CursorUtil.getColumnIndexOrThrow(_cursor, "rightRearWindowStroke");
                    // Declared final and assigned on both branches, so later code can rely on it
                    // being definitely set.
                    final VehicleStatus _result;
                    // Only the first row is used; if several rows share the same userId and vin,
                    // the others are ignored.
                    if(_cursor.moveToFirst()) {
                        _result = new VehicleStatus();
                        // userId is read as an int for setCode, matching the bindLong used for
                        // getCode at position 1.
                        _result.setCode(_cursor.getInt(_cursorIndexOfUserId));
                        // getString returns null for a NULL column, so nullable strings stored
                        // with bindNull come back as null without an explicit check.
                        _result.setPhone(_cursor.getString(_cursorIndexOfVin));
                        _result.setTimestamp(_cursor.getLong(_cursorIndexOfTimestamp));
                        _result.setLabel(_cursor.getString(_cursorIndexOfEnduranceMileage));
                        _result.setNickname(_cursor.getString(_cursorIndexOfInVehicleTemperature));
                        _result.setIndex(_cursor.getInt(_cursorIndexOfSoc));
                        _result.setBrand(_cursor.getString(_cursorIndexOfTotalMileage));
                        _result.setPlate(_cursor.getString(_cursorIndexOfVehicleStatus));
                        _result.setType(_cursor.getInt(_cursorIndexOfChargingStatus));
                        _result.setRegion(_cursor.getString(_cursorIndexOfLeftFrontDoor));
                        _result.setSessionKey(_cursor.getString(_cursorIndexOfRightFrontDoor));
                        _result.setGroup(_cursor.getString(_cursorIndexOfLeftRearDoor));
                        _result.setRemark(_cursor.getString(_cursorIndexOfRightRearDoor));
                        _result.setUserName(_cursor.getString(_cursorIndexOfTailDoor));
                        _result.setAvatar(_cursor.getString(_cursorIndexOfCabin));
                        _result.setEmail(_cursor.getString(_cursorIndexOfFourDoorLock));
                        _result.setSign(_cursor.getString(_cursorIndexOfAirConditionerSwitch));
                        _result.setNote(_cursor.getString(_cursorIndexOfHighBeam));
                        _result.setStartTime(_cursor.getString(_cursorIndexOfLowBeam));
                        _result.setEndTime(_cursor.getString(_cursorIndexOfParkingLamp));
                        _result.setUrl(_cursor.getString(_cursorIndexOfLeftFrontTirePressure));
                        _result.setExtra(_cursor.getString(_cursorIndexOfLeftFrontTireTemperature));
                        _result.setZone(_cursor.getString(_cursorIndexOfRightFrontTirePressure));
                        _result.setArea(_cursor.getString(_cursorIndexOfRightFrontTireTemperature));
                        _result.setDesc(_cursor.getString(_cursorIndexOfLeftRearTirePressure));
                        _result.setSerial(_cursor.getString(_cursorIndexOfLeftRearTireTemperature));
                        _result.setName(_cursor.getString(_cursorIndexOfRightRearTirePressure));
                        _result.setAddress(_cursor.getString(_cursorIndexOfRightRearTireTemperature));
                        // Decodes the JSON text that the insert stored at positions 29 and 30. A
                        // NULL column yields a null string here, which is passed to
                        // SetJson.parseSet as is.
                        _result.setTags(SetJson.parseSet(_cursor.getString(_cursorIndexOfTireWarningSet)));
                        _result.setIds(SetJson.parseSet(_cursor.getString(_cursorIndexOfVehicleRealtimeWarningSet)));
                        _result.setModel(_cursor.getString(_cursorIndexOfTotalVoltage));
                        _result.setColor(_cursor.getString(_cursorIndexOfTotalCurrent));
                        // These eight int columns were written from primitives and are read with
                        // getInt; a NULL stored by another writer would come back as 0.
                        _result.setCount(_cursor.getInt(_cursorIndexOfLeftFrontTirePressureStatus));
                        _result.setPageSize(_cursor.getInt(_cursorIndexOfLeftFrontTireTemperatureStatus));
                        _result.setLevel(_cursor.getInt(_cursorIndexOfRightFrontTirePressureStatus));
                        _result.setStatus(_cursor.getInt(_cursorIndexOfRightFrontTireTemperatureStatus));
                        _result.setSpeed(_cursor.getInt(_cursorIndexOfLeftRearTirePressureStatus));
                        _result.setMileage(_cursor.getInt(_cursorIndexOfLeftRearTireTemperatureStatus));
                        // Reads the rightRearTirePressureStatus column, which bind filled from
                        // getBatteryLevel at position 39, and passes it to setBattery.
                        _result.setBattery(_cursor.getInt(_cursorIndexOfRightRearTirePressureStatus));
                        _result.setMode(_cursor.getInt(_cursorIndexOfRightRearTireTemperatureStatus));
                        final Integer _tmpVersion;
                        // getInt returns 0 for a NULL column, so without this check a stored null
                        // would come back as 0. For example, a null version written as NULL
                        // returns null, while a stored 0 returns 0.
                        if (_cursor.isNull(_cursorIndexOfMotorLock)) {
                            _tmpVersion = null;
                        } else {
                            _tmpVersion = _cursor.getInt(_cursorIndexOfMotorLock);
                        }
                        _result.setVersion(_tmpVersion);
                        // The last four string columns mirror positions 42 to 45 of the insert.
                        _result.setToken(_cursor.getString(_cursorIndexOfLeftFrontWindowStroke));
                        _result.setDeviceId(_cursor.getString(_cursorIndexOfRightFrontWindowStroke));
                        _result.setKeyName(_cursor.getString(_cursorIndexOfLeftRearWindowStroke));
                        _result.setImei(_cursor.getString(_cursorIndexOfRightRearWindowStroke));
                    } else {
                        // Reached when the cursor has no rows, for example when no row matches the
                        // userId and vin pair.
                        _result = null;
                    }
                    // RxJava's Single cannot emit null, so an empty result is reported as an error
                    // that includes the SQL text.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    // Returns a new VehicleStatus on each subscription; callers never share one
                    // instance.
                    return _result;
                } finally {
                    // Closes the cursor on every path, including the column lookup failures and
                    // the empty-result exception above.
                    _cursor.close();
                }
            }
        });
    }

}
