/*
 * Runs the settings screens through AppDriver against the shared BackendServer; each test makes a
 * new account from the mobile counter and logs in through the login screen. A change made on a
 * screen is checked either by finishing and reopening the screen with reopen, so the values shown
 * are loaded again and not left over from the old views, or by posting straight to the server with
 * Servers.post and finding code 200 in its JSON answer. The push-service tests bind a NettyService
 * through Robolectric's ServiceController, hand it the app's start intents, then poll the push
 * server until the account logs in.
 */
package com.galrato.module.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrato.eintelligent.AppDriver;
import com.galrato.eintelligent.RouteDexFile;
import com.galrato.eintelligent.RouteTables;
import com.galrato.eintelligent.Servers;
import com.galrato.eintelligent.ShadowServiceStarts;
import com.galrato.eintelligent.StartPathRunner;
import com.galrato.library.netty.NettyService;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import server.backend.BackendServer;

/**
 * The settings jobs from the start against the backend stand-in: reminder switches, logged-in
 * devices, login and control passwords, log out.
 */
@RunWith(StartPathRunner.class)
@Config(shadows = RouteDexFile.class)
public class SettingsJobsTest {

    /**
     * Prefix of the settings UI package; the class names built from it are what driver.open takes
     * and what tests compare with the current screen's class.
     */
    static final String UI = "com.galrato.module.settings.ui.";
    /**
     * Full name of the login screen, compared with equals in logIn and in the log-out tests.
     */
    static final String LOGIN = "com.galrato.module.login.ui.activity.LoginActivity";

    static BackendServer backend;
    /**
     * Next mobile to register, one per new account, so no state left on the shared server crosses
     * between tests.
     */
    static long nextMobile = 13900000500L;

    AppDriver driver;

    @BeforeClass
    public static void servers() {
        backend = Servers.start();
    }

    @Before
    public void setUp() {
        RouteTables.register();
        driver = new AppDriver();
    }

    static String toast() {
        // Text of the newest toast, for comparing with the success message.
        return AppDriver.toastText(ShadowToast.getLatestToast());
    }

    List<String> screen() {
        return AppDriver.texts(driver.current.getWindow().getDecorView());
    }

    /** A new account logged in through the login screen; returns its mobile. */
    String loggedIn(String password) {
        String mobile = String.valueOf(nextMobile++);
        // The account is added before logIn, since the login screen checks it against the server.
        backend.addAccount(mobile, password);
        logIn(mobile, password);
        return mobile;
    }

    void logIn(String mobile, String password) {
        driver.launch();
        // Compares the full class name with equals, and does not wait for the main screen after
        // the login click; callers that need it wait on their own.
        if (!driver.current.getClass().getName().equals(LOGIN)) {
            driver.click(com.galrato.module.login.R.id.btn_start);
        }
        driver.type(com.galrato.module.login.R.id.et_account, mobile);
        driver.type(com.galrato.module.login.R.id.et_pwd, password);
        ((CheckBox) driver.current.findViewById(com.galrato.module.login.R.id.cb_agreement)).setChecked(true);
        driver.click(com.galrato.module.login.R.id.btn_login);
    }

    void reopen(String className) {
        // Finishing and opening a new instance makes the screen read its state again, so it shows
        // what was saved and not what the old views held.
        driver.current.finish();
        driver.follow(Duration.ofSeconds(1));
        driver.open(className, new Intent());
    }

    @Test
    public void reminderSwitchesAreKept() {
        loggedIn("Secret123");
        driver.open(UI + "SettingsActivity", new Intent());
        driver.click(R.id.fl_message);
        assertEquals(UI + "message.MessageSetActivity", driver.current.getClass().getName());
        // The start values are read, not assumed, because the test does not fix the defaults.
        boolean start = ((Switch) driver.current.findViewById(R.id.switch_start_remind)).isChecked();
        boolean off = ((Switch) driver.current.findViewById(R.id.switch_off_remind)).isChecked();

        // Clicking a row toggles its switch; both switches are flipped here and both flips are
        // checked after reopening.
        driver.click(R.id.fl_start_remind);
        driver.click(R.id.fl_off_remind);
        assertNotEquals(start, ((Switch) driver.current.findViewById(R.id.switch_start_remind)).isChecked());

        reopen(UI + "message.MessageSetActivity");
        assertEquals(!start, ((Switch) driver.current.findViewById(R.id.switch_start_remind)).isChecked());
        assertEquals(!off, ((Switch) driver.current.findViewById(R.id.switch_off_remind)).isChecked());
    }

