/*
 * Starts a local HTTP server that records each request's method and path and answers with a JSON
 * body whose code depends on the path. It then points ApiClient at that server through the
 * app.api.baseUrl system property and drives three RequestApiImpl calls through
 * HttpResultTransformers. Every response is HTTP 200; only the code field in the body differs, so
 * the mapping to callback calls is done by the transformers, not by the HTTP layer. The calls are
 * asynchronous, so each step waits with await, which also idles the Robolectric main looper.
 */
package app.network.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;

import app.base.ApiCallback;
import app.network.api.ApiClient;
import app.network.api.HttpResultTransformers;
import app.prefs.UserPrefs;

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
 * RequestApiImpl reaches the endpoint its name means, at the base URL set by app.api.baseUrl, and
 * HttpResultTransformers turns the server's failure codes into the callback calls the screens act on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestApiTest {

    private HttpServer server;
    /**
     * Requests in arrival order, as "METHOD path"; the test indexes it 0, 1, 2 because each call
     * is awaited before the next starts.
     */
    private final List<String> paths = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();
    private RequestApiImpl api;

    /**
     * Records only the callback methods the assertions look at; the no-argument showLoading and
     * both showMessage overloads are ignored, while showLoading(int) is recorded because
     * transformWithLoading is given a message id.
     */
    private final ApiCallback callback = new ApiCallback() {
        @Override public void showMessage(int msgId) { }
        @Override public void showMessage(String msg) { }
        @Override public void showLoading() { }
        @Override public void showLoading(int msgId) { calls.add("showLoading"); }
        @Override public void hideLoading() { calls.add("hideLoading"); }
        @Override public void onError(int resId) { calls.add("onError(res)"); }
        @Override public void onError(String msg) { calls.add("onError:" + msg); }
        @Override public void logout() { calls.add("logout"); }
        @Override public void forceLogout(String msg) { calls.add("forceLogout:" + msg); }
    };

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The URI string keeps the query, so the recorded path of the collect call includes
            // pageSize and pageNum.
            String path = exchange.getRequestURI().toString();
            paths.add(exchange.getRequestMethod() + " " + path);
            String body;
            // startsWith is needed because the path carries a query string; any path not matched
            // falls through to the code 500 body.
            if (path.startsWith("/mobilexservice/collect/getLocaleCollect")) {
                body = "{\"code\":415,\"msg\":\"logged in on another phone\"}";
            } else if (path.startsWith("/mobilex/customer/garage")) {
                body = "{\"code\":400,\"msg\":\"token expired\"}";
            } else {
                body = "{\"code\":500,\"msg\":\"control password wrong\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact body length is declared, and the failure lives only in the JSON code
            // field.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // Set before the ApiClient is created, so the client is built while the property already
        // names this server's port.
        System.setProperty("app.api.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Application app = RuntimeEnvironment.getApplication();
        // MMKV is initialised before UserPrefs is constructed.
        MMKV.initialize(app);
        api = new RequestApiImpl(new ApiClient(app, new UserPrefs(new Gson())));
    }

    @After
    public void tearDown() {
        // Cleared so other tests don't pick up the URL of a server that is about to stop.
        System.clearProperty("app.api.baseUrl");
        server.stop(0);
    }

    /**
     * Polls the condition every 20 ms for up to 10 seconds, idling the main looper each round so
     * results posted to the main thread are delivered; fails with "timed out" past the deadline.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void failureCodesReachTheCallbackFromTheEndpointsTheNamesMean() throws Exception {
        // 415: the account logged in elsewhere
        api.listCollects(10, 1).compose(HttpResultTransformers.transform(callback))
                .subscribe(r -> calls.add("success"), t -> HttpResultTransformers.handleError(callback, t));
        // The 415 body reaches forceLogout carrying the server's msg text unchanged.
        await(() -> calls.contains("forceLogout:logged in on another phone"));
        assertEquals("GET /mobilexservice/collect/getLocaleCollect?pageSize=10&pageNum=1", paths.get(0));

        // 400: the token expired
        api.getGarageList().compose(HttpResultTransformers.transform(callback))
                .subscribe(r -> calls.add("success"), t -> HttpResultTransformers.handleError(callback, t));
        // The 400 body ends in logout, which takes no message.
        await(() -> calls.contains("logout"));
        assertEquals("GET /mobilex/customer/garage", paths.get(1));

        // any other code: the server's text is shown, and loading is hidden again
        api.verifyControlPassword("123456")
                .compose(HttpResultTransformers.transformWithLoading(callback, 1))
                .subscribe(r -> calls.add("success"), t -> HttpResultTransformers.handleError(callback, t));
        // Both are awaited because hideLoading and onError are separate calls and either may be
        // recorded first.
        await(() -> calls.contains("onError:control password wrong") && calls.contains("hideLoading"));
        assertEquals("POST /mobilex/customerConfig/checkControlPassword", paths.get(2));
        assertTrue(calls.contains("showLoading"));
        // Code 500 never reaches the success consumer, so none of the three calls produced
        // "success".
        assertTrue(!calls.contains("success"));
    }
}
