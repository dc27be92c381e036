/*
 * Persists UserFenceSearchEntity rows in the user_fence_search table through Room and lists all
 * rows for one user id. Writes use an insertion adapter built once in the constructor and run
 * inside a transaction when the returned Completable is subscribed. Reads bind the user id at call
 * time and run the query again on each subscription. Getters and setters pair with columns by
 * position, so the read mapping mirrors the write binding column for column.
 */
package app.user.repository.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galrato.basemodule.data.db.entity.UserFenceSearchEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserFenceSearchDaoImpl implements UserFenceSearchDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<UserFenceSearchEntity> __insertionAdapterOfUserFenceSearchEntity;

  public UserFenceSearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserFenceSearchEntity = new EntityInsertionAdapter<UserFenceSearchEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound 0 into NULL for id: getSearchType() of 0 inserts a NULL id,
        // while 7 inserts 7. OR IGNORE skips a row that breaks a constraint, and the Completable
        // still completes.
        return "INSERT OR IGNORE INTO `user_fence_search`(`id`,`userId`,`title`,`address`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          UserFenceSearchEntity value) {
        // getSearchType() and getRadius() are widened to long for id and userId, getAddress() and
        // getKeyword() go to title and address, and a null string binds SQL NULL.
        stmt.bindLong(1, value.getSearchType());
        stmt.bindLong(2, value.getRadius());
        if (value.getAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddress());
        }
        if (value.getKeyword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getKeyword());
        }
        stmt.bindDouble(5, value.getLatitude());
        stmt.bindDouble(6, value.getLongitude());
      }
    };
    // the delete statement is created but never kept
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_fence_search WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<List<UserFenceSearchEntity>> getFenceSearches(String userId) {
    final String _sql = "SELECT * FROM user_fence_search WHERE userId = ?";
    // The statement comes from Room's query pool with one argument slot. A null user id binds SQL
    // NULL, and because userId = NULL is never true in SQL, that returns an empty list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return Single.fromCallable(new Callable<List<UserFenceSearchEntity>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<UserFenceSearchEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Each lookup throws if its column is missing, which fails the Single before any row is
          // read.
          final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          // Sized from the cursor's row count; with no matches the loop never runs and an empty
          // list is returned rather than an error.
          final List<UserFenceSearchEntity> _result = new ArrayList<UserFenceSearchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserFenceSearchEntity _item;
            _item = new UserFenceSearchEntity();
            final int _tmpSearchType;
            // Read mapping mirrors the insert: id goes back into setSearchType, userId into
            // setRadius, title into setAddress and address into setKeyword.
            _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
            _item.setSearchType(_tmpSearchType);
            final int _tmpRadius;
            _tmpRadius = _cursor.getInt(_cursorIndexOfRadius);
            _item.setRadius(_tmpRadius);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpKeyword;
            _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            _item.setKeyword(_tmpKeyword);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or setter throws.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Completable insertFenceSearch(final UserFenceSearchEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // A failed insert leaves the transaction unmarked, so endTransaction rolls it back and the
        // Completable errors.
        __db.beginTransaction();
        try {
          __insertionAdapterOfUserFenceSearchEntity.insert(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }
}
