/*
 * Stand-in for the key SDK's server, a server that commands cars, written for this project's runs
 * and tests. It takes the SDK's POSTs to <base URL>/sdk/apis/v3/business/operation, a JSON body
 * {operation, parameters (encrypted JSON), publicData}, and answers {code (0 = success), msg,
 * data: {resData (encrypted JSON)}}, from users, keys and vehicle data kept in memory. The SDK's
 * own cipher is handed in with setCipher (it starts as plain text both ways); the token that
 * operation "00" issues comes back in the Authorization header. Seed data only through the
 * methods below; an operation this stand-in does not serve is answered with code 3003. Operation
 * "110" (the app's data-collection strategy) comes before the SDK's log in, so it needs no token.
 */
package server.keysdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.UnaryOperator;

import server.backend.Json;

public class KeySdkServer {

    public static final String PATH = "/sdk/apis/v3/business/operation";

    // codes the SDK knows (its error-code constants)
    static final int OK = 0;
    static final int VEHICLE_IS_BOUND = 1020;
    static final int NOT_INIT = 1010;
    static final int KEY_REPEAT_SHARE = 2000;
    static final int ERROR_END_TIME_START = 2007;
    static final int ERROR_END_TIME_CURRENT = 2008;
    static final int SHARE_TO_SELF = 2010;
    static final int KEY_NON_EXISTENT = 2017;
    static final int INVALID_INPUT = 3000;
    static final int INVALID_SERVICE = 3003;

    // key status as KeyStatusBean and VirtualkeyBean carry it (DigitalKeyManager.statusToErrorCode)
    static final int ISSUED = 1;
    static final int IN_USE = 2;
    static final int REVOKED = 3;
    static final int EXPIRED = 4;
    static final int FROZEN = 5;
    static final int CANCELLED = 6;

    static final class User {
        String userId;
        String mobile;
        String deviceId;
        String token;
    }

    static final class Key {
        String keyId;
        String vin;
        String ownerUserId;
        String ownerMobile;
        /** null for the owner's own key; the receiver's mobile for a shared one */
        String recMobileNo;
        int style;
        int status;
        String kpre;
        long createDate;
        long startDate;
        long endDate;
        String parkingLat;
        String parkingLng;
        String ext;
        String encKey;
        String df;
        String vckInfo;
    }

    static final class Vehicle {
        String vin;
        String ownerMobile;
        String signalVal;
        int signalType;
        final Map<String, String> profiles = new HashMap<>();
    }

    /** One operation: the decrypted parameters and publicData in, the clear resData out. */
    interface Operation {
        JsonElement run(User user, JsonObject params, JsonObject publicData);
    }

    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Vehicle> vehicles = new LinkedHashMap<>();
    final List<Key> keys = new ArrayList<>();
    /** data-collection strategies by app id, in the fields of the SDK's StrategyBean */
    final Map<String, JsonObject> strategies = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    private final Map<String, Operation> operations = new HashMap<>();
    private UnaryOperator<String> decrypt = UnaryOperator.identity();
    private UnaryOperator<String> encrypt = UnaryOperator.identity();
    private String serverVersion = "3.0.0";
    private HttpServer http;

    public KeySdkServer() {
        new KeyOps(this);
        new ShareOps(this);
        new VehicleOps(this);
        on("00", (u, p, d) -> Json.of("userid", u.userId, "mobileNo", u.mobile));
        on("102", (u, p, d) -> Json.of("cloudMiVersion", serverVersion));
        // an app with no strategy gets an empty resData: the SDK then collects nothing
        on("110", (u, p, d) -> strategies.get(Json.need(p, "appId")));
    }

