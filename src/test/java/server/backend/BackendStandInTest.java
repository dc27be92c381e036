/*
 * Runs the app's ApiClient and ApiService against a BackendServer started for each test on
 * localhost. The base URL goes through a system property, and a proxy-backed UserPrefsStore keeps
 * its values in a map. logIn stores the login mode, user id and token there, so later calls go out
 * with that session. One test walks SMS registration, login, vehicle binding and the garage list.
 * The other checks that a token ends when the phone logs in on another device, and after logout.
 */
package server.backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galrato.basemodule.data.network.model.GarageBean;
import com.galrato.basemodule.data.network.model.HttpResult;
import com.galrato.basemodule.data.network.model.LoginBean;
import com.galrato.basemodule.data.network.model.ReqBindVehicle;
import com.galrato.basemodule.data.network.model.ReqLogin;
import com.galrato.basemodule.data.network.model.ReqRegister;

import app.network.api.ApiClient;
import app.network.api.ApiService;
import app.prefs.UserPrefsStore;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's ApiClient and ApiService against the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendStandInTest {

    private static final String PHONE = "13800000001";
    private static final String VIN = "LTEST000000000001";

    private BackendServer server;
    private ApiService api;
    /** What the app keeps in its prefs: login mode, user id and token, which ApiClient sends as headers. */
    private final Map<String, Object> prefs = new HashMap<>();

    @Before
    public void setUp() throws Exception {
        server = new BackendServer().start();
        // This address comes back in the login's server list, where the test expects port 7001.
        server.setNettyAddress("127.0.0.1", 7001);
        // Seeds one vehicle, so that bindVehicle with the same VIN, certificate and card number
        // can succeed later.
        server.addVehicle(VIN, "A12345", "E1", "CERT-1", "8986000000", "AA:BB:CC:DD:EE:FF");
        // Set before ApiClient is built below, so the client is created with this server's URL
        // already in place.
        System.setProperty("app.api.baseUrl", server.getBaseUrl());
        // setX(value) stores the value under "X", and any other call reads the key after its first
        // three characters, so getUserToken reads "UserToken".
        UserPrefsStore store = (UserPrefsStore) Proxy.newProxyInstance(UserPrefsStore.class.getClassLoader(),
                new Class<?>[]{UserPrefsStore.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.startsWith("set") && args != null && args.length == 1) {
                        prefs.put(name.substring(3), args[0]);
                        return null;
                    }
                    Object value = prefs.get(name.substring(3));
                    // A missing key gives 0 for an int getter, false for a boolean one and null
                    // otherwise, so primitive return types never receive null.
                    return value != null ? value : method.getReturnType() == int.class ? (Object) 0 : method.getReturnType() == boolean.class ? (Object) false : null;
                });
        api = new ApiClient(RuntimeEnvironment.getApplication(), store).getApiService();
    }

    @After
    public void tearDown() {
        // Cleared so that a later test's ApiClient does not pick up this server's URL.
        System.clearProperty("app.api.baseUrl");
        server.stop();
    }

    private LoginBean logIn(String deviceId) {
        // blockingGet waits for the single HTTP reply; the null arguments are ReqLogin fields this
        // test leaves unset.
        HttpResult<LoginBean> result = api.login(new ReqLogin(PHONE, "pw-1", null, deviceId, "robo", null, null)).blockingGet();
        assertTrue(result.getMsg(), result.isSuccess());
        // Without these three entries, later calls would go out with no session.
        prefs.put("LoginMode", 1);
        prefs.put("UserId", result.getData().getCustomerId());
        prefs.put("UserToken", result.getData().getToken());
        return result.getData();
    }

    @Test
    public void registerLogInBindAndListGarage() {
        assertTrue(api.sendCheckCode(PHONE, false).blockingGet().isSuccess());
        // Reads the code the server generated for this phone when sendCheckCode ran.
        String code = server.smsCode(PHONE);
        // Picks a six-digit code sure to differ from the real one: if the real code is 000000, the
        // wrong one is 111111.
        String wrong = code.equals("000000") ? "111111" : "000000";
        assertFalse(api.register(new ReqRegister(PHONE, "pw-1", wrong, "dev-1", "robo")).blockingGet().isSuccess());
        HttpResult<Object> registered = api.register(new ReqRegister(PHONE, "pw-1", code, "dev-1", "robo")).blockingGet();
        assertTrue(registered.getMsg(), registered.isSuccess());

        LoginBean login = logIn("dev-1");
        // Port 7001 is the one passed to setNettyAddress in setUp.
        assertEquals(7001, login.getServerList().get(0).getPort());
        // A new account starts with an empty garage.
        assertTrue(api.getGarages().blockingGet().getData().isEmpty());

        assertTrue(api.bindVehicle(new ReqBindVehicle(VIN, "B-777", "CERT-1", "8986000000")).blockingGet().isSuccess());
        List<GarageBean> garage = api.getGarages().blockingGet().getData();
        assertEquals(1, garage.size());
        assertEquals(VIN, garage.get(0).getVin());
        assertEquals("B-777", garage.get(0).getLicenseNo());
        // The only vehicle bound must be marked default, and a fresh login then reports its VIN.
        assertTrue(garage.get(0).isDefaultVehicle());
        assertEquals(VIN, logIn("dev-1").getVin());
    }

    @Test
    public void sessionEndsOnLoginElsewhereAndOnLogout() {
        // addAccount creates the account directly, without the SMS registration flow.
        server.addAccount(PHONE, "pw-1");
        String firstToken = logIn("dev-1").getToken();
        logIn("dev-2");
        // Logging in on dev-2 replaced the session. Putting the dev-1 token back makes the next
        // call use the old token, which must be reported as a remote login.
        prefs.put("UserToken", firstToken);
        HttpResult<List<GarageBean>> stale = api.getGarages().blockingGet();
        assertTrue(stale.getMsg(), stale.isTokenRemoteLogin());

        // A fresh dev-2 login supplies a current token so that logout succeeds; after it, the same
        // token must read as expired.
        logIn("dev-2");
        assertTrue(api.logout().blockingGet().isSuccess());
        assertTrue(api.getGarages().blockingGet().isTokenExpired());
    }
}
