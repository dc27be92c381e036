/*
 * Stand-in for the app's HTTP backend, a server that commands cars, written for this project's runs
 * and tests: the garage and current vehicle (bind, switch, unbind, plate), the vehicle's location,
 * pictures and health check, its trips, and its data-plan figures.
 */
package server.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.backend.BackendServer.Account;
import server.backend.BackendServer.Call;
import server.backend.BackendServer.Vehicle;

final class GarageHandler {

    /** The fields of VehicleCheckBean that hold one checked system each. */
    static final String[] CHECK_ITEMS = {"batteryInsulation", "batteryTemperature", "brakingSystem", "dcdcStatus",
            "dcdcTemperature", "motorTemperature", "soc", "tirePressure", "tireTemperature", "highVoltageInnerLock",
            "batteryVoltageSystem"};

    private final BackendServer s;

    GarageHandler(BackendServer s) {
        this.s = s;
        s.route("GET", "/mobilex/customer/garage", false, this::garage);
        s.route("POST", "/mobilex/customer/bindVehicle", false, this::bind);
        s.route("POST", "/mobilex/customer/unbindVehicle", false, this::unbind);
        s.route("POST", "/mobilex/customer/switchVehicle", false, this::switchVehicle);
        s.route("POST", "/mobilex/vehicle/customLicenseNo", false, this::licenseNo);
        s.route("GET", "/mobilex/vehicle/location/{vin}", false, this::location);
        s.route("POST", "/mobilex/vehicleimg/index", false, c -> image(c, 1, null));
        s.route("POST", "/mobilex/vehicleimg/door", false, c -> image(c, 2, new boolean[]{
                c.qi("leftfront", 0) != 0, c.qi("leftrear", 0) != 0, c.qi("rightfront", 0) != 0, c.qi("rightrear", 0) != 0}));
        s.route("POST", "/mobilex/vehicleimg/ck", false, c -> image(c, 3, null));
        s.route("POST", "/mobilexservice/vehicle/inspect/{vin}", false, this::inspect);
        s.route("GET", "/mobilexservice/vehicle/getVehicleDrivingTrack/{vin}", false, this::trips);
        s.route("GET", "/mobilexservice/vehicle/countVehicleDrivingTrack/{vin}", false, this::countTrips);
        s.route("POST", "/mobilexservice/vehicle/delVehicleDrivingTrack", false, this::deleteTrips);
        s.route("GET", "/mobilexservice/traffic/msisdnTrafficAtThisMonth/{vin}", false, this::traffic);
        s.route("POST", "/mobilex/flow/year", false, c -> flow(c, true));
        s.route("POST", "/mobilex/flow/month", false, c -> flow(c, false));
    }

    private Object garage(Call c) {
        JsonArray list = new JsonArray();
        for (String vin : c.account.vins) {
            Vehicle v = s.vehicles.get(vin);
            list.add(Json.of("vin", v.vin, "licenseNo", v.licenseNo, "bleMac", v.bleMac, "series", v.series,
                    "bleFlag", v.bleFlag, "defaultVehicle", vin.equals(c.account.currentVin), "authenticated", v.authenticated(),
                    "confName", v.confName, "confDescCode", v.confDescCode));
        }
        return list;
    }

