/*
 * Stores and reads KeyInfo rows in the user_check table through Room. The constructor builds an
 * insertion adapter once, and insertUserCheck runs it inside a transaction within a lazy
 * Completable. getUserCheck binds its arguments at once but runs the query on each subscription to
 * the returned Single. Reads map the four columns back into a KeyInfo by position, and a missing
 * row becomes an error instead of a null result.
 */
package app.user.repository.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.vehicle.model.KeyInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.concurrent.Callable;

public final class UserCheckDaoImpl implements UserCheckDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<KeyInfo> __insertionAdapterOfKeyInfo;

  public UserCheckDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfKeyInfo = new EntityInsertionAdapter<KeyInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that collides with an existing unique key and writes this one
        // in its place, so inserting the same key twice leaves a single row with the newer values.
        return "INSERT OR REPLACE INTO `user_check`(`userId`,`vin`,`checkTime`,`checkJson`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          KeyInfo value) {
        // Columns bind by position: getCode() fills userId, getName() fills vin, getValue() fills
        // checkTime and getUnit() fills checkJson, and a null string is stored as SQL NULL.
        stmt.bindLong(1, value.getCode());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
        if (value.getUnit() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUnit());
        }
      }
    };
    // the deletion adapter is created but never kept
    new EntityDeletionOrUpdateAdapter<KeyInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_check` WHERE `userId` = ? AND `vin` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          KeyInfo value) {
        stmt.bindLong(1, value.getCode());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
  }

  @Override
  public Completable insertUserCheck(final KeyInfo entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The insert runs in a transaction. If it throws, setTransactionSuccessful is skipped,
        // endTransaction rolls back, and the exception reaches the subscriber as an error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfKeyInfo.insert(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<KeyInfo> getUserCheck(String userId, String vin) {
    final String _sql = "SELECT * FROM user_check WHERE userId = ? AND vin = ?";
    // Arguments are bound here, at call time, not at subscription, so every subscription to the
    // returned Single reruns the query with these same two values.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (vin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vin);
    }
    return Single.fromCallable(new Callable<KeyInfo>() {
      // The pooled statement goes back to Room only when this callable is finalized, so the bound
      // query stays usable while the Single can still be subscribed.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public KeyInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfVin = CursorUtil.getColumnIndexOrThrow(_cursor, "vin");
          final int _cursorIndexOfCheckTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkTime");
          final int _cursorIndexOfCheckJson = CursorUtil.getColumnIndexOrThrow(_cursor, "checkJson");
          final KeyInfo _result;
          // Only the first matching row is read, and any further matches are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final String _tmpVin;
            _tmpVin = _cursor.getString(_cursorIndexOfVin);
            String _tmpCheckTime;
            _tmpCheckTime = _cursor.getString(_cursorIndexOfCheckTime);
            String _tmpCheckJson;
            _tmpCheckJson = _cursor.getString(_cursorIndexOfCheckJson);
            _result = new KeyInfo(_tmpUserId,_tmpVin,_tmpCheckTime,_tmpCheckJson);
          } else {
            _result = null;
          }
          // No matching row raises EmptyResultSetException, which Single.fromCallable delivers as
          // onError, because a Single cannot emit null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
