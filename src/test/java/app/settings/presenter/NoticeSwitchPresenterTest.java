/*
 * Starts a local server that answers only the config-modify path, with a body code taken from a
 * field the test changes between calls, and wires NoticeSwitchPresenter to it through
 * DataRepository, RequestApiImpl and ApiClient. The test sets five reminder flags, loads the
 * switches, tries to enable all of them while the server refuses, and again after the server
 * accepts. UserPrefs is shared by the repository, the client and the test, so the test reads
 * exactly what the presenter wrote.
 */
package app.settings.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import app.data.repository.DataRepository;
import app.network.api.ApiClient;
import app.network.request.RequestApiImpl;
import app.prefs.UserPrefs;
import app.presenter.view.ExportView;
import io.reactivex.disposables.CompositeDisposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The five reminder flags change only after the server took the new config, and the "all" switch
 * is on only when every flag is on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NoticeSwitchPresenterTest {

    private HttpServer server;
    /**
     * Read by the handler on each request, so setting it to 200 changes only later requests; it
     * starts at 500, a refusal.
     */
    private int code = 500;
    private final List<String> calls = new ArrayList<>();
    private UserPrefs prefs;
    private NoticeSwitchPresenter<ExportView> presenter;

    /**
     * Records the switch states shown, the "all" checked state set, and error messages; the other
     * view methods are ignored.
     */
    private final ExportView view = new ExportView() {
        @Override public void showNoticeSwitches(boolean all, boolean start, boolean off) { calls.add("all:" + all + "," + start + "," + off); }
        @Override public void setAllNoticesChecked(boolean enabled) { calls.add("enabled:" + enabled); }
        @Override public void setExportFlags(boolean all, boolean off) { }
        @Override public void setExportOptions(boolean all, boolean start) { }
        @Override public void showMessage(int msgId) { }
        @Override public void showMessage(String msg) { }
        @Override public void showLoading() { }
        @Override public void showLoading(int msgId) { }
        @Override public void hideLoading() { }
        @Override public void onError(int resId) { }
        @Override public void onError(String msg) { calls.add("error:" + msg); }
        @Override public void logout() { }
        @Override public void forceLogout(String msg) { }
    };

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Only this path is served; the presenter under test calls only this endpoint.
        server.createContext("/mobilex/customerConfig/modify", exchange -> {
            byte[] bytes = ("{\"code\":" + code + ",\"msg\":\"config not saved\"}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        System.setProperty("app.api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        prefs = new UserPrefs(new Gson());
        // The same prefs instance goes to the repository and to ApiClient, so the flags the
        // presenter writes are the ones the test reads.
        presenter = new NoticeSwitchPresenter<>(new DataRepository(null, prefs, new RequestApiImpl(new ApiClient(app, prefs))),
                new CompositeDisposable());
        // Attached before any presenter call so results reach the recording view.
        presenter.attachView(view);
    }

    @After
    public void tearDown() {
        System.clearProperty("app.api.baseUrl");
        server.stop(0);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void flagsFollowTheServerAndAllNeedsEveryFlag() throws Exception {
        // Only the start reminder is off, which is enough to turn the "all" switch off although
        // the other four flags are on.
        prefs.setStartRemind(false);
        prefs.setOffRemind(true);
        prefs.setRechargeRemind(true);
        prefs.setLowBatteryRemind(true);
        prefs.setFixedBatteryRemind(true);
        presenter.loadNoticeSwitches();
        // Loading shows all=false, start=false, off=true from the flags set above, synchronously,
        // before any await.
        assertEquals("all:false,false,true", calls.get(0));

        // refused by the server: nothing local changes
        presenter.setAllNoticesEnabled(true);
        // The body's msg text reaches onError.
        await(() -> calls.contains("error:config not saved"));
        // After the refusal the start flag is still false, so no flag was written ahead of the
        // server's answer.
        assertFalse(prefs.isStartRemind());
        assertFalse(calls.contains("enabled:true"));

        // The next request is answered with 200.
        code = 200;
        presenter.setAllNoticesEnabled(true);
        await(() -> calls.contains("enabled:true"));
        presenter.loadNoticeSwitches();
        // Reloading after the accepted change shows all three switches on; the last recorded call
        // is the newest display.
        assertEquals("all:true,true,true", calls.get(calls.size() - 1));
    }
}
