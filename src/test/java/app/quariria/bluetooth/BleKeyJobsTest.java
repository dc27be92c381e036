/*
 * Runs the vehicle key API under Robolectric and records what reaches the outside. start()
 * registers the key SDK's init provider and points the SDK at a local KeySdkServer through the
 * app.key.baseUrl property. It also stores a logged-in BLE account in UserPrefs and returns a
 * KeyController whose listeners append to the shared lists. Tests call the KeyApi, wait with await
 * until the lists or the request log show the outcome, and compare those lists as strings. Two
 * tests swap the SecurityProvider backend directly and restore it in finally blocks, and stop()
 * undoes the handler and property changes after every test.
 */
package app.quariria.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;

import com.google.gson.Gson;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.app.SdkInitProvider;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.key.cache.AccountCache;
import com.quariria.key.cache.AppStateCache;
import com.quariria.key.cert.model.CertData;
import com.quariria.key.crypto.CallResult;
import com.quariria.key.crypto.SecurityBackend;
import com.quariria.key.crypto.SecurityProvider;
import com.quariria.key.crypto.model.IdentityInfo;
import com.quariria.key.crypto.model.RemoteConfig;
import com.quariria.key.tahelper.CipherHelper;
import com.quariria.key.tahelper.KeyTaHelper;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.SPHelper;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.prefs.UserPrefs;
import app.vehicle.key.KeyApi;
import app.vehicle.key.KeyController;
import app.vehicle.key.KeyEventListener;
import app.vehicle.key.KeyOperationCallback;
import app.vehicle.key.KeyStateListener;
import server.keysdk.KeySdkServer;

