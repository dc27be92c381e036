/*
 * Stand-in for the key SDK's server, a server that commands cars, written for this project's runs
 * and tests: a user's own key of a vehicle (activation "01", "02", "03", reload "31", status "35",
 * cancel "05") and a receiver's download of a key shared to it ("20").
 */
package server.keysdk;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import server.backend.Json;
import server.keysdk.KeySdkServer.Fail;
import server.keysdk.KeySdkServer.Key;
import server.keysdk.KeySdkServer.User;
import server.keysdk.KeySdkServer.Vehicle;

final class KeyOps {

    private final KeySdkServer s;

    KeyOps(KeySdkServer s) {
        this.s = s;
        s.on("01", (u, p, d) -> material(activate(u, Json.need(p, "vin")), u));
        s.on("02", (u, p, d) -> Json.of("signature", sign(own(u, Json.need(p, "vin")), Json.str(p, "data"))));
        s.on("03", (u, p, d) -> verify(u, Json.need(p, "vin")));
        s.on("31", (u, p, d) -> reload(u, Json.need(p, "vin")));
        s.on("35", (u, p, d) -> status(u, Json.need(p, "vin")));
        s.on("05", (u, p, d) -> cancel(u, Json.str(p, "vin") != null ? Json.str(p, "vin") : Json.need(d, "vin")));
        s.on("20", (u, p, d) -> load(u, Json.need(p, "keyId")));
    }

    /** The user's key of the vehicle that is not cancelled: its own, or one shared to its mobile. */
    static Key keyOf(KeySdkServer s, String mobile, String vin) {
        Key found = null;
        for (Key k : s.keys) {
            boolean mine = k.recMobileNo == null ? mobile.equals(k.ownerMobile) : mobile.equals(k.recMobileNo);
            if (mine && k.vin.equals(vin) && k.status != KeySdkServer.CANCELLED) {
                ShareOps.expire(k);
                found = k;
            }
        }
        return found;
    }

    private Key own(User u, String vin) {
        Key k = keyOf(s, u.mobile, vin);
        if (k == null || k.recMobileNo != null) {
            throw new Fail(KeySdkServer.KEY_NON_EXISTENT, "no key of " + vin);
        }
        return k;
    }

    private JsonObject material(Key k, User u) {
        return Json.of("vin", k.vin, "usrid", u.userId, "keyId", k.keyId, "encKey", k.encKey, "df", k.df, "vckInfo", k.vckInfo);
    }

    private void newMaterial(Key k) {
        k.encKey = s.hex(16);
        k.df = s.hex(8);
        k.vckInfo = s.hex(32);
    }

    /** The owner gets a temporary key; another account's live key of the vehicle blocks it. */
    private Key activate(User u, String vin) {
        Vehicle v = s.vehicle(vin);
        if (!v.ownerMobile.equals(u.mobile)) {
            throw new Fail(KeySdkServer.INVALID_INPUT, "only the owner of " + vin + " may activate its key");
        }
        for (Key k : s.keys) {
            if (k.vin.equals(vin) && k.recMobileNo == null && !k.ownerMobile.equals(u.mobile) && k.status == KeySdkServer.IN_USE) {
                throw new Fail(KeySdkServer.VEHICLE_IS_BOUND, "vehicle is bound to another account");
            }
        }
        Key k = keyOf(s, u.mobile, vin);
        if (k == null || k.recMobileNo != null) {
            k = new Key();
            k.keyId = s.hex(8);
            k.vin = vin;
            k.ownerUserId = u.userId;
            k.ownerMobile = u.mobile;
            k.style = 1;
            k.createDate = System.currentTimeMillis();
            k.startDate = k.createDate;
            k.endDate = Long.MAX_VALUE;
            s.keys.add(k);
        }
        k.status = KeySdkServer.ISSUED;
        newMaterial(k);
        return k;
    }

    /** SHA-256 over the key's material and the vehicle's challenge, as hex. */
    private String sign(Key k, String data) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((k.vckInfo + k.encKey + data).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : h) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The vehicle accepted the temporary key: the formal key replaces it and is in use. */
    private JsonObject verify(User u, String vin) {
        Key k = own(u, vin);
        newMaterial(k);
        k.status = KeySdkServer.IN_USE;
        return material(k, u);
    }

    private JsonObject reload(User u, String vin) {
        Key k = keyOf(s, u.mobile, vin);
        if (k == null || k.status != KeySdkServer.IN_USE) {
            throw new Fail(KeySdkServer.KEY_NON_EXISTENT, "no key in use of " + vin);
        }
        newMaterial(k);
        return material(k, u);
    }

    private JsonObject status(User u, String vin) {
        Key k = keyOf(s, u.mobile, vin);
        return Json.of("keyId", k == null ? "" : k.keyId, "status", k == null ? 0 : k.status,
                "needUpdate", 0, "type", k == null ? 0 : k.style);
    }

    private JsonObject cancel(User u, String vin) {
        own(u, vin).status = KeySdkServer.CANCELLED;
        return Json.of("vin", vin, "status", 1);
    }

    /** The receiver of a shared key downloads it; from then on it is in use. */
    private JsonObject load(User u, String keyId) {
        for (Key k : s.keys) {
            if (k.keyId.equals(keyId) && u.mobile.equals(k.recMobileNo)) {
                ShareOps.expire(k);
                if (k.status != KeySdkServer.ISSUED && k.status != KeySdkServer.IN_USE) {
                    throw new Fail(KeySdkServer.INVALID_INPUT, "key " + keyId + " can no longer be used");
                }
                newMaterial(k);
                k.status = KeySdkServer.IN_USE;
                return material(k, u);
            }
        }
        throw new Fail(KeySdkServer.KEY_NON_EXISTENT, "no key " + keyId + " shared to you");
    }
}
