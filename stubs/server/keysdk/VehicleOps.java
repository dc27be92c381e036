/*
 * Stand-in for the key SDK's server, a server that commands cars, written for this project's runs
 * and tests: a key holder's personal settings of a vehicle ("42" store, "43" read), the vehicle's
 * BLE calibration values ("50") and the signed time for the vehicle's clock ("80").
 */
package server.keysdk;

import com.google.gson.JsonObject;

import server.backend.Json;
import server.keysdk.KeySdkServer.Fail;
import server.keysdk.KeySdkServer.Key;
import server.keysdk.KeySdkServer.User;
import server.keysdk.KeySdkServer.Vehicle;

final class VehicleOps {

    private final KeySdkServer s;

    VehicleOps(KeySdkServer s) {
        this.s = s;
        s.on("42", (u, p, d) -> {
            Vehicle v = holder(u, Json.need(p, "vin"));
            v.profiles.put(u.userId, Json.need(p, "parameter"));
            return Json.of("vin", v.vin, "parameter", v.profiles.get(u.userId));
        });
        s.on("43", (u, p, d) -> {
            Vehicle v = holder(u, Json.need(p, "vin"));
            JsonObject res = Json.of("vin", v.vin);
            if (v.profiles.containsKey(u.userId)) {
                res.addProperty("parameter", v.profiles.get(u.userId));
            }
            return res;
        });
        s.on("50", (u, p, d) -> {
            Vehicle v = holder(u, Json.need(p, "vin"));
            if (v.signalVal == null) {
                throw new Fail(KeySdkServer.INVALID_INPUT, "no calibration values for " + v.vin);
            }
            return Json.of("signalVal", v.signalVal, "type", v.signalType);
        });
        s.on("80", (u, p, d) -> {
            holder(u, Json.need(p, "vin"));
            String random = Json.str(p, "randomStr");
            return Json.of("rtcTime", String.format("%08X", System.currentTimeMillis() / 1000) + (random == null ? "" : random),
                    "needUpdate", 1);
        });
    }

    /** The vehicle, when the user holds a key of it that is issued or in use. */
    private Vehicle holder(User u, String vin) {
        Vehicle v = s.vehicle(vin);
        Key k = KeyOps.keyOf(s, u.mobile, vin);
        if (k == null || (k.status != KeySdkServer.ISSUED && k.status != KeySdkServer.IN_USE)) {
            throw new Fail(KeySdkServer.KEY_NON_EXISTENT, "you hold no key of " + vin);
        }
        return v;
    }
}
