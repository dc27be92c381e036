/*
 * Writes four preferences through one UserPrefs, re-initialises MMKV and builds a fresh UserPrefs
 * to read them back, then clears the user info and checks the token is gone after another
 * re-initialisation. Each UserPrefs is created only after MMKV.initialize, the order kept
 * throughout.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The user's preferences are kept by the MMKV replacement across a restart of the store. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserPrefsStoreTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
    }

    @Test
    public void preferencesSurviveRestart() {
        UserPrefs prefs = new UserPrefs(new Gson());
        // The low-battery reminder is true on a fresh store, so writing false later is an
        // observable change.
        assertTrue(prefs.isLowBatteryRemind());
        prefs.setUserToken("token-1");
        prefs.setLowBatteryValue(30);
        prefs.setLowBatteryRemind(false);
        prefs.setPassword("secret-pass");

        // A new process: MMKV is initialised afresh and reads the files back.
        MMKV.initialize(app);
        UserPrefs restarted = new UserPrefs(new Gson());
        assertEquals("token-1", restarted.getUserToken());
        assertEquals(30, restarted.getLowBatteryValue());
        assertFalse(restarted.isLowBatteryRemind());
        assertEquals("secret-pass", restarted.getPassword());

        restarted.clearUserInfo();
        MMKV.initialize(app);
        // After clearUserInfo the token reads back as null, not as an empty string.
        assertNull(new UserPrefs(new Gson()).getUserToken());
    }
}
