/*
 * Stand-in for the app's HTTP backend, a server that commands cars, written for this project's runs
 * and tests: AC reservation tasks, geofences, and the map's favourites with the home and company
 * addresses.
 */
package server.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import server.backend.BackendServer.Account;
import server.backend.BackendServer.Call;
import server.backend.BackendServer.Vehicle;

final class ServiceHandler {

    private final BackendServer s;

    ServiceHandler(BackendServer s) {
        this.s = s;
        s.route("POST", "/mobilexservice/reservation/getAirConTaskList", false, this::acTasks);
        s.route("POST", "/mobilexservice/reservation/createAirConTask", false, this::createAcTask);
        s.route("POST", "/mobilexservice/reservation/modifyAirConTask", false, this::modifyAcTask);
        s.route("POST", "/mobilexservice/reservation/deleteAirConTask", false, this::deleteAcTask);
        s.route("POST", "/mobilexservice/electricFence/addElectricFence", false, this::addFence);
        s.route("GET", "/mobilexservice/electricFence/selectElectricFenceByUserAndVehicle", false, this::fences);
        s.route("POST", "/mobilexservice/electricFence/updateElectricFence", false, this::updateFence);
        s.route("POST", "/mobilexservice/electricFence/deleteElectricFence", false, this::deleteFences);
        s.route("GET", "/mobilexservice/collect/getLocaleCollect", false,
                c -> Json.page(c.account.collects, c.qi("pageNum", 1), c.qi("pageSize", 10)));
        s.route("POST", "/mobilexservice/collect/addLocaleCollect", false, this::addCollect);
        s.route("POST", "/mobilexservice/collect/checkAddress", false, this::checkAddress);
        s.route("GET", "/mobilexservice/collect/delLocaleCollect/{id}", false, this::deleteCollect);
        s.route("POST", "/mobilexservice/collect/addHome", false, c -> setPlace(c, true));
        s.route("POST", "/mobilexservice/collect/addCompany", false, c -> setPlace(c, false));
        s.route("GET", "/mobilexservice/collect/getHome", false, c -> c.account.home);
        s.route("GET", "/mobilexservice/collect/getCompany", false, c -> c.account.company);
    }

    // ---- AC reservation tasks: the caller's tasks of one vehicle ----

