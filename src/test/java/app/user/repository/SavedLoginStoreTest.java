/*
 * Writes one remembered login through UserDataRepository on one AppDatabase instance and closes
 * it. It then reads the logins through a second instance created for the same application. Because
 * the first instance is closed before the read, a row found here must have been written to the
 * database file and not held in the closed instance.
 */
package app.user.repository;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.galrato.basemodule.data.db.AppDatabase;

import app.vehicle.model.ShortInfo;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The accounts the login screen remembers are kept in the app's database, which AppDatabase opens
 * through SQLCipher's SupportFactory (handed on to the framework SQLite here): what one open wrote
 * is read back through a fresh open of the same file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SavedLoginStoreTest {

    @Test
    public void savedLoginIsReadBackAfterTheDatabaseIsOpenedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        AppDatabase first = AppDatabase.create(app);
        new UserDataRepository(first).insertUserLogin(new ShortInfo(42, "13900000042", "Secret123"))
                .subscribeOn(Schedulers.io()).blockingAwait();
        // Closed before reopening so the read below cannot be served by the first instance.
        first.close();

        AppDatabase reopened = AppDatabase.create(app);
        List<ShortInfo> logins = new UserDataRepository(reopened).getUserLogins()
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, logins.size());
        // The three constructor arguments come back through getId, getTitle and getUrl, in that
        // order.
        assertEquals(42, logins.get(0).getId());
        assertEquals("13900000042", logins.get(0).getTitle());
        assertEquals("Secret123", logins.get(0).getUrl());
        reopened.close();
    }
}