    private Object bind(Call c) {
        JsonObject req = c.json();
        Vehicle v = s.vehicle(Json.need(req, "vin"));
        if (v.certificateNo != null && !v.certificateNo.equals(Json.str(req, "certificateNo"))) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "certificate number does not match the vehicle");
        }
        String plate = Json.str(req, "licenseNo");
        String cardNo = Json.str(req, "cardNo");
        s.bind(c.account, v);
        if (plate != null && !plate.isEmpty()) {
            v.licenseNo = plate;
        }
        if (cardNo != null && !cardNo.isEmpty()) {
            v.cardNo = cardNo;
        }
        return null;
    }

    private Object unbind(Call c) {
        JsonObject req = c.json();
        Account a = c.account;
        Vehicle v = s.vehicle(Json.need(req, "vin"));
        if (!a.vins.contains(v.vin)) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "vehicle is not in your garage");
        }
        if (v.certificateNo != null && !v.certificateNo.equals(Json.str(req, "certificateNo"))) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "certificate number does not match the vehicle");
        }
        a.vins.remove(v.vin);
        v.ownerId = null;
        if (v.vin.equals(a.currentVin)) {
            a.currentVin = a.vins.isEmpty() ? null : a.vins.get(0);
            a.config.addProperty("vin", a.currentVin);
        }
        return null;
    }

    private Object switchVehicle(Call c) {
        String vin = Json.need(c.json(), "vin");
        if (!c.account.vins.contains(vin)) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "vehicle is not in your garage");
        }
        c.account.currentVin = vin;
        c.account.config.addProperty("vin", vin);
        return null;
    }

    private Object licenseNo(Call c) {
        JsonObject req = c.json();
        Vehicle v = s.myVehicle(c.account, Json.need(req, "vin"));
        v.licenseNo = Json.need(req, "licenseNo");
        return null;
    }

    private Object location(Call c) {
        Vehicle v = s.myVehicle(c.account, c.path("vin"));
        return Json.of("vin", v.vin, "latitude", v.latitude, "longitude", v.longitude, "updateTime", Json.now());
    }

    /** place 1: home picture, 2: doors as asked, 3: vehicle-condition picture; doors null = as they are now. */
    private Object image(Call c, int place, boolean[] doors) {
        Vehicle v = s.myVehicle(c.account, c.q("vin"));
        boolean[] d = doors != null ? doors : new boolean[]{v.leftFrontDoor, v.leftRearDoor, v.rightFrontDoor, v.rightRearDoor};
        String code = (d[0] ? "1" : "0") + (d[1] ? "1" : "0") + (d[2] ? "1" : "0") + (d[3] ? "1" : "0");
        return Json.of("id", v.series + "_" + place + "_" + code, "series", v.series, "imgPlace", place,
                "leftFrontDoor", d[0], "leftRearDoor", d[1], "rightFrontDoor", d[2], "rightRearDoor", d[3],
                "imgUrl", s.getBaseUrl() + "mobilex/vehicleimg/file/" + v.series + "_" + place + "_" + code + ".png");
    }

    /** Every system is in order unless a warning was recorded for it; each warning costs its points. */
    private Object inspect(Call c) {
        Vehicle v = s.myVehicle(c.account, c.path("vin"));
        JsonObject bean = new JsonObject();
        int fraction = 100;
        for (String item : CHECK_ITEMS) {
            JsonArray warnings = new JsonArray();
            Map<String, String> warningMap = new LinkedHashMap<>();
            int minus = 0;
            for (JsonObject w : v.warnings) {
                if (item.equals(Json.str(w, "item"))) {
                    warnings.add(Json.of("status", false, "message", Json.str(w, "message"), "suggestion", Json.str(w, "suggestion")));
                    warningMap.put(Json.str(w, "message"), Json.str(w, "suggestion"));
                    minus += w.get("minusPoints").getAsInt();
                }
            }
            fraction -= minus;
            JsonObject data = Json.of("minusPoints", minus, "status", warnings.size() == 0, "warningMap", warningMap);
            data.add("warningList", warnings);
            bean.add(item, data);
        }
        bean.addProperty("fraction", Math.max(fraction, 0));
        return bean;
    }

    private List<JsonObject> tripsOfMonth(Vehicle v, int year, int month) {
        String prefix = String.format("%04d-%02d", year, month);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : v.trips) {
            String start = Json.str(t, "startDriveTime");
            if (start != null && start.startsWith(prefix)) {
                list.add(t);
            }
        }
        list.sort((a, b) -> Json.str(b, "startDriveTime").compareTo(Json.str(a, "startDriveTime")));
        return list;
    }

    private Object trips(Call c) {
        Vehicle v = s.myVehicle(c.account, c.path("vin"));
        return Json.page(tripsOfMonth(v, c.qi("year", 0), c.qi("month", 0)), c.qi("pageNum", 1), c.qi("pageSize", 10));
    }

    private Object countTrips(Call c) {
        Vehicle v = s.myVehicle(c.account, c.path("vin"));
        List<JsonObject> trips = tripsOfMonth(v, c.qi("year", 0), c.qi("month", 0));
        long duration = 0;
        double mileage = 0;
        for (JsonObject t : trips) {
            duration += Json.num(t, 0, "drivingTime");
            mileage += Json.dbl(t, "drivingMileage");
        }
        return Json.of("driveSize", trips.size(), "duration", duration, "mileage", mileage);
    }

    /** Deletes the caller's trips with the given ids, in whichever of its vehicles they are. */
    private Object deleteTrips(Call c) {
        List<String> ids = c.qs("ids");
        for (String vin : c.account.vins) {
            s.vehicles.get(vin).trips.removeIf(t -> ids.contains(t.get("id").getAsString()));
        }
        return null;
    }

    private Object traffic(Call c) {
        Vehicle v = s.myVehicle(c.account, c.path("vin"));
        LocalDate now = LocalDate.now();
        float used = 0;
        for (Map.Entry<LocalDate, Float> e : v.usage.entrySet()) {
            if (e.getKey().getYear() == now.getYear() && e.getKey().getMonth() == now.getMonth()) {
                used += e.getValue();
            }
        }
        return Json.of("msisdn", v.msisdn, "total", String.format("%.2f", v.totalMb),
                "used", String.format("%.2f", used), "left", String.format("%.2f", Math.max(v.totalMb - used, 0)));
    }

    /** Year: MB per month of this year; month: MB per day of this month. */
    private Object flow(Call c, boolean year) {
        Vehicle v = s.myVehicle(c.account, c.q("vin"));
        LocalDate now = LocalDate.now();
        Map<Integer, Float> map = new LinkedHashMap<>();
        for (Map.Entry<LocalDate, Float> e : v.usage.entrySet()) {
            LocalDate d = e.getKey();
            if (d.getYear() == now.getYear() && (year || d.getMonth() == now.getMonth())) {
                map.merge(year ? d.getMonthValue() : d.getDayOfMonth(), e.getValue(), Float::sum);
            }
        }
        return map;
    }

}
