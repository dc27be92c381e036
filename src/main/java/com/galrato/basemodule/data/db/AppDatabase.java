/*
 * Defines a Room database with five abstract accessors, each returning one DAO, and a create
 * factory that opens the on-disk file through SQLCipher so its contents are stored encrypted under
 * a key derived from the passphrase string in create.
 */
package com.galrato.basemodule.data.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.user.repository.dao.UserCheckDao;
import app.user.repository.dao.UserFenceSearchDao;
import app.user.repository.dao.UserLoginDao;
import app.user.repository.dao.UserProfileDao;
import app.user.repository.dao.UserSearchDao;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

/*
  SQLCipher-encrypted Room database.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract UserSearchDao digitalKeyDao();

    public abstract UserProfileDao configDao();

    public abstract UserFenceSearchDao fenceSearchDao();

    public abstract UserLoginDao userSearchDao();

    public abstract UserCheckDao userLoginDao();


    /**
     * Each call builds a separate database instance over the same file, so callers normally keep
     * the returned object rather than calling this repeatedly.
     */
    public static AppDatabase create(Context context) {
        // The key bytes must be identical on every open, or SQLCipher cannot decrypt a file
        // written earlier.
        byte[] KEY = SQLiteDatabase.getBytes("YOUR_DB_PASSPHRASE".toCharArray());
        final SupportFactory factory = new SupportFactory(KEY);
        RoomDatabase.Builder<AppDatabase> builder =
                Room.databaseBuilder(context, AppDatabase.class, "jmev-db-cipher");
        // Without this factory Room would open the file with the platform SQLite, which cannot
        // read the encrypted data.
        builder.openHelperFactory(factory);
        return builder.build();
    }


    private static final Migration DATABASE_MIGRATION = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("DELETE FROM user_login");
            database.execSQL("DROP DATABASE ");
        }
    };
}
