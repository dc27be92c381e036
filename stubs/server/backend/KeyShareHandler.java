/*
 * Stand-in for the app's HTTP backend, a server that commands cars, written for this project's runs
 * and tests: the digital keys of a vehicle (the owner's activated key and the keys shared to others).
 */
package server.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import server.backend.BackendServer.Call;
import server.backend.BackendServer.Vehicle;

final class KeyShareHandler {

    // keyStatus and operType values of DigitalKeyBean
    static final int DELETED = 1;
    static final int CREATED = 2;
    static final int IN_USE = 4;
    static final int REVOKED = 8;
    static final int EXPIRED = 16;
    static final int ACTIVATION = 1;
    static final int SHARE = 2;

    private final BackendServer s;

    KeyShareHandler(BackendServer s) {
        this.s = s;
        s.route("POST", "/mobilex/digitalkey/activDigitalKey", false, this::activate);
        s.route("POST", "/mobilex/digitalkey/updateKey", false, this::update);
        s.route("POST", "/mobilex/digitalkey/selectShareKeyByVin", false, this::query);
        s.route("POST", "/mobilex/digitalkey/shareDigitalKey", false, this::share);
    }

    /** True when the number holds a shared key of the vehicle that is issued or in use and not past its end. */
    static boolean holdsKey(Vehicle v, String mobile) {
        for (JsonObject k : v.keys) {
            expire(k);
            int status = k.get("keyStatus").getAsInt();
            if (mobile.equals(Json.str(k, "shareMobile")) && (status == CREATED || status == IN_USE)) {
                return true;
            }
        }
        return false;
    }

    private static void expire(JsonObject k) {
        int status = k.get("keyStatus").getAsInt();
        if (k.get("operType").getAsInt() == SHARE && (status == CREATED || status == IN_USE)
                && k.get("endTime").getAsLong() < System.currentTimeMillis()) {
            k.addProperty("keyStatus", EXPIRED);
        }
    }

    private Vehicle owned(Call c, String vin) {
        Vehicle v = s.vehicle(vin);
        if (!c.account.vins.contains(vin)) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "only the owner of the vehicle may do this");
        }
        return v;
    }

    private JsonObject newKey(Vehicle v, String mobile, int operType) {
        String now = Json.now();
        JsonObject k = Json.of("id", String.valueOf(s.nextId()), "keyId", UUID.randomUUID().toString().replace("-", ""),
                "mobile", mobile, "vin", v.vin, "operType", operType, "keyName", v.licenseNo,
                "createTime", now, "updateTime", now);
        v.keys.add(k);
        return k;
    }

    /**
     * operType 1: the caller's key of the vehicle is activated (the owner's own key is made when
     * missing); -1: it is deactivated.
     */
    private Object activate(Call c) {
        JsonObject req = c.json();
        Vehicle v = s.vehicle(Json.need(req, "vin"));
        boolean on = Json.num(req, ACTIVATION, "operType") > 0;
        JsonObject key = null;
        for (JsonObject k : v.keys) {
            expire(k);
            int status = k.get("keyStatus").getAsInt();
            boolean own = k.get("operType").getAsInt() == ACTIVATION && c.account.mobile.equals(Json.str(k, "mobile"));
            boolean shared = c.account.mobile.equals(Json.str(k, "shareMobile")) && (status == CREATED || status == IN_USE);
            if (own || shared) {
                key = k;
            }
        }
        if (key == null && on && c.account.vins.contains(v.vin)) {
            key = newKey(v, c.account.mobile, ACTIVATION);
        }
        if (key == null) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "you hold no key of " + v.vin);
        }
        key.addProperty("keyStatus", on ? IN_USE : DELETED);
        key.addProperty("updateTime", Json.now());
        return null;
    }

    private Object share(Call c) {
        JsonObject req = c.json();
        Vehicle v = owned(c, Json.need(req, "vin"));
        String to = Json.need(req, "shareMobile");
        long start = Json.num(req, 0, "startTime");
        long end = Json.num(req, 0, "endTime");
        if (to.equals(c.account.mobile)) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "a key cannot be shared to yourself");
        }
        if (end <= start || end <= System.currentTimeMillis()) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "the end time must be after the start time and in the future");
        }
        JsonObject k = newKey(v, c.account.mobile, SHARE);
        k.addProperty("shareMobile", to);
        k.addProperty("remark", Json.str(req, "remark"));
        k.addProperty("startTime", start);
        k.addProperty("endTime", end);
        k.addProperty("keyStatus", CREATED);
        return null;
    }

    /** The shared keys of a vehicle whose status is one of keyStatuss (all when it is empty). */
    private Object query(Call c) {
        JsonObject req = c.json();
        Vehicle v = owned(c, Json.need(req, "vin"));
        List<Integer> wanted = new ArrayList<>();
        if (req.has("keyStatuss") && req.get("keyStatuss").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("keyStatuss")) {
                wanted.add(e.getAsInt());
            }
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject k : v.keys) {
            expire(k);
            if (k.get("operType").getAsInt() == SHARE && (wanted.isEmpty() || wanted.contains(k.get("keyStatus").getAsInt()))) {
                list.add(0, k);
            }
        }
        return Json.array(list);
    }

    /** The owner changes the status of any key of the vehicle; a receiver only of a key shared to it. */
    private Object update(Call c) {
        JsonObject req = c.json();
        String id = Json.need(req, "id");
        int status = (int) Json.num(req, -1, "keyStatus");
        for (Vehicle v : s.vehicles.values()) {
            for (JsonObject k : v.keys) {
                if (k.get("id").getAsString().equals(id)) {
                    if (!c.account.vins.contains(v.vin) && !c.account.mobile.equals(Json.str(k, "shareMobile"))) {
                        throw new Json.Fail(BackendServer.CODE_ERROR, "not your key");
                    }
                    k.addProperty("keyStatus", status);
                    k.addProperty("updateTime", Json.now());
                    return null;
                }
            }
        }
        throw new Json.Fail(BackendServer.CODE_ERROR, "no such key " + id);
    }
}
