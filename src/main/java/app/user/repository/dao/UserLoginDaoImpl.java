/*
 * Writes ShortInfo records to the user_login table and reads the whole table back through Room.
 * Inserts run in a transaction when the returned Completable is subscribed. The read takes no
 * arguments and, on every subscription to the returned Single, rebuilds each ShortInfo from the
 * userId, moblieNo and password columns in that order.
 */
package app.user.repository.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.vehicle.model.ShortInfo;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class UserLoginDaoImpl implements UserLoginDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ShortInfo> __insertionAdapterOfShortInfo;

  public UserLoginDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShortInfo = new EntityInsertionAdapter<ShortInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE replaces a row that collides with an existing unique key, leaving one row
        // that holds the newer values.
        return "INSERT OR REPLACE INTO `user_login`(`userId`,`moblieNo`,`password`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          ShortInfo value) {
        // getId() goes to userId, getTitle() to moblieNo and getUrl() to password, and a null
        // string is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUrl());
        }
      }
    };
    // the deletion adapter is created but never kept
    new EntityDeletionOrUpdateAdapter<ShortInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `user_login` WHERE `userId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt,
          ShortInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public Completable insertUserLogin(final ShortInfo user) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // setTransactionSuccessful is reached only after a successful insert; otherwise
        // endTransaction rolls the write back and the error goes to the subscriber.
        __db.beginTransaction();
        try {
          __insertionAdapterOfShortInfo.insert(user);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<ShortInfo>> getUserLogins() {
    final String _sql = "SELECT * FROM user_login";
    // Zero bound arguments: the query returns every stored login with no filter.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return Single.fromCallable(new Callable<List<ShortInfo>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<ShortInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "moblieNo");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          // An empty table gives an empty list, not an error, unlike getUserCheck, which errors
          // when no row matches.
          final List<ShortInfo> _result = new ArrayList<ShortInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ShortInfo _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            // Constructor arguments follow userId, moblieNo, password, the same order the insert
            // binds them.
            _item = new ShortInfo(_tmpId,_tmpTitle,_tmpUrl);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
