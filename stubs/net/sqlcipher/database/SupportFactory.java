// Small replacement for SQLCipher's net.sqlcipher.database.SupportFactory, written from the
// project's callers: the Room open-helper factory hands on to androidx's plain framework SQLite
// helper, since SQLCipher's native library does not load on the JVM. The passphrase is kept and not
// used: the database file is not encrypted in this build.
package net.sqlcipher.database;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportFactory implements SupportSQLiteOpenHelper.Factory {
    private final byte[] passphrase;
    private final FrameworkSQLiteOpenHelperFactory delegate = new FrameworkSQLiteOpenHelperFactory();

    public SupportFactory(byte[] passphrase) {
        // SQLCipher's factory zeroes the passphrase array after opening by default; this one
        // leaves it untouched.
        this.passphrase = passphrase;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
