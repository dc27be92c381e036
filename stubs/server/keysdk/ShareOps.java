/*
 * Stand-in for the key SDK's server, a server that commands cars, written for this project's runs
 * and tests: keys an owner shares ("10"), revokes ("11"), freezes or thaws ("15"), and the lists of
 * keys one has shared ("97") or been given ("98").
 */
package server.keysdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import server.backend.Json;
import server.keysdk.KeySdkServer.Fail;
import server.keysdk.KeySdkServer.Key;
import server.keysdk.KeySdkServer.User;

final class ShareOps {

    private final KeySdkServer s;

    ShareOps(KeySdkServer s) {
        this.s = s;
        s.on("10", this::share);
        s.on("11", this::revoke);
        s.on("15", this::freeze);
        s.on("97", (u, p, d) -> list(u, p, true));
        s.on("98", (u, p, d) -> list(u, p, false));
    }

    static void expire(Key k) {
        if (k.recMobileNo != null && (k.status == KeySdkServer.ISSUED || k.status == KeySdkServer.IN_USE)
                && k.endDate < System.currentTimeMillis()) {
            k.status = KeySdkServer.EXPIRED;
        }
    }

    /** VirtualkeyBean, the shape the SDK reads a shared key in. */
    static JsonObject bean(Key k) {
        return Json.of("keyId", k.keyId, "style", k.style, "ownerUserId", k.ownerUserId, "ownerMobileNo", k.ownerMobile,
                "createDate", k.createDate, "startDate", k.startDate, "endDate", k.endDate, "ext", k.ext,
                "vin", k.vin, "kpre", k.kpre, "status", k.status, "recMobileNo", k.recMobileNo,
                "parkingLat", k.parkingLat, "parkingLng", k.parkingLng, "licenseNo", "");
    }

    private Key shared(User u, String keyId) {
        for (Key k : s.keys) {
            if (k.keyId.equals(keyId) && k.recMobileNo != null && u.mobile.equals(k.ownerMobile)) {
                expire(k);
                return k;
            }
        }
        throw new Fail(KeySdkServer.KEY_NON_EXISTENT, "no key " + keyId + " shared by you");
    }

    private JsonElement share(User u, JsonObject p, JsonObject d) {
        String vin = Json.need(p, "vin");
        String to = Json.need(p, "recMobileNo");
        long start = Json.num(p, 0, "startDate");
        long end = Json.num(p, 0, "endDate");
        Key own = KeyOps.keyOf(s, u.mobile, vin);
        if (own == null || own.recMobileNo != null || own.status != KeySdkServer.IN_USE) {
            throw new Fail(KeySdkServer.KEY_NON_EXISTENT, "you hold no key in use of " + vin);
        }
        if (to.equals(u.mobile)) {
            throw new Fail(KeySdkServer.SHARE_TO_SELF, "a key cannot be shared to yourself");
        }
        if (end <= start) {
            throw new Fail(KeySdkServer.ERROR_END_TIME_START, "the end time must be after the start time");
        }
        if (end <= System.currentTimeMillis()) {
            throw new Fail(KeySdkServer.ERROR_END_TIME_CURRENT, "the end time must be in the future");
        }
        for (Key k : s.keys) {
            expire(k);
            if (k.vin.equals(vin) && to.equals(k.recMobileNo)
                    && (k.status == KeySdkServer.ISSUED || k.status == KeySdkServer.IN_USE || k.status == KeySdkServer.FROZEN)) {
                throw new Fail(KeySdkServer.KEY_REPEAT_SHARE, "this number already holds a key of " + vin);
            }
        }
        Key k = new Key();
        k.keyId = s.hex(8);
        k.vin = vin;
        k.ownerUserId = u.userId;
        k.ownerMobile = u.mobile;
        k.recMobileNo = to;
        k.style = (int) Json.num(p, 2, "style");
        k.status = KeySdkServer.ISSUED;
        k.kpre = Json.str(p, "kpre");
        k.createDate = System.currentTimeMillis();
        k.startDate = start;
        k.endDate = end;
        k.parkingLat = Json.str(p, "parkingLat");
        k.parkingLng = Json.str(p, "parkingLng");
        k.ext = Json.str(p, "ext");
        s.keys.add(k);
        return bean(k);
    }

    private JsonElement revoke(User u, JsonObject p, JsonObject d) {
        String keyId = Json.str(p, "keyId") != null ? Json.str(p, "keyId") : Json.need(d, "keyId");
        Key k = shared(u, keyId);
        boolean live = k.status == KeySdkServer.ISSUED || k.status == KeySdkServer.IN_USE || k.status == KeySdkServer.FROZEN;
        if (live) {
            k.status = KeySdkServer.REVOKED;
        }
        return Json.of("keyId", keyId, "result", live);
    }

    /** isFreezeType 1 freezes, anything else thaws. */
    private JsonElement freeze(User u, JsonObject p, JsonObject d) {
        Key k = shared(u, Json.need(p, "keyId"));
        boolean freeze = Json.num(p, 0, "isFreezeType") == 1;
        if (freeze && (k.status == KeySdkServer.ISSUED || k.status == KeySdkServer.IN_USE)) {
            k.status = KeySdkServer.FROZEN;
        } else if (!freeze && k.status == KeySdkServer.FROZEN) {
            k.status = KeySdkServer.IN_USE;
        } else {
            throw new Fail(KeySdkServer.INVALID_INPUT, "key " + k.keyId + " cannot be " + (freeze ? "frozen" : "thawed") + " now");
        }
        return Json.of("keyId", k.keyId, "result", true);
    }

    /** shared: keys the user gave to others; else keys given to the user. Filters and pages as asked. */
    private JsonElement list(User u, JsonObject p, boolean sharedByMe) {
        List<String> vins = strings(p, "vinList");
        List<String> statuses = strings(p, "statusList");
        List<String> styles = strings(p, "styleList");
        List<JsonObject> all = new ArrayList<>();
        for (Key k : s.keys) {
            expire(k);
            boolean mine = k.recMobileNo != null && (sharedByMe ? u.mobile.equals(k.ownerMobile) : u.mobile.equals(k.recMobileNo));
            if (mine && (vins.isEmpty() || vins.contains(k.vin)) && (statuses.isEmpty() || statuses.contains(String.valueOf(k.status)))
                    && (styles.isEmpty() || styles.contains(String.valueOf(k.style)))) {
                all.add(0, bean(k));
            }
        }
        int pageNo = (int) Json.num(p, 1, "pageNo");
        int pageSize = (int) Json.num(p, 20, "pageSize");
        boolean paged = !p.has("pageFlag") || p.get("pageFlag").getAsBoolean();
        List<JsonObject> page = all;
        if (paged) {
            int from = Math.min(Math.max(pageNo - 1, 0) * pageSize, all.size());
            page = all.subList(from, Math.min(from + pageSize, all.size()));
        }
        JsonObject res = Json.of("pageNo", pageNo, "pageSize", pageSize, "totalCount", all.size());
        res.add("result", Json.array(page));
        return res;
    }

    private static List<String> strings(JsonObject p, String name) {
        List<String> out = new ArrayList<>();
        if (p.has(name) && p.get(name).isJsonArray()) {
            for (JsonElement e : (JsonArray) p.get(name)) {
                out.add(e.getAsString());
            }
        }
        return out;
    }
}