    private List<JsonObject> tasks(Account a, Vehicle v) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject t : v.acTasks) {
            if (String.valueOf(a.id).equals(Json.str(t, "userId"))) {
                mine.add(t);
            }
        }
        return mine;
    }

    private JsonObject task(Account a, Vehicle v, String id) {
        for (JsonObject t : tasks(a, v)) {
            if (t.get("id").getAsString().equals(id)) {
                return t;
            }
        }
        throw new Json.Fail(BackendServer.CODE_ERROR, "no such reservation " + id);
    }

    private Object acTasks(Call c) {
        Vehicle v = s.myVehicle(c.account, Json.need(c.json(), "vin"));
        JsonObject bean = Json.of("countLimit", s.acTaskLimit);
        bean.add("taskList", Json.array(tasks(c.account, v)));
        return bean;
    }

    private Object createAcTask(Call c) {
        JsonObject req = c.json();
        Vehicle v = s.myVehicle(c.account, Json.need(req, "vin"));
        if (tasks(c.account, v).size() >= s.acTaskLimit) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "at most " + s.acTaskLimit + " reservations");
        }
        Json.need(req, "reservationTime");
        JsonObject t = Json.merge(new JsonObject(), req);
        t.addProperty("id", String.valueOf(s.nextId()));
        t.addProperty("userId", String.valueOf(c.account.id));
        t.addProperty("switchStatus", true);
        keepTime(t);
        v.acTasks.add(t);
        return null;
    }

    private Object modifyAcTask(Call c) {
        JsonObject req = c.json();
        Vehicle v = s.myVehicle(c.account, Json.need(req, "vin"));
        JsonObject t = task(c.account, v, Json.need(req, "taskId", "id"));
        Json.merge(t, req, "taskId", "id", "userId", "vin");
        keepTime(t);
        return null;
    }

    /** The server's time field holds HH:mm:ss, whether a call sends HH:mm or HH:mm:ss. */
    private static void keepTime(JsonObject t) {
        t.addProperty("reservationTime", LocalTime.parse(Json.str(t, "reservationTime")).format(DateTimeFormatter.ofPattern("HH:mm:ss")));
    }

    private Object deleteAcTask(Call c) {
        JsonObject req = c.json();
        Vehicle v = s.myVehicle(c.account, Json.need(req, "vin"));
        v.acTasks.remove(task(c.account, v, Json.need(req, "taskId", "id")));
        return null;
    }

    // ---- geofences, kept with the vehicle under the user who made them ----

    private JsonObject fence(Account a, int fenceId) {
        for (String vin : a.vins) {
            for (JsonObject f : s.vehicles.get(vin).fences) {
                if (f.get("fenceId").getAsInt() == fenceId && String.valueOf(a.id).equals(Json.str(f, "userId"))) {
                    return f;
                }
            }
        }
        throw new Json.Fail(BackendServer.CODE_ERROR, "no such fence " + fenceId);
    }

    private Object addFence(Call c) {
        JsonObject req = c.json();
        Vehicle v = s.myVehicle(c.account, Json.need(req, "vin"));
        String now = Json.now();
        JsonObject f = Json.merge(new JsonObject(), req, "electricFenceBean");
        f.addProperty("fenceId", s.nextId());
        f.addProperty("userId", String.valueOf(c.account.id));
        f.addProperty("createTime", now);
        f.addProperty("updateTime", now);
        if (!f.has("fenceIsUse")) {
            f.addProperty("fenceIsUse", 1);
        }
        v.fences.add(f);
        return null;
    }

    private Object fences(Call c) {
        Vehicle v = s.myVehicle(c.account, c.q("vin"));
        String userId = c.q("userId") == null ? String.valueOf(c.account.id) : c.q("userId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : v.fences) {
            if (userId.equals(Json.str(f, "userId"))) {
                list.add(f);
            }
        }
        return Json.array(list);
    }

    private Object updateFence(Call c) {
        JsonObject req = c.json();
        JsonObject f = fence(c.account, (int) Json.num(req, -1, "fenceId"));
        Json.merge(f, req, "fenceId", "userId", "vin", "createTime", "electricFenceBean");
        f.addProperty("updateTime", Json.now());
        return null;
    }

    private Object deleteFences(Call c) {
        List<JsonObject> gone = new ArrayList<>();
        for (JsonElement e : c.jsonBody().getAsJsonArray()) {
            gone.add(fence(c.account, (int) Json.num(e.getAsJsonObject(), -1, "fenceId")));
        }
        for (String vin : c.account.vins) {
            s.vehicles.get(vin).fences.removeAll(gone);
        }
        return null;
    }

    // ---- favourites, home and company ----

    private JsonObject place(Call c) {
        JsonObject req = c.json();
        return Json.of("id", s.nextId(), "customerId", String.valueOf(c.account.id), "title", Json.str(req, "title"),
                "address", Json.str(req, "address"), "phone", Json.str(req, "phone"),
                "latitude", Json.dbl(req, "latitude"), "longitude", Json.dbl(req, "longitude"),
                "createTime", Json.time("yyyy.MM.dd HH:mm", System.currentTimeMillis()));
    }

    private Object addCollect(Call c) {
        JsonObject item = place(c);
        c.account.collects.add(0, item);
        return item.get("id").getAsInt();
    }

    /** The id of the favourite at this place with this title, or 0 when there is none. */
    private Object checkAddress(Call c) {
        JsonObject req = c.json();
        for (JsonObject f : c.account.collects) {
            if (String.valueOf(Json.str(req, "title")).equals(Json.str(f, "title"))
                    && Math.abs(Json.dbl(req, "latitude") - Json.dbl(f, "latitude")) < 1e-6
                    && Math.abs(Json.dbl(req, "longitude") - Json.dbl(f, "longitude")) < 1e-6) {
                return f.get("id").getAsInt();
            }
        }
        return 0;
    }

    private Object deleteCollect(Call c) {
        int id = Integer.parseInt(c.path("id"));
        Account a = c.account;
        boolean found = a.collects.removeIf(f -> f.get("id").getAsInt() == id);
        if (a.home != null && a.home.get("id").getAsInt() == id) {
            a.home = null;
            a.config.addProperty("addressHome", "");
            found = true;
        }
        if (a.company != null && a.company.get("id").getAsInt() == id) {
            a.company = null;
            a.config.addProperty("addressCompany", "");
            found = true;
        }
        if (!found) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "no such favourite " + id);
        }
        return null;
    }

    private Object setPlace(Call c, boolean home) {
        JsonObject item = place(c);
        if (home) {
            c.account.home = item;
            c.account.config.addProperty("addressHome", Json.str(item, "address"));
        } else {
            c.account.company = item;
            c.account.config.addProperty("addressCompany", Json.str(item, "address"));
        }
        return null;
    }
}
