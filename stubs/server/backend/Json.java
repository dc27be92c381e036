/*
 * Stand-in for the servers that command cars (the app's HTTP backend and the key SDK's server),
 * written for this project's runs and tests: JSON and HTTP helpers both stand-ins share.
 */
package server.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Json {

    public static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private Json() {
    }

    /** A failure answered to the caller with its code and message. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    public static JsonElement parse(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        return text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
    }

    public static JsonObject obj(JsonElement e) {
        if (e == null || !e.isJsonObject()) {
            throw new Fail(BackendServer.CODE_ERROR, "request body must be a JSON object");
        }
        return e.getAsJsonObject();
    }

    /** The first of the names that the object holds with a non-null value, else null. */
    public static JsonElement any(JsonObject o, String... names) {
        for (String name : names) {
            JsonElement e = o.get(name);
            if (e != null && !e.isJsonNull()) {
                return e;
            }
        }
        return null;
    }

    public static String str(JsonObject o, String... names) {
        JsonElement e = any(o, names);
        return e == null ? null : e.getAsString();
    }

    public static String need(JsonObject o, String... names) {
        String s = str(o, names);
        if (s == null || s.isEmpty()) {
            throw new Fail(BackendServer.CODE_ERROR, names[0] + " is required");
        }
        return s;
    }

    public static long num(JsonObject o, long dflt, String... names) {
        JsonElement e = any(o, names);
        return e == null || e.getAsString().isEmpty() ? dflt : (long) Double.parseDouble(e.getAsString());
    }

    public static double dbl(JsonObject o, String... names) {
        JsonElement e = any(o, names);
        return e == null ? 0 : e.getAsDouble();
    }

    public static JsonObject of(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    /** Copies every field of from into to, except the named ones. */
    public static JsonObject merge(JsonObject to, JsonObject from, String... except) {
        outer:
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            for (String x : except) {
                if (x.equals(e.getKey())) {
                    continue outer;
                }
            }
            to.add(e.getKey(), e.getValue());
        }
        return to;
    }

    public static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) {
            a.add(e.deepCopy());
        }
        return a;
    }

    /** One page in the PageHelper shape the app's list beans read (pageNum counts from 1). */
    public static JsonObject page(List<? extends JsonElement> all, int pageNum, int pageSize) {
        int num = Math.max(pageNum, 1);
        int size = pageSize <= 0 ? Math.max(all.size(), 1) : pageSize;
        int from = Math.min((num - 1) * size, all.size());
        int to = Math.min(from + size, all.size());
        int pages = (all.size() + size - 1) / size;
        JsonObject p = new JsonObject();
        p.add("list", array(all.subList(from, to)));
        p.addProperty("pageNum", num);
        p.addProperty("pageSize", size);
        p.addProperty("size", to - from);
        p.addProperty("total", all.size());
        p.addProperty("pages", pages);
        p.addProperty("startRow", to > from ? from + 1 : 0);
        p.addProperty("endRow", to);
        p.addProperty("prePage", num > 1 ? num - 1 : 0);
        p.addProperty("nextPage", num < pages ? num + 1 : 0);
        p.addProperty("isFirstPage", num == 1);
        p.addProperty("isLastPage", num >= pages);
        p.addProperty("hasPreviousPage", num > 1);
        p.addProperty("hasNextPage", num < pages);
        return p;
    }

    public static String time(String pattern, long millis) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static String now() {
        return time("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis());
    }

    /** Query parameters in order; a repeated name keeps every value. */
    public static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return q;
    }

    /** The parts of a multipart/form-data body: text parts as strings, file parts as their file names. */
    public static Map<String, List<String>> multipart(String contentType, byte[] body) {
        Map<String, List<String>> parts = new LinkedHashMap<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = "--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = attr(head, "name");
            String file = attr(head, "filename");
            String value = file != null ? file : new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            parts.computeIfAbsent(name == null ? "" : name, x -> new ArrayList<>()).add(value);
        }
        return parts;
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    public static void send(HttpExchange exchange, int status, String contentType, byte[] bytes, Map<String, String> headers) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                exchange.getResponseHeaders().set(h.getKey(), h.getValue());
            }
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void sendJson(HttpExchange exchange, JsonElement json, Map<String, String> headers) throws IOException {
        send(exchange, 200, "application/json;charset=UTF-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8), headers);
    }
}