    public synchronized KeySdkServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext(PATH, this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "key-sdk-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.start();
        return this;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the SDK (system property key.sdk.baseUrl); the SDK appends PATH. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    // ---- seeding, for the start command and the tests ----

    /** The cipher the SDK applies to parameters and resData (its CipherHelper's decrypt and encrypt). */
    public synchronized void setCipher(UnaryOperator<String> decrypt, UnaryOperator<String> encrypt) {
        this.decrypt = decrypt;
        this.encrypt = encrypt;
    }

    /** A vehicle whose owner (by mobile) may activate a key for it. */
    public synchronized void addVehicle(String vin, String ownerMobile) {
        Vehicle v = new Vehicle();
        v.vin = vin;
        v.ownerMobile = ownerMobile;
        vehicles.put(vin, v);
    }

    /** The BLE calibration values the vehicle's model was measured with. */
    public synchronized void setCalibrationData(String vin, String signalVal, int type) {
        Vehicle v = vehicle(vin);
        v.signalVal = signalVal;
        v.signalType = type;
    }

    /** The data-collection strategy of an app (StrategyBean fields: baseCollectUrl, ...Switch, ...). */
    public synchronized void setStrategy(String appId, JsonObject strategy) {
        JsonObject s = strategy.deepCopy();
        s.addProperty("appId", appId);
        strategies.put(appId, s);
    }

    public synchronized void setServerVersion(String version) {
        serverVersion = version;
    }

    /** The status of the user's key of the vehicle (see the status constants), or 0 when it holds none. */
    public synchronized int keyStatus(String mobile, String vin) {
        Key k = KeyOps.keyOf(this, mobile, vin);
        return k == null ? 0 : k.status;
    }

    // ---- helpers for the operation groups ----

    void on(String operation, Operation op) {
        operations.put(operation, op);
    }

    Vehicle vehicle(String vin) {
        Vehicle v = vin == null ? null : vehicles.get(vin);
        if (v == null) {
            throw new Fail(INVALID_INPUT, "unknown vehicle " + vin);
        }
        return v;
    }

    String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x));
        }
        return sb.toString();
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> headers = new HashMap<>();
        JsonObject answer;
        try {
            JsonObject body = Json.obj(Json.parse(Json.readBody(exchange)));
            String operation = Json.str(body, "operation");
            synchronized (this) {
                Operation op = operations.get(operation);
                if (op == null) {
                    throw new Fail(INVALID_SERVICE, "operation " + operation + " is not served");
                }
                JsonObject params = clear(body.get("parameters"));
                JsonObject publicData = clear(body.get("publicData"));
                User user;
                if ("00".equals(operation)) {
                    user = login(params, publicData);
                    headers.put("Authorization", user.token);
                } else if ("110".equals(operation)) {
                    user = null;
                } else {
                    user = caller(exchange.getRequestHeaders().getFirst("Authorization"));
                }
                JsonElement res = op.run(user, params, publicData);
                JsonObject data = new JsonObject();
                data.addProperty("resData", res == null ? "" : encrypt.apply(Json.GSON.toJson(res)));
                answer = Json.of("code", OK, "msg", "success");
                answer.add("data", data);
            }
        } catch (Fail f) {
            answer = Json.of("code", f.code, "msg", f.getMessage());
        } catch (RuntimeException e) {
            answer = Json.of("code", INVALID_INPUT, "msg", String.valueOf(e));
        }
        Json.sendJson(exchange, answer, headers);
    }

    /** parameters travel as an encrypted JSON string, publicData as a plain object or string. */
    private JsonObject clear(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return new JsonObject();
        }
        if (e.isJsonObject()) {
            return e.getAsJsonObject();
        }
        String text = e.getAsString();
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(text);
        } catch (RuntimeException notPlain) {
            parsed = JsonParser.parseString(decrypt.apply(text));
        }
        if (parsed.isJsonPrimitive()) {
            parsed = JsonParser.parseString(decrypt.apply(text));
        }
        return parsed.isJsonObject() ? parsed.getAsJsonObject() : Json.of("value", parsed);
    }

    /** Operation "00": the user named in the request gets a new token. */
    private User login(JsonObject params, JsonObject publicData) {
        String userId = Json.str(params, "userid");
        if (userId == null) {
            userId = Json.str(publicData, "userid");
        }
        if (userId == null || userId.isEmpty()) {
            throw new Fail(INVALID_INPUT, "userid is required");
        }
        User u = users.computeIfAbsent(userId, id -> new User());
        u.userId = userId;
        String mobile = Json.str(params, "mobileNo");
        u.mobile = mobile != null ? mobile : Json.str(publicData, "mobileNo");
        u.deviceId = Json.str(params, "deviceId");
        u.token = hex(16);
        return u;
    }

    private User caller(String token) {
        for (User u : users.values()) {
            if (u.token != null && u.token.equals(token)) {
                return u;
            }
        }
        throw new Fail(NOT_INIT, "not logged in to the key service");
    }
}
