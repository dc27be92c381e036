/*
 * Maintains the user_search table through Room by inserting entries, listing those for one user id
 * and deleting all of a user id's entries. The constructor prepares two reusable parts, an
 * insertion adapter and a shared delete statement. The write methods use these inside transactions
 * when their Completable is subscribed. Reads bind the user id at call time and rebuild each
 * UserSearchEntity from nine columns in the order the insert binds them, so the two mappings must
 * change together.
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

import com.galrato.basemodule.data.db.entity.UserSearchEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserSearchDaoImpl implements UserSearchDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<UserSearchEntity> __insertionAdapterOfUserSearchEntity;

  /**
   * One compiled DELETE reused by every deleteUserSearch call; each use acquires it and releases
   * it afterwards.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteUserSearch;

  public UserSearchDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSearchEntity = new EntityInsertionAdapter<UserSearchEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores a bound 0 as a NULL id, so getSearchType() of 0 gives NULL and 3
        // gives 3. OR IGNORE drops a conflicting row silently, and the Completable still
        // completes.
        return "INSERT OR IGNORE INTO `user_search`(`id`,`userId`,`title`,`cityName`,`adName`,`snippet`,`latitude`,`longitude`,`phone`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          UserSearchEntity value) {
        // Positions pair getters with columns: getSearchType() with id, getPageSize() with userId,
        // getTitle() with title, getAddress() with cityName, getDistrict() with adName,
        // getDetail() with snippet, the coordinates with latitude and longitude, and getRemark()
        // with phone.
        stmt.bindLong(1, value.getSearchType());
        stmt.bindLong(2, value.getPageSize());
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAddress());
        }
        if (value.getDistrict() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDistrict());
        }
        if (value.getDetail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDetail());
        }
        stmt.bindDouble(7, value.getLatitude());
        stmt.bindDouble(8, value.getLongitude());
        if (value.getRemark() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemark());
        }
      }
    };
    this.__preparedStmtOfDeleteUserSearch = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_search WHERE userId = ?";
        return _query;
      }
    };
  }

  @Override
  public Single<List<UserSearchEntity>> getUserSearches(String userId) {
    final String _sql = "SELECT * FROM user_search WHERE userId = ?";
    // Bound once at call time, so every subscription reruns the query with this user id. A null id
    // binds SQL NULL, which matches no rows because NULL never equals anything in SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return Single.fromCallable(new Callable<List<UserSearchEntity>>() {
      // The pooled statement goes back to Room only when this callable is finalized, which keeps
      // the bound query alive while the Single can still be subscribed.
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<UserSearchEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Each lookup throws if its column is absent; a table without phone, for example, fails
          // the Single before any row is read.
          final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfDistrict = CursorUtil.getColumnIndexOrThrow(_cursor, "adName");
          final int _cursorIndexOfDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "snippet");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          // Pre-sized from the row count; with no matches the loop never runs and an empty list is
          // returned.
          final List<UserSearchEntity> _result = new ArrayList<UserSearchEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserSearchEntity _item;
            _item = new UserSearchEntity();
            final int _tmpSearchType;
            _tmpSearchType = _cursor.getInt(_cursorIndexOfSearchType);
            _item.setSearchType(_tmpSearchType);
            final int _tmpPageSize;
            _tmpPageSize = _cursor.getInt(_cursorIndexOfPageSize);
            _item.setPageSize(_tmpPageSize);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpAddress;
            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            _item.setAddress(_tmpAddress);
            final String _tmpDistrict;
            _tmpDistrict = _cursor.getString(_cursorIndexOfDistrict);
            _item.setDistrict(_tmpDistrict);
            final String _tmpDetail;
            _tmpDetail = _cursor.getString(_cursorIndexOfDetail);
            _item.setDetail(_tmpDetail);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            _item.setLongitude(_tmpLongitude);
            final String _tmpRemark;
            _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
            _item.setRemark(_tmpRemark);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Completable insertUserSearch(final UserSearchEntity entity) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // A throwing insert skips setTransactionSuccessful, so endTransaction rolls back and the
          // error reaches the subscriber.
          __insertionAdapterOfUserSearchEntity.insert(entity);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteUserSearch(final String userId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired and bound before the transaction starts; a null user id
        // binds SQL NULL and deletes nothing.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUserSearch.acquire();
        int _argIndex = 1;
        if (userId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
          // Removes every row whose userId matches; when nothing matches, the Completable still
          // completes normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released in the same finally, after endTransaction, so the shared statement is handed
          // back whether the delete succeeded or threw.
          __preparedStmtOfDeleteUserSearch.release(_stmt);
        }
      }
    });
  }
}
