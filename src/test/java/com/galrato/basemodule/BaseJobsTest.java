/*
 * Drives the app from its launcher screen with AppDriver against the backend from Servers. It
 * covers the control-password gate, logout forced by a second login, the update check and
 * forced-update screen, the APK download service and the privacy-policy link. loggedIn registers a
 * fresh account and walks through the login screen and the first-run guides, so each test starts
 * on the main screen with its own account. openGate and press then drive the gate through its own
 * keyboard. The download tests do not use the backend: downloadApk serves bytes from a local HTTP
 * server and watches for the install activity the service starts.
 */
package com.galrato.basemodule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galrato.basemodule.update.ApkDownloadService;
import com.galrato.eintelligent.AppDriver;
import com.galrato.eintelligent.RouteDexFile;
import com.galrato.eintelligent.Servers;
import com.galrato.eintelligent.StartPathRunner;
import com.galrato.module.main.ui.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;

import server.backend.BackendServer;

/**
 * The base module's jobs from the start against the backend stand-in: the control-password gate
 * (with its first-time guide), forced logout when the account logs in elsewhere, the forced-update
 * screen and the APK download.
 */
@RunWith(StartPathRunner.class)
@Config(shadows = RouteDexFile.class)
public class BaseJobsTest {

    /**
     * Activity class names, compared with driver.current's class name as plain strings.
     */
    static final String LOGIN = "com.galrato.module.login.ui.activity.LoginActivity";
    static final String GATE = "com.galrato.basemodule.ui.activity.ControlPasswordActivity";
    static final String GUIDE = "com.galrato.basemodule.ui.guide.PasswordControlGuide";
    static final String FORCE_UPDATE = "com.galrato.basemodule.update.ForceUpdateActivity";

    /**
     * Started once for the class and kept across its tests, so accounts and releases that one test
     * adds are still there for the next.
     */
    static BackendServer backend;
    /**
     * Incremented for every account, so no two tests register or log in with the same mobile while
     * the backend keeps them all.
     */
    static long nextMobile = 13900000100L;

    AppDriver driver;

    @BeforeClass
    public static void servers() {
        backend = Servers.start();
    }

    @Before
    public void setUp() {
        // A new driver for each test, which launches the app from scratch.
        driver = new AppDriver();
    }

    static String toast() {
        // The text of the most recent toast, read through AppDriver.
        return AppDriver.toastText(ShadowToast.getLatestToast());
    }

    /** A new account logged in through the login screen; returns its mobile. */
    String loggedIn() {
        // Post-increment hands out the current value, so each call registers the next unused
        // mobile.
        String mobile = String.valueOf(nextMobile++);
        backend.addAccount(mobile, "Secret123");
        driver.launch();
        // The launcher may show a start screen first; its btn_start leads on to the login screen.
        if (!driver.current.getClass().getName().equals(LOGIN)) {
            driver.click(com.galrato.module.login.R.id.btn_start);
        }
        driver.type(R.id.et_account, mobile);
        driver.type(R.id.et_pwd, "Secret123");
        ((CheckBox) driver.current.findViewById(R.id.cb_agreement)).setChecked(true);
        driver.click(R.id.btn_login);
        assertEquals("登录成功", toast());
        // the first-run guides open over the main screen
        driver.waitFor("com.galrato.basemodule.ui.guide.HomeRefreshGuide");
        // Guides can be stacked; each btn_known click closes one, and the loop stops at the first
        // screen outside the guide package.
        while (driver.current.getClass().getName().startsWith("com.galrato.basemodule.ui.guide.")) {
            driver.click(R.id.btn_known);
        }
        return mobile;
    }

    /** Opens the gate as a control command does; the first time, its guide is read and closed. */
    void openGate() {
        // The ControlTitleStr extra becomes the start of the gate's title, as the title assert at
        // the end of openGate shows with the prompt appended.
        driver.open(GATE, new Intent().putExtra("ControlTitleStr", "解锁"));
        // Each test calls openGate only once, so the guide is expected every time.
        assertEquals(GUIDE, driver.current.getClass().getName());
        driver.click(R.id.btn_known);
        assertEquals(GATE, driver.current.getClass().getName());
        // back from the guide the gate offers the password settings; stay here
        driver.click(R.id.tv_cancel);
        assertEquals("解锁，请输入控制密码", ((TextView) driver.current.findViewById(R.id.tv_title)).getText().toString());
    }

