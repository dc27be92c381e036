/*
 * Stand-in for the app's HTTP backend, a server that commands cars, written for this project's runs
 * and tests. It answers the paths of app.network.api.ApiService on 127.0.0.1 in the HttpResult
 * envelope {code, msg, data} (code 200 = success), from accounts, vehicles and the rest kept in
 * memory: what one call stores, the next call answers from. Seed data only through the methods
 * below (addAccount, addVehicle, addMessage, ...); SMS codes are made here and read with smsCode.
 */
package server.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

public class BackendServer {

    public static final int CODE_OK = 200;
    public static final int CODE_ERROR = 500;
    /** The token is unknown or was ended by log out. */
    public static final int CODE_TOKEN_EXPIRED = 400;
    /** The account has logged in again elsewhere since this token was issued. */
    public static final int CODE_REMOTE_LOGIN = 415;

    static final class Account {
        int id;
        String mobile;
        String password;
        String nickName = "";
        String emergencyCall = "";
        String avatar = "";
        byte[] avatarBytes;
        String token;
        final Set<String> oldTokens = new HashSet<>();
        final List<String> vins = new ArrayList<>();
        String currentVin;
        final JsonObject config = new JsonObject();
        final List<JsonObject> devices = new ArrayList<>();
        final List<JsonObject> collects = new ArrayList<>();
        JsonObject home;
        JsonObject company;
        final List<JsonObject> messages = new ArrayList<>();
        final List<JsonObject> feedback = new ArrayList<>();
    }

    static final class Vehicle {
        String vin;
        String licenseNo;
        String series;
        String certificateNo;
        String cardNo;
        String bleMac;
        boolean bleFlag;
        String confName = "";
        String confDescCode = "";
        Integer ownerId;
        double latitude;
        double longitude;
        boolean leftFrontDoor;
        boolean leftRearDoor;
        boolean rightFrontDoor;
        boolean rightRearDoor;
        final List<JsonObject> trips = new ArrayList<>();
        final List<JsonObject> warnings = new ArrayList<>();
        String msisdn = "";
        float totalMb;
        final TreeMap<LocalDate, Float> usage = new TreeMap<>();
        final List<JsonObject> acTasks = new ArrayList<>();
        final List<JsonObject> fences = new ArrayList<>();
        final List<JsonObject> keys = new ArrayList<>();

        /** The owner is authenticated once the owner's ID number is known (seeded, or sent by a bind). */
        boolean authenticated() {
            return cardNo != null && !cardNo.isEmpty();
        }
    }

    /** What a route does with one call; the value returned becomes the envelope's data. */
    interface Action {
        Object run(Call call) throws Exception;
    }

    /** Bytes answered as they are, not wrapped in the envelope. */
    static final class Raw {
        final String contentType;
        final byte[] bytes;