/**
 * The BLE key jobs of the control tab through KeyController's BluetoothServiceImpl and the key SDK,
 * with the SDK's server stand-in on 127.0.0.1. The SDK's init stops at the hidden runtime check
 * (ResourceBootstrap stand-in), so it never reports success, and connect and commands meet an SDK
 * that is not initialised.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleKeyJobsTest {

    /**
     * Set only by start(); stop() checks it for null because the two backend-only tests never call
     * start().
     */
    KeySdkServer server;
    /**
     * The property value from before start() replaced it, or null when it was unset; stop() clears
     * the property on null instead of restoring it.
     */
    String oldBaseUrl;
    Thread.UncaughtExceptionHandler oldHandler;
    /**
     * Event codes from KeyEventListener.onMessageEvent, kept as strings; a copy-on-write list
     * because SDK threads and the main looper both append.
     */
    final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Outcomes from the operation callback and the state listener, each tagged with a prefix, so
     * one ordered list shows which path fired and in what order.
     */
    final List<String> results = new CopyOnWriteArrayList<>();
    /**
     * Exceptions that end background threads, collected by the default handler start() installs so
     * they do not reach the test runner.
     */
    final List<Throwable> uncaught = new CopyOnWriteArrayList<>();
    /**
     * Plaintext request parameters, one entry per request, as decrypted by the cipher hook that
     * start() gives the server.
     */
    final List<String> requests = new CopyOnWriteArrayList<>();

    /**
     * Runs every task already queued on the paused main looper, so callbacks posted from other
     * threads are delivered before the asserts.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls the condition every 20 ms for up to 10 s of wall-clock time and idles the main looper
     * each round, so main-thread callbacks can make it true; fails with "timed out" once the
     * deadline passes first.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            idle();
        }
    }

    /**
     * Shared by every test; each call ends up in results as "success" or as "failure " followed by
     * the message.
     */
    final KeyOperationCallback callback = new KeyOperationCallback() {
        @Override public void onSuccess() { results.add("success"); }
        @Override public void onFailure(String error) { results.add("failure " + error); }
    };

    /** The host and the app at start: BLE feature, the SDK's provider, a logged-in BLE account. */
    KeyController start() throws Exception {
        // Order matters here: the BLE feature and the init provider must exist before
        // KeyController is built, and the base URL property must be set before the SDK makes its
        // first request.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.galrato.eintelligent.quariria.init";
        // Building and creating the provider with this authority runs its onCreate, as the system
        // would when the app starts.
        Robolectric.buildContentProvider(SdkInitProvider.class).create(info);

        // The server listens on loopback; its base URL is read only after start() has returned.
        server = new KeySdkServer().start();
        CipherHelper cipher = CipherHelper.getInstance();
        // the request parameters as the server reads them
        server.setCipher(s -> {
            String clear = cipher.decrypt(s);
            requests.add(clear);
            return clear;
        }, cipher::encrypt);
        // Saved so that stop() can put the JVM-wide property back; later tests in the same JVM
        // would otherwise still be pointed at a stopped server.
        oldBaseUrl = System.getProperty("app.key.baseUrl");
        System.setProperty("app.key.baseUrl", server.getBaseUrl());
        oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The SDK's init thread dies with an exception in these tests; catching it here keeps the
        // run going and lets fromInit pick it out.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));

        // MMKV is initialised with the application before UserPrefs and KeyController are created
        // below.
        MMKV.initialize(app);
        UserPrefs prefs = new UserPrefs(new Gson());
        // Together these values describe a logged-in account with the BLE feature on and one
        // paired vehicle, the state the key jobs start from.
        prefs.setLoginMode(1);
        prefs.setBleFeature(true);
        prefs.setUserId(4711);
        prefs.setAccount("13900004711");
        prefs.setUserToken("app-token");
        prefs.setVin("LSVBLEKEY00000001");
        prefs.setBleMac("AA:BB:CC:DD:EE:01");
        KeyController controller = new KeyController(app, prefs);
        // Only the event code is kept; the code strings, the id lists and disconnects are ignored
        // by these tests.
        controller.addEventListener(new KeyEventListener() {
            @Override public void onMessageEvent(int event, String... code) { events.add(String.valueOf(event)); }
            @Override public void onIdsReceived(List<Integer> ids) { }
            @Override public void onDisconnected() { }
        });
        // Each state callback writes its own prefix, so "command 0, command failed 0" means
        // onKeyStateChanged and then onNetworkState were each called with 0.
        controller.addStateListener(new KeyStateListener() {
            @Override public void onKeyStateChanged(int state) { results.add("command " + state); }
            @Override public void onNetworkState(int state) { results.add("command failed " + state); }
            @Override public void onLoginResult(int state) { results.add("command done " + state); }
        });
        return controller;
    }

    @After
    public void stop() {
        // Restored first and unconditionally; when start() never ran, oldHandler is null, which
        // clears the default handler.
        Thread.setDefaultUncaughtExceptionHandler(oldHandler);
        if (server != null) {
            server.stop();
        }
        // A null saved value means the property did not exist before, so it is cleared;
        // System.setProperty would throw on a null value.
        if (oldBaseUrl == null) {
            System.clearProperty("app.key.baseUrl");
        } else {
            System.setProperty("app.key.baseUrl", oldBaseUrl);
        }
    }

    /**
     * True when any frame of the throwable's stack trace has a class name starting with
     * InitBusiness's name, which also covers its inner and anonymous classes.
     */
    static boolean fromInit(Throwable e) {
        return Arrays.stream(e.getStackTrace()).anyMatch(f -> f.getClassName().startsWith("com.quariria.key.business.InitBusiness"));
    }

    @Test
    public void initAsksTheServerForTheAppStrategyThenStopsAtTheHiddenRuntimeCheck() throws Exception {
        // queryKeys only triggers the SDK's init here; its callback is never called in this test.
        KeyApi api = start().getKeyApi();
        api.queryKeys(callback);

        // Waits for both the first request and the death of the init thread, since both happen on
        // other threads.
        await(() -> !requests.isEmpty() && uncaught.stream().anyMatch(BleKeyJobsTest::fromInit));
        idle();
        // operation 110 with the app's id, then the init thread ends at the hidden class lookup
        assertEquals("[{\"appId\":\"YOUR_APP_ID\"}]", requests.toString());
        // The await above only ends once a matching throwable has been collected, so findFirst has
        // one to return.
        Throwable stop = uncaught.stream().filter(BleKeyJobsTest::fromInit).findFirst().get();
        assertTrue(stop instanceof UnsupportedOperationException);
        assertTrue(stop.getMessage().startsWith("hidden resource"));
        // init never reports: the key stays at 2 (initialising) and the caller is not called
        assertEquals("[2]", events.toString());
        assertEquals("[]", results.toString());
        // The same initialising state, 2, that the single event reported.
        assertEquals(2, api.getConnectState());
    }

    @Test
    public void initForAnotherUserClearsTheStoredSdkToken() throws Exception {
        // start() seeds UserPrefs with user 4711, so the stored "previous-user" below belongs to a
        // different account.
        KeyController controller = start();
        // a new process: the account cache is empty in memory, the previous user's data is stored
        AccountCache.instance = new AccountCache();
        SPHelper sp = SPHelper.getIns(RuntimeEnvironment.getApplication());
        sp.setUserId("previous-user");
        sp.setValue("account_sdk_login_token", "previous-token");
        // A current timestamp keeps the stored token fresh, so its age alone cannot explain it
        // being cleared.
        sp.setValue("account_sdk_token_time", String.valueOf(System.currentTimeMillis()));

        controller.getKeyApi().queryKeys(callback);
        // The first request shows that init got past the stored-user check before the token is
        // read below.
        await(() -> !requests.isEmpty());
        idle();

        // An empty value shows the previous user's token was cleared when init ran for user 4711.
        assertEquals("", sp.getValue("account_sdk_login_token"));
    }

    @Test
    public void initIsRefusedBeforeAnyRequestWithoutAFullMobileOrBle() throws Exception {
        KeyController controller = start();
        KeyApi api = controller.getKeyApi();
        // Ten digits instead of eleven; the config is changed directly after start(), so only this
        // check differs from a valid account.
        controller.config.setAccount("1390000471");
        api.queryKeys(callback);
        // One idle() is enough to see the refusal, as it needs no request.
        idle();
        assertEquals("抱歉，您的输入有误", api.getStateInfo());

        // A valid number again, so the second refusal can only come from the missing BLE feature.
        controller.config.setAccount("13900004711");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        api.queryKeys(callback);
        idle();
        // Two refusals in call order, both through the callback's failure path.
        assertEquals("[failure 抱歉，您的输入有误, failure 不支持低功耗蓝牙]", results.toString());
        // Each refused attempt reports 2 and then 3, so two attempts give four events.
        assertEquals("[2, 3, 2, 3]", events.toString());
        // Neither check let the SDK reach the server.
        assertEquals("[]", requests.toString());
    }

    @Test
    public void localKeyOfAVehicleActivatedWithCertificatesOnlyIsFound() throws Exception {
        // an initialised SDK whose TA holds this user's certificates for the vehicle but no key body
        SecurityProvider security = SecurityProvider.getInstance();
        // The provider field and the cached user id are process-wide; they are saved here and
        // restored in finally so that other tests see the originals.
        SecurityBackend oldBackend = security.provider;
        String oldUserId = AccountCache.getInstance().getUserId();
        security.provider = new SecurityBackend() {
            // The key info lookup fails with an error code, so the key has to be found from its
            // certificates alone.
            @Override public CallResult getKeyInfo(byte[] keyId) { return CallResult.errorWithCode(-6); }
            @Override public CallResult transmitWithLength(byte[] keyId, int type) { return CallResult.success().withData(new byte[] {1}); }
            // The certificate data the key is read from: its subject name and its validity window.
            @Override public CallResult signWithMode(byte[] keyId, int type) {
                RemoteConfig config = new RemoteConfig();
                config.name = "C=CN, CN=DIGK.FRND";
                config.credential = new IdentityInfo();
                config.credential.startTime = "Jan 01 00:00:00 2020 GMT";
                config.credential.endTime = "Jan 01 00:00:00 2099 GMT";
                return CallResult.success().withData(config);
            }
        };
        // The same user id that start() would set, so the certificates are read as this user's.
        AccountCache.getInstance().setUserId("4711");
        // Marks the SDK as ready without running its init, which cannot finish in these tests;
        // reset to false in finally.
        AppStateCache.getInstance().setReady(true);
        try {
            QuaririaSecureKey key = QuaririaSecureKeyManager.queryLocalKey("LSVBLEKEY00000001");
            assertNotNull(key);
            // a friend's key, valid until 2099
            assertEquals(2, key.getStyle());
            assertEquals(4, key.getStatus());
            // 4070908800000 is the endTime read as GMT in epoch milliseconds: 47117 whole days
            // times 86400000 ms.
            assertEquals(4070908800000L, key.getEndTimestamp());
        } finally {
            AppStateCache.getInstance().setReady(false);
            AccountCache.getInstance().setUserId(oldUserId);
            security.provider = oldBackend;
        }
    }

    @Test
    public void deletingTheLocalCertificatesRemovesTheStoredVehicleCertificate() {
        // a TA that keeps what storeCertificate loads and drops what deleteLocalCertificate names
        SecurityProvider security = SecurityProvider.getInstance();
        SecurityBackend oldBackend = security.provider;
        String oldUserId = AccountCache.getInstance().getUserId();
        // Records each key id that loadKey receives, as the string ByteTools.hexBytes2String makes
        // of it; deleteLocalCertificate removes by exact string match.
        List<String> stored = new CopyOnWriteArrayList<>();
        security.provider = new SecurityBackend() {
            @Override public CallResult loadKey(byte[] keyId, CertData cert) {
                stored.add(ByteTools.hexBytes2String(keyId));
                return CallResult.success();
            }
            @Override public CallResult getCertificate(byte[] keyId) { return CallResult.success(); }
            @Override public CallResult deleteLocalCertificate(String vin) {
                // Returns -1 when the name was never recorded, so success means deleteKey passed
                // the same identifier that storeCertificate loaded.
                return stored.remove(vin) ? CallResult.success() : CallResult.errorWithCode(-1);
            }
        };
        AccountCache.getInstance().setUserId("4711");
        try {
            KeyTaHelper.getInstance().storeCertificate("LSVBLEKEY00000001", new CertData());
            // deleteKey has to succeed and leave nothing recorded; a mismatch between the recorded
            // id and the name passed to delete would make the backend return -1.
            assertTrue(KeyTaHelper.getInstance().deleteKey("LSVBLEKEY00000001", true).isSuccess());
            assertEquals("[]", stored.toString());
        } finally {
            AccountCache.getInstance().setUserId(oldUserId);
            security.provider = oldBackend;
        }
    }

    @Test
    public void bleConnectAndLockCommandAreRefusedByTheUninitialisedSdk() throws Exception {
        KeyApi api = start().getKeyApi();
        api.connect();
        // Idling delivers the SDK's refusal on the main looper before the state is read.
        idle();
        // the SDK reports 1010; from state 1 (not initialised) the key does not move to 201 or 205
        assertEquals("尚未进行安全初始化操作", api.getStateInfo());
        assertEquals(1, api.getConnectState());
        assertEquals("[]", events.toString());

        // Command 0 is refused in the same way, and the state listener reports it twice.
        api.sendCommand(0);
        idle();
        assertEquals("[command 0, command failed 0]", results.toString());
        // -1 after the refusal: no command is left pending.
        assertEquals(-1, api.getPendingCommand());
        // Neither connect nor the command produced a request to the server.
        assertEquals("[]", requests.toString());
    }
}
