/*
 * Stores one vehicle check through UserDataRepository and reads it back twice: under the same user
 * and vin, and under another vin. Each call is moved off the main thread with subscribeOn and
 * awaited by blocking.
 */
package app.user.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.EmptyResultSetException;

import com.galrato.basemodule.data.db.AppDatabase;

import app.vehicle.model.KeyInfo;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The last vehicle check is kept per user and vehicle in the app's Room database: what is stored
 * is read back under the same user and vin, and nothing is found under another vin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCheckStoreTest {

    @Test
    public void storedCheckIsReadBackForItsUserAndVinOnly() {
        Application app = RuntimeEnvironment.getApplication();
        AppDatabase database = AppDatabase.create(app);
        UserDataRepository repository = new UserDataRepository(database);

        // Stored with the user as the int 7, while the lookups below pass it as the string "7";
        // both must find the same row.
        repository.insertUserCheck(new KeyInfo(7, "LVIN0001", "2026-12-14 10:00", "{\"score\":98}"))
                .subscribeOn(Schedulers.io()).blockingAwait();

        // The constructor's second to fourth arguments come back through getName, getValue and
        // getUnit.
        KeyInfo check = repository.getUserCheck("7", "LVIN0001").subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("LVIN0001", check.getName());
        assertEquals("2026-12-14 10:00", check.getValue());
        assertEquals("{\"score\":98}", check.getUnit());

        // ignoreElement turns the Single into a Completable, whose blockingGet returns the error
        // instead of throwing; Room fails a Single query that finds no row with
        // EmptyResultSetException.
        Throwable missing = repository.getUserCheck("7", "LVIN0002").subscribeOn(Schedulers.io())
                .ignoreElement().blockingGet();
        assertTrue(missing instanceof EmptyResultSetException);
        // Closed here since the database is not reopened in this test.
        database.close();
    }
}
