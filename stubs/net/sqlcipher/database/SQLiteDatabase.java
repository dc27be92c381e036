// Small replacement for SQLCipher's net.sqlcipher.database.SQLiteDatabase, written from the
// project's callers: only getBytes(), which turns a passphrase into key bytes. The database itself
// is opened through SupportFactory with the plain framework SQLite (no native SQLCipher library on
// the JVM), so the key encrypts nothing here.
package net.sqlcipher.database;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class SQLiteDatabase {
    private SQLiteDatabase() {
    }

    public static byte[] getBytes(char[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        ByteBuffer buffer = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOf(buffer.array(), buffer.limit());
    }
}