    /** Presses the digits on the gate's own keyboard. */
    void press(String digits) throws Exception {
        KeyboardView keyboard = driver.current.findViewById(R.id.keyboard_view);
        // getOnKeyboardActionListener is protected in KeyboardView, so it is reached by reflection
        // to feed keys the way taps on the keyboard would.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard);
        for (char c : digits.toCharArray()) {
            // Each digit's char value is both the primary code and the only entry of the codes
            // array.
            keys.onKey(c, new int[]{c});
        }
        // Gives the check with the server and its result on the main thread time to finish before
        // the caller asserts.
        driver.follow(Duration.ofSeconds(2));
    }

    String boxes() {
        // Joins the six single-digit boxes in order; an empty string means every box was cleared.
        StringBuilder pwd = new StringBuilder();
        for (int id : new int[]{R.id.et_pwd1, R.id.et_pwd2, R.id.et_pwd3, R.id.et_pwd4, R.id.et_pwd5, R.id.et_pwd6}) {
            pwd.append(((TextView) driver.current.findViewById(id)).getText());
        }
        return pwd.toString();
    }

    @Test
    public void controlPasswordGateChecksWithServer() throws Exception {
        loggedIn();
        // Sets the account's control password on the server before the gate is opened.
        Servers.post("mobilex/customerConfig/modifyControlPassword", "{\"modifiedControlPassword\":\"123456\"}");
        openGate();
        Activity gate = driver.current;

        press("111111");
        assertEquals("控制密码错误，请重新输入", toast());
        // A wrong password clears the boxes for a new attempt and keeps the gate open.
        assertEquals("", boxes());
        assertFalse(gate.isFinishing());

        press("123456");
        // The right password closes the gate with RESULT_OK and ControlPwdResult true, which is
        // what the screen that opened it reads back.
        assertTrue(gate.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gate).getResultCode());
        assertTrue(shadowOf(gate).getResultIntent().getBooleanExtra("ControlPwdResult", false));
    }

    @Test
    public void loginElsewhereForcesLogout() throws Exception {
        String mobile = loggedIn();
        Servers.post("mobilex/customerConfig/modifyControlPassword", "{\"modifiedControlPassword\":\"123456\"}");
        openGate();
        // the same account logs in on another phone
        Servers.post("mobilex/customer/login", "{\"mobile\":\"" + mobile + "\",\"pwd\":\"Secret123\"}");

        // the key SDK logged in for this account (its init cannot finish under the stand-ins: README)
        com.quariria.key.cache.AppStateCache.getInstance().setReady(true);

        // The gate's password check is the first request after the second login, and its answer
        // leads to the forced logout.
        press("123456");
        // waitFor returns the activity once it is in front.
        assertEquals(LOGIN, driver.waitFor(LOGIN).getClass().getName());
        assertTrue(AppDriver.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("your account has logged in on another device"));
        // the key SDK's session ended with it
        assertEquals(1, com.quariria.key.QuaririaSecureKeyManager.getInitializationStatus());

        // A fresh driver launching the app lands on the login screen, so the logout also dropped
        // the stored session.
        AppDriver again = new AppDriver();
        again.launch();
        assertEquals(LOGIN, again.current.getClass().getName());
    }

    @Test
    public void updateCheckRunsFromTheStart() throws Exception {
        loggedIn();
        // The version check starts when MainActivity gets focus; versionCheckWork stays non-null
        // while it runs.
        MainActivity main = (MainActivity) driver.current;
        // the check that the main screen started when it got focus ends with no newer release
        for (int i = 0; i < 50 && main.versionCheckWork != null; i++) {
            driver.follow(Duration.ofMillis(200));
        }
        // No newer release yet, so the main screen stays in front.
        assertEquals(main, driver.current);

        // The size 20480f is asserted below to show as 20.00MB, which matches 20480 / 1024 = 20.
        backend.addAppVersion(1, "9.9.0", "http://127.0.0.1/app-9.9.0.apk", "新版本说明", true, 20480f);
        try {
            // the main screen checks again when it has focus again, back from another screen
            driver.open("com.galrato.basemodule.ui.activity.UserPolicyActivity", new Intent());
            driver.current.finish();
            assertEquals(FORCE_UPDATE, driver.waitFor(FORCE_UPDATE).getClass().getName());
            assertTrue(AppDriver.texts(driver.current.getWindow().getDecorView()).containsAll(
                    java.util.Arrays.asList("9.9.0", "20.00MB", "新版本说明")));
            // confirm binds to the download service; once the screen is gone it neither listens nor stays bound
            ApkDownloadService service = Robolectric.buildService(ApkDownloadService.class).create().get();
            org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            app.setComponentNameAndServiceForBindServiceForIntent(new Intent(driver.current, ApkDownloadService.class),
                    new ComponentName(driver.current, ApkDownloadService.class), service.binder);
            // Counted first, since earlier screens may already hold bindings of their own.
            int bound = app.getBoundServiceConnections().size();
            driver.click(R.id.tv_confirm);
            // Confirm adds exactly one listener and one binding.
            assertEquals(1, service.listeners.size());
            assertEquals(bound + 1, app.getBoundServiceConnections().size());
            driver.click(R.id.tv_exit);
            // Exit removes both, so the count goes back to its value before confirm.
            assertTrue(service.listeners.isEmpty());
            assertEquals(bound, app.getBoundServiceConnections().size());
        } finally {
            // later app starts (other tests) have no newer release
            backend.removeAppVersion("9.9.0");
        }
    }

    @Test
    public void forcedUpdateCannotBeDismissed() {
        // The same extras the update check passes: url, version, size and content.
        Intent update = new Intent().putExtra("url", "http://127.0.0.1/app.apk").putExtra("version", "2.0.0")
                .putExtra("size", "20.00MB").putExtra("content", "修复问题");
        driver.open(FORCE_UPDATE, update);
        assertTrue(AppDriver.texts(driver.current.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("2.0.0", "20.00MB", "修复问题")));
        // Back is pressed on the activity itself; the forced-update screen must stay open.
        driver.current.onBackPressed();
        assertFalse(driver.current.isFinishing());
    }

    @Test
    public void apkDownloadSavesAndInstalls() throws Exception {
        // 50000 bytes whose values run 0 to 255 over and over, since the cast keeps the low eight
        // bits; any truncation or reordering fails the byte comparison.
        byte[] apk = new byte[50_000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        // Up to 200 polls, each sleeping 25 ms and advancing the main looper by 25 ms.
        Intent install = downloadApk(200, apk, 200);
        // The service saves into the app's external "download" files folder under a fixed name,
        // and the file is read back from there.
        File saved = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("download"), "acme-android.apk");
        assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
        // The install is an ACTION_VIEW intent carrying the APK MIME type.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void apkDownloadOfAnErrorPageIsNotInstalled() throws Exception {
        // A 404 page must not be handed to the installer: after 80 polls no activity has been
        // started.
        assertNull(downloadApk(404, "<html>Not Found</html>".getBytes(java.nio.charset.StandardCharsets.UTF_8), 80));
    }

    /** Starts the download service on a local file server answering status and body; the install it starts, or null. */
    @SuppressWarnings("unchecked")
    private static Intent downloadApk(int status, byte[] body, int polls) throws Exception {
        // Port 0 lets the system choose a free loopback port, which is read back to build the
        // download URL.
        HttpServer files = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        files.createContext("/app.apk", exchange -> {
            // The content length is set from the body, so the client gets exactly these bytes with
            // the given status.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        files.start();
        // host set-up: FileProvider keeps its roots in a static cache, here made from an earlier
        // test's files folder (Robolectric gives each test its own); a device process has one
        Field roots = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        try {
            // Loaded by name; the unchecked cast types it as a Service subclass for buildService.
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName("com.galrato.basemodule.update.ApkDownloadService");
            Intent start = new Intent().putExtra("download_url", "http://127.0.0.1:" + files.getAddress().getPort() + "/app.apk")
                    .putExtra("manual_download", true);
            // startCommand with flags 0 and start id 1 runs onStartCommand as the service's first
            // start.
            Robolectric.buildService(cls, start).create().startCommand(0, 1);
            Intent install = null;
            // Each round sleeps in real time for the download thread, advances the looper for
            // posted work and takes the next started activity; null means none has started yet.
            for (int i = 0; i < polls && install == null; i++) {
                Thread.sleep(25);
                shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
                install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            return install;
        } finally {
            // Stopped at once, with no delay, whether or not the download finished.
            files.stop(0);
        }
    }

    @Test
    public void privacyPolicyLinkOpensBundledPage() {
        driver.launch();
        if (!driver.current.getClass().getName().equals(LOGIN)) {
            driver.click(com.galrato.module.login.R.id.btn_start);
        }
        TextView agreement = driver.current.findViewById(R.id.tv_agreement);
        // The clickable spans of the agreement text in order; index 1 is the privacy-policy link,
        // as the title asserted below shows.
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) agreement.getText())
                .getSpans(0, agreement.length(), android.text.style.ClickableSpan.class);
        links[1].onClick(agreement);
        driver.follow(Duration.ofSeconds(1));
        assertEquals("com.galrato.basemodule.ui.activity.UserPolicyActivity", driver.current.getClass().getName());
        assertEquals("隐私政策", ((TextView) driver.current.findViewById(R.id.tv_title)).getText().toString());
        // The policy page is loaded from the APK's bundled assets.
        assertEquals("file:///android_asset/policy.html",
                ((com.tencent.smtt.sdk.WebView) driver.current.findViewById(R.id.web_view)).getUrl());
    }
}