    @Test
    public void renameAndDeleteLoggedInDevice() throws Exception {
        String mobile = String.valueOf(nextMobile++);
        backend.addAccount(mobile, "Secret123");
        // an older log in from another phone, then this one
        Servers.post("mobilex/customer/login", "{\"mobile\":\"" + mobile + "\",\"pwd\":\"Secret123\",\"deviceId\":\"old-phone\",\"manufacturer\":\"OldPhone\"}");
        logIn(mobile, "Secret123");

        driver.open(UI + "security.SecuritySettingsAtivity", new Intent());
        driver.click(R.id.fl_device_manage);
        assertTrue(screen().contains("OldPhone"));

        // The edit icon opens a dialog; its text field is set directly, and confirm saves the new
        // name.
        driver.click(R.id.iv_phone_edit);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_phone)).setText("My test phone");
        driver.click(R.id.tv_confirm);
        assertEquals("My test phone", ((TextView) driver.current.findViewById(R.id.tv_phone)).getText().toString());

        RecyclerView list = driver.current.findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 0 is taken to be the other phone, as the checks after reopening show: OldPhone
        // gone, this phone's name kept.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.ll_delete).performClick();
        driver.follow(Duration.ofSeconds(1));
        // The delete asks in a dialog, and tv_confirm carries it out.
        driver.click(com.galrato.basemodule.R.id.tv_confirm);

        reopen(UI + "security.device.DeviceManageActivity");
        assertFalse(screen().contains("OldPhone"));
        assertTrue(screen().contains("My test phone"));
    }

    @Test
    public void changeLoginPasswordThenLogInWithIt() throws Exception {
        String mobile = loggedIn("Secret123");
        driver.open(UI + "security.SecuritySettingsAtivity", new Intent());
        driver.click(R.id.fl_pwd);
        driver.click(R.id.fl_login_pwd);
        driver.type(R.id.et_cur, "Secret123");
        driver.type(R.id.et_new, "Better456");
        driver.type(R.id.et_confirm, "Better456");
        driver.click(com.galrato.basemodule.R.id.iv_right);
        // Success is read from the toast before the server is asked.
        assertEquals(driver.current.getString(R.string.settings_pwd_success), toast());

        // the server now takes the new password
        String answer = Servers.post("mobilex/customer/login", "{\"mobile\":\"" + mobile + "\",\"pwd\":\"Better456\"}");
        assertTrue(answer, answer.contains("\"code\":200"));
    }

    @Test
    public void changeControlPassword() throws Exception {
        loggedIn("Secret123");
        // Sets a known control password on the server first, so the current-password field can be
        // filled with 123456.
        Servers.post("mobilex/customerConfig/modifyControlPassword", "{\"modifiedControlPassword\":\"123456\"}");
        driver.open(UI + "security.password.PwdManageActivity", new Intent());
        driver.click(R.id.fl_control_pwd);
        driver.type(R.id.et_cur, "123456");
        driver.type(R.id.et_new, "654321");
        driver.type(R.id.et_confirm, "654321");
        driver.click(com.galrato.basemodule.R.id.iv_right);
        assertEquals(driver.current.getString(R.string.settings_pwd_success), toast());

        // Checking the new value against the server must answer with code 200.
        String answer = Servers.post("mobilex/customerConfig/checkControlPassword", "{\"currentControlPassword\":\"654321\"}");
        assertTrue(answer, answer.contains("\"code\":200"));
    }

    @Test
    public void forgottenControlPasswordIsResetWithSmsCode() throws Exception {
        String mobile = loggedIn("Secret123");
        Servers.post("mobilex/customerConfig/modifyControlPassword", "{\"modifiedControlPassword\":\"123456\"}");
        driver.open(UI + "security.password.PwdManageActivity", new Intent());
        driver.click(R.id.fl_control_pwd);
        driver.click(R.id.tv_forget);
        // btn_verify asks for an SMS code, and the backend gives back the code it made for this
        // mobile.
        driver.click(R.id.btn_verify);
        driver.type(R.id.et_verify, backend.smsCode(mobile));
        driver.type(R.id.et_new, "246810");
        driver.type(R.id.et_confirm, "246810");
        driver.click(com.galrato.basemodule.R.id.iv_right);
        assertEquals(driver.current.getString(R.string.settings_pwd_success), toast());

        String answer = Servers.post("mobilex/customerConfig/checkControlPassword", "{\"currentControlPassword\":\"246810\"}");
        assertTrue(answer, answer.contains("\"code\":200"));
    }

    /** The push service as a device runs it: created and bound here, handed each start intent of the app. */
    ServiceController<NettyService> pushService() {
        driver.pushServiceBound = true;
        // bindPushService returns the controller that the test keeps, to deliver start intents and
        // later destroy the service.
        return AppDriver.bindPushService(RuntimeEnvironment.getApplication());
    }

    /**
     * Hands the service the queued start intents, then polls up to 50 times at 200 ms, about 10
     * seconds in all, until the push server reports the customer logged in; the assert after the
     * loop fails if that never happens.
     */
    void awaitPushLogin(ServiceController<NettyService> service, int customerId) {
        AppDriver.deliverPushStarts(service);
        for (int i = 0; i < 50 && !Servers.push.isLoggedIn(customerId); i++) {
            driver.follow(Duration.ofMillis(200));
        }
        assertTrue(Servers.push.isLoggedIn(customerId));
    }

    @Test
    public void logOutFromSettings() {
        // Start intents left by earlier tests would otherwise be delivered to this test's service.
        ShadowServiceStarts.clear();
        ServiceController<NettyService> push = pushService();
        loggedIn("Secret123");
        awaitPushLogin(push, Servers.customerId);
        // the key SDK logged in for this account (its init cannot finish under the stand-ins: README)
        com.quariria.key.cache.AppStateCache.getInstance().setReady(true);
        driver.open(UI + "SettingsActivity", new Intent());
        driver.click(R.id.tv_exit);
        driver.click(com.galrato.basemodule.R.id.tv_confirm);
        // waitFor returns the screen it waited for, so its class name is compared.
        assertEquals(LOGIN, driver.waitFor(LOGIN).getClass().getName());
        // the key SDK's session ended with it
        assertEquals(1, com.quariria.key.QuaririaSecureKeyManager.getInitializationStatus());

        // A new driver launches the app afresh after log out, with the same push flag set as the
        // first driver.
        driver = new AppDriver();
        driver.pushServiceBound = true;
        // Whether the app stopped the service decides the next step; if it did not, the same bound
        // service serves the next login.
        if (shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null) {
            // the app stopped the push service: a device destroys it and makes a new one for the next start
            push.destroy();
            push = pushService();
        }
        // After log out, the launch must land on the login screen directly, so no start button is
        // clicked.
        driver.launch();
        assertEquals(LOGIN, driver.current.getClass().getName());
        // another account logs in on this phone and gets its own push channel
        String other = String.valueOf(nextMobile++);
        // addAccount returns the new account's id, which the push login below is awaited for.
        int otherId = backend.addAccount(other, "Secret123");
        driver.type(com.galrato.module.login.R.id.et_account, other);
        driver.type(com.galrato.module.login.R.id.et_pwd, "Secret123");
        ((CheckBox) driver.current.findViewById(com.galrato.module.login.R.id.cb_agreement)).setChecked(true);
        driver.click(com.galrato.module.login.R.id.btn_login);
        awaitPushLogin(push, otherId);
        // Destroyed at the end, so the bound service does not outlast the test.
        push.destroy();
    }

    /** Drags the seek bar to this value and lets go, as a finger does. */
    static void drag(android.widget.SeekBar bar, int value) {
        // Calling the listener's start and stop around setProgress mirrors a finger drag, so code
        // that acts when tracking stops runs with the new value, for example 35.
        android.widget.SeekBar.OnSeekBarChangeListener listener = org.robolectric.Shadows.shadowOf(bar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(bar);
        bar.setProgress(value);
        listener.onStopTrackingTouch(bar);
    }

    /** Taps a switch: the screens act only on pressed switches. */
    void tap(int id) {
        View view = driver.current.findViewById(id);
        // The view is pressed only during the click, so the screen takes the click as a user's
        // tap.
        view.setPressed(true);
        view.performClick();
        view.setPressed(false);
        driver.follow(Duration.ofSeconds(1));
    }

    @Test
    public void batteryReminderThresholdsAreKept() {
        loggedIn("Secret123");
        driver.open(UI + "message.MessageSetActivity", new Intent());
        driver.click(R.id.fl_battery_remind);
        assertEquals(UI + "message.BatteryRemindActivity", driver.current.getClass().getName());
        boolean low = ((Switch) driver.current.findViewById(R.id.switch_low_remind)).isChecked();
        tap(R.id.switch_low_remind);
        // 35 on the low bar, which must read 35% after reopening.
        drag(driver.current.findViewById(R.id.seek_bar_low), 35);
        driver.follow(Duration.ofSeconds(1));

        reopen(UI + "message.BatteryRemindActivity");
        assertEquals(!low, ((Switch) driver.current.findViewById(R.id.switch_low_remind)).isChecked());
        // The stored value comes back as percent text.
        assertEquals("35%", ((TextView) driver.current.findViewById(R.id.tv_low_value)).getText().toString());
    }

    @Test
    public void privacyProtectionIsKept() {
        loggedIn("Secret123");
        driver.open(UI + "SettingsActivity", new Intent());
        driver.click(R.id.fl_privacy);
        assertEquals(UI + "security.password.PrivacyProtectActivity", driver.current.getClass().getName());
        boolean before = ((Switch) driver.current.findViewById(R.id.switch_trajectory)).isChecked();
        // Clicking the row toggles the trajectory switch.
        driver.click(R.id.fl_trajectory);
        assertEquals(!before, ((Switch) driver.current.findViewById(R.id.switch_trajectory)).isChecked());

        reopen(UI + "security.password.PrivacyProtectActivity");
        assertEquals(!before, ((Switch) driver.current.findViewById(R.id.switch_trajectory)).isChecked());
    }

    @Test
    public void serverConfigReachesTheSettingsScreens() throws Exception {
        String mobile = String.valueOf(nextMobile++);
        backend.addAccount(mobile, "Secret123");
        // changed on the server from another phone
        Servers.post("mobilex/customer/login", "{\"mobile\":\"" + mobile + "\",\"pwd\":\"Secret123\",\"deviceId\":\"old-phone\"}");
        Servers.post("mobilex/customerConfig/modify", "{\"batteryLowNotice\":true,\"batteryLowNoticeValue\":30,"
                + "\"vehicleTrajectoryHistoryViewEnable\":false}");
        // the main screen syncs the config after this log in
        logIn(mobile, "Secret123");
        // The app's stored preferences; when their low-battery value reaches 30, the sync after
        // login has arrived.
        app.prefs.UserPrefsStore prefs = app.base.BaseApplication.getInstance().getAppComponent().getRepository();
        // Polls up to 50 times at 200 ms with no assert of its own; the screen checks below fail
        // if the sync never came.
        for (int i = 0; i < 50 && prefs.getLowBatteryValue() != 30; i++) {
            driver.follow(Duration.ofMillis(200));
        }

        driver.open(UI + "message.BatteryRemindActivity", new Intent());
        // The screen shows the synced values: the switch on and 30%.
        assertTrue(((Switch) driver.current.findViewById(R.id.switch_low_remind)).isChecked());
        assertEquals("30%", ((TextView) driver.current.findViewById(R.id.tv_low_value)).getText().toString());
        reopen(UI + "security.password.PrivacyProtectActivity");
        // The false trajectory flag set on the server shows as the switch off.
        assertFalse(((Switch) driver.current.findViewById(R.id.switch_trajectory)).isChecked());
    }

    @Test
    public void closeAccountEndsTheSession() throws Exception {
        String mobile = loggedIn("Secret123");
        driver.open(UI + "security.SecuritySettingsAtivity", new Intent());
        driver.click(R.id.fl_clear_account);
        driver.click(R.id.btn_commit);
        // The confirm dialog is kept so that the test can check it closes after tv_confirm.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        driver.click(com.galrato.basemodule.R.id.tv_confirm);
        assertFalse(confirm.isShowing());
        assertEquals(LOGIN, driver.waitFor(LOGIN).getClass().getName());

        // A separate driver launching again must land on login, so no session survives the
        // account's closing.
        AppDriver again = new AppDriver();
        again.launch();
        assertEquals(LOGIN, again.current.getClass().getName());
        // the account is closed: its password no longer logs in
        String answer = Servers.post("mobilex/customer/login", "{\"mobile\":\"" + mobile + "\",\"pwd\":\"Secret123\"}");
        // The server answers a closed account's login with this message.
        assertTrue(answer, answer.contains("account not registered"));
    }

    @Test
    public void autoDownloadChoiceIsKept() {
        loggedIn("Secret123");
        driver.open(UI + "SettingsActivity", new Intent());
        driver.click(R.id.fl_wifi);
        assertEquals(UI + "download.AutoDownloadSetActivity", driver.current.getClass().getName());
        driver.click(R.id.cl_auto);
        // cl_download1 picks the option that tv_download must then show as settings_download_wifi.
        driver.click(R.id.cl_download1);
        ShadowDialog.getLatestDialog().dismiss();
        driver.follow(Duration.ofSeconds(1));
        String wifi = driver.current.getString(R.string.settings_download_wifi);
        assertEquals(wifi, ((TextView) driver.current.findViewById(R.id.tv_download)).getText().toString());

        reopen(UI + "download.AutoDownloadSetActivity");
        // The Wi-Fi text is still shown after reopening, so the choice was stored.
        assertEquals(wifi, ((TextView) driver.current.findViewById(R.id.tv_download)).getText().toString());
    }
}