        Raw(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    static final class Call {
        final HttpExchange exchange;
        final Map<String, String> path = new LinkedHashMap<>();
        final Map<String, List<String>> query;
        final byte[] body;
        Account account;

        Call(HttpExchange exchange, byte[] body) {
            this.exchange = exchange;
            this.body = body;
            this.query = Json.query(exchange.getRequestURI().getRawQuery());
        }

        JsonElement jsonBody() {
            return Json.parse(body);
        }

        JsonObject json() {
            return Json.obj(jsonBody());
        }

        String path(String name) {
            return path.get(name);
        }

        String q(String name) {
            List<String> v = query.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        int qi(String name, int dflt) {
            String v = q(name);
            return v == null || v.isEmpty() ? dflt : Integer.parseInt(v);
        }

        List<String> qs(String name) {
            List<String> v = query.get(name);
            return v == null ? new ArrayList<>() : v;
        }
    }

    private static final class Route {
        final String method;
        final String[] parts;
        final boolean open;
        final Action action;

        Route(String method, String pattern, boolean open, Action action) {
            this.method = method;
            this.parts = pattern.split("/");
            this.open = open;
            this.action = action;
        }
    }

    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Vehicle> vehicles = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    final List<JsonObject> commonProblems = new ArrayList<>();
    final List<JsonObject> appVersions = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;
    String nettyHost;
    int nettyPort;
    int acTaskLimit = 5;
    BiConsumer<Integer, String> loginListener;
    private int nextId = 1;

    public BackendServer() {
        new AccountHandler(this);
        new GarageHandler(this);
        new ServiceHandler(this);
        new MessageHandler(this);
        new KeyShareHandler(this);
    }

    // ---- life cycle ----

    /** Starts on 127.0.0.1 at a free port. */
    public synchronized BackendServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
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

    /** The base URL to give ApiClient (system property app.api.baseUrl), ending in "/". */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    // ---- seeding and inspection, for the start command and the tests ----

    /** The netty push server named in every login answer's serverList. */
    public synchronized void setNettyAddress(String host, int port) {
        nettyHost = host;
        nettyPort = port;
    }

    /** Told (customerId, token) after each log in, e.g. the netty stand-in's addToken. */
    public synchronized void setLoginListener(BiConsumer<Integer, String> listener) {
        loginListener = listener;
    }

    public synchronized int addAccount(String mobile, String password) {
        return newAccount(mobile, password).id;
    }

    /** A vehicle the factory has built; an account binds it by VIN and certificate number. */
    public synchronized void addVehicle(String vin, String licenseNo, String series, String certificateNo, String cardNo, String bleMac) {
        Vehicle v = new Vehicle();
        v.vin = vin;
        v.licenseNo = licenseNo;
        v.series = series;
        v.certificateNo = certificateNo;
        v.cardNo = cardNo;
        v.bleMac = bleMac;
        v.bleFlag = bleMac != null && !bleMac.isEmpty();
        vehicles.put(vin, v);
    }

    /** Binds a vehicle to an account as the bind call does, without its certificate check. */
    public synchronized void bindVehicle(String mobile, String vin) {
        bind(accountByMobile(mobile), vehicle(vin));
    }

    public synchronized void setVehicleLocation(String vin, double latitude, double longitude) {
        Vehicle v = vehicle(vin);
        v.latitude = latitude;
        v.longitude = longitude;
    }

    public synchronized void setDoors(String vin, boolean leftFront, boolean leftRear, boolean rightFront, boolean rightRear) {
        Vehicle v = vehicle(vin);
        v.leftFrontDoor = leftFront;
        v.leftRearDoor = leftRear;
        v.rightFrontDoor = rightFront;
        v.rightRearDoor = rightRear;
    }

    /** A finished trip in the fields of TrackListBean.ListBean (startDriveTime "yyyy-MM-dd HH:mm:ss"). */
    public synchronized int addTrip(String vin, JsonObject trip) {
        JsonObject t = trip.deepCopy();
        t.addProperty("id", nextId());
        t.addProperty("vin", vin);
        vehicle(vin).trips.add(t);
        return t.get("id").getAsInt();
    }

    /** A finding of the health check: item is a field of VehicleCheckBean (soc, tirePressure, ...). */
    public synchronized void addCheckWarning(String vin, String item, String message, String suggestion, int minusPoints) {
        vehicle(vin).warnings.add(Json.of("item", item, "message", message, "suggestion", suggestion, "minusPoints", minusPoints));
    }

    public synchronized void setDataPlan(String vin, String msisdn, float totalMb) {
        Vehicle v = vehicle(vin);
        v.msisdn = msisdn;
        v.totalMb = totalMb;
    }

    public synchronized void addDataUsage(String vin, LocalDate day, float mb) {
        vehicle(vin).usage.merge(day, mb, Float::sum);
    }

    public synchronized int addMessage(String mobile, int msgType, String title, String content) {
        JsonObject m = Json.of("id", nextId(), "type", msgType, "title", title, "content", content,
                "createTime", Json.time("yyyy-MM-dd'T'HH:mm:ss", System.currentTimeMillis()), "haveRead", false);
        accountByMobile(mobile).messages.add(0, m);
        return m.get("id").getAsInt();
    }

    /** A favourite place that the account saved on that day. */
    public synchronized void addFavourite(String mobile, String title, String address, double latitude, double longitude, LocalDate day) {
        Account a = accountByMobile(mobile);
        a.collects.add(Json.of("id", nextId(), "customerId", String.valueOf(a.id), "title", title, "address", address,
                "phone", "", "latitude", latitude, "longitude", longitude,
                "createTime", day.format(DateTimeFormatter.ofPattern("yyyy.MM.dd")) + " 12:00"));
    }

    public synchronized int addCommonProblem(String theme, String description, String solution) {
        String now = Json.now();
        JsonObject p = Json.of("id", nextId(), "commonTheme", theme, "commonDescription", description,
                "solution", solution, "createTime", now, "updateTime", now);
        commonProblems.add(p);
        return p.get("id").getAsInt();
    }

    /** A release of the app; softType 1 is the Android package. */
    public synchronized void addAppVersion(int softType, String version, String installationPackage, String description, boolean compulsory, float fileSize) {
        appVersions.add(Json.of("id", nextId(), "version", version, "installationPackage", installationPackage,
                "description", description, "compulsory", compulsory ? 1 : 0, "softType", softType,
                "createTime", Json.now(), "status", 1, "fileName", installationPackage.substring(installationPackage.lastIndexOf('/') + 1),
                "userName", "", "fileSize", fileSize));
    }

    /** Withdraws the releases of this version. */
    public synchronized void removeAppVersion(String version) {
        appVersions.removeIf(v -> version.equals(Json.str(v, "version")));
    }

    public synchronized void setAcTaskLimit(int limit) {
        acTaskLimit = limit;
    }

    /** The last SMS code this server sent to the number, or null. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // ---- shared state helpers for the handlers ----

    synchronized int nextId() {
        return nextId++;
    }

    Account newAccount(String mobile, String password) {
        if (accountByMobileOrNull(mobile) != null) {
            throw new Json.Fail(CODE_ERROR, "account already registered");
        }
        Account a = new Account();
        a.id = nextId();
        a.mobile = mobile;
        a.password = password;
        a.nickName = mobile;
        AccountHandler.defaultConfig(a.config, a.id);
        accounts.put(a.id, a);
        return a;
    }

    Account accountByMobileOrNull(String mobile) {
        for (Account a : accounts.values()) {
            if (a.mobile.equals(mobile)) {
                return a;
            }
        }
        return null;
    }

    Account accountByMobile(String mobile) {
        Account a = accountByMobileOrNull(mobile);
        if (a == null) {
            throw new Json.Fail(CODE_ERROR, "account not registered");
        }
        return a;
    }

    Vehicle vehicle(String vin) {
        Vehicle v = vin == null ? null : vehicles.get(vin);
        if (v == null) {
            throw new Json.Fail(CODE_ERROR, "unknown vehicle " + vin);
        }
        return v;
    }

    /** A vehicle the caller owns, or holds a shared key for. */
    Vehicle myVehicle(Account a, String vin) {
        Vehicle v = vehicle(vin);
        if (!a.vins.contains(vin) && !KeyShareHandler.holdsKey(v, a.mobile)) {
            throw new Json.Fail(CODE_ERROR, "vehicle " + vin + " is not in your garage");
        }
        return v;
    }

    void bind(Account a, Vehicle v) {
        if (v.ownerId != null && v.ownerId != a.id) {
            throw new Json.Fail(CODE_ERROR, "vehicle is bound to another account");
        }
        v.ownerId = a.id;
        if (!a.vins.contains(v.vin)) {
            a.vins.add(v.vin);
        }
        if (a.currentVin == null) {
            a.currentVin = v.vin;
        }
        a.config.addProperty("vin", a.currentVin);
    }

    /** Checks and uses up the SMS code last sent to the number. */
    void useSmsCode(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || !sent.equals(code)) {
            throw new Json.Fail(CODE_ERROR, "wrong verification code");
        }
        smsCodes.remove(mobile);
    }

    String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    void route(String method, String pattern, boolean open, Action action) {
        routes.add(new Route(method, pattern, open, action));
    }

    // ---- dispatch ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = Json.readBody(exchange);
            Call call = new Call(exchange, body);
            Object data;
            synchronized (this) {
                Route route = match(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), call);
                if (route == null) {
                    Json.send(exchange, 404, "text/plain", "no such endpoint".getBytes(), null);
                    return;
                }
                if (!route.open) {
                    call.account = authenticate(exchange);
                }
                data = route.action.run(call);
            }
            if (data instanceof Raw) {
                Json.send(exchange, 200, ((Raw) data).contentType, ((Raw) data).bytes, null);
            } else {
                Json.sendJson(exchange, envelope(CODE_OK, "success", data), null);
            }
        } catch (Json.Fail f) {
            Json.sendJson(exchange, envelope(f.code, f.getMessage(), null), null);
        } catch (Exception e) {
            Json.sendJson(exchange, envelope(CODE_ERROR, String.valueOf(e), null), null);
        }
    }

    static JsonObject envelope(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : Json.GSON.toJsonTree(data));
        return o;
    }

    private Route match(String method, String path, Call call) {
        String[] parts = path.split("/");
        for (Route r : routes) {
            if (!r.method.equals(method) || r.parts.length != parts.length) {
                continue;
            }
            Map<String, String> vars = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                if (r.parts[i].startsWith("{")) {
                    vars.put(r.parts[i].substring(1, r.parts[i].length() - 1), java.net.URLDecoder.decode(parts[i], java.nio.charset.StandardCharsets.UTF_8));
                } else {
                    ok = r.parts[i].equals(parts[i]);
                }
            }
            if (ok) {
                call.path.putAll(vars);
                return r;
            }
        }
        return null;
    }

    private Account authenticate(HttpExchange exchange) {
        String id = exchange.getRequestHeaders().getFirst("customerId");
        String token = exchange.getRequestHeaders().getFirst("token");
        Account a = null;
        try {
            a = id == null ? null : accounts.get(Integer.parseInt(id.trim()));
        } catch (NumberFormatException ignored) {
        }
        if (a == null || token == null) {
            throw new Json.Fail(CODE_TOKEN_EXPIRED, "please log in");
        }
        if (!token.equals(a.token)) {
            if (a.oldTokens.contains(token) && a.token != null) {
                throw new Json.Fail(CODE_REMOTE_LOGIN, "your account has logged in on another device");
            }
            throw new Json.Fail(CODE_TOKEN_EXPIRED, "login expired, please log in again");
        }
        return a;
    }
}
