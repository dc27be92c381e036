/*
 * Stand-in for the app's HTTP backend, a server that commands cars, written for this project's runs
 * and tests: the account's messages, feedback, common problems and the app's releases.
 */
package server.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.backend.BackendServer.Call;

final class MessageHandler {

    private final BackendServer s;

    MessageHandler(BackendServer s) {
        this.s = s;
        s.route("GET", "/messageservice/customerMessage/list/{type}", false, this::messages);
        s.route("GET", "/messageservice/customerMessage/unreadCount", false, this::unread);
        s.route("POST", "/messageservice/customerMessage/haveRead", false, c -> eachMessage(c, false));
        s.route("POST", "/messageservice/customerMessage/deleteMsg", false, c -> eachMessage(c, true));
        s.route("POST", "/mobilexservice/feedback/saveFeedback", false, this::saveFeedback);
        s.route("GET", "/mobilexservice/feedback/getFeedback", false,
                c -> Json.page(c.account.feedback, c.qi("pageNum", 1), c.qi("pageSize", 10)));
        s.route("GET", "/mobilexservice/feedback/queryCommonProblem", false, c -> Json.array(s.commonProblems));
        s.route("POST", "/mobilexservice/app/update", true, this::appUpdate);
    }

    /** Messages of one type (type 0: all), newest first. */
    private Object messages(Call c) {
        int type = Integer.parseInt(c.path("type"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : c.account.messages) {
            if (type == 0 || m.get("type").getAsInt() == type) {
                list.add(m);
            }
        }
        return Json.page(list, c.qi("pageNum", 1), c.qi("pageSize", 10));
    }

    private Object unread(Call c) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (JsonObject m : c.account.messages) {
            counts.merge(m.get("type").getAsInt(), m.get("haveRead").getAsBoolean() ? 0 : 1, Integer::sum);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            list.add(Json.of("msgType", e.getKey(), "unreadCount", e.getValue()));
        }
        return Json.array(list);
    }

    /** The body is the bare array of message ids. */
    private Object eachMessage(Call c, boolean delete) {
        List<Integer> ids = new ArrayList<>();
        for (JsonElement e : c.jsonBody().getAsJsonArray()) {
            ids.add(e.getAsInt());
        }
        if (delete) {
            c.account.messages.removeIf(m -> ids.contains(m.get("id").getAsInt()));
        } else {
            for (JsonObject m : c.account.messages) {
                if (ids.contains(m.get("id").getAsInt())) {
                    m.addProperty("haveRead", true);
                }
            }
        }
        return null;
    }

    private Object saveFeedback(Call c) {
        Map<String, List<String>> parts = Json.multipart(c.exchange.getRequestHeaders().getFirst("Content-Type"), c.body);
        String scene = first(parts, "problemScene");
        String description = first(parts, "problemDescription");
        if (scene == null || description == null || description.isEmpty()) {
            throw new Json.Fail(BackendServer.CODE_ERROR, "scene and description are required");
        }
        List<String> pics = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : parts.entrySet()) {
            if (!e.getKey().equals("problemScene") && !e.getKey().equals("problemDescription") && !e.getKey().equals("feedbackPhone")) {
                pics.addAll(e.getValue());
            }
        }
        JsonObject f = Json.of("id", s.nextId(), "problemScene", scene, "problemDescription", description,
                "feedbackPhone", first(parts, "feedbackPhone"), "pics", String.join(",", pics), "createTime", Json.now());
        c.account.feedback.add(0, f);
        return null;
    }

    private static String first(Map<String, List<String>> parts, String name) {
        List<String> v = parts.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** The newest release of this kind above the caller's version, or no data when it is up to date. */
    private Object appUpdate(Call c) {
        JsonObject req = c.json();
        int softType = (int) Json.num(req, 1, "softType");
        String current = Json.str(req, "version");
        JsonObject best = null;
        for (JsonObject v : s.appVersions) {
            if (v.get("softType").getAsInt() == softType
                    && compare(Json.str(v, "version"), current) > 0
                    && (best == null || compare(Json.str(v, "version"), Json.str(best, "version")) > 0)) {
                best = v;
            }
        }
        return best;
    }

    /** Compares dotted version numbers part by part ("1.10" is above "1.9"). */
    static int compare(String a, String b) {
        String[] x = (a == null ? "0" : a).split("\\.");
        String[] y = (b == null ? "0" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        String digits = part.replaceAll("\\D.*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
