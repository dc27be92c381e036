// Stand-in for the analytics native library behind com.quariria.ares.natives.AresNative, written
// from the project's callers (no native build exists here). native_init keeps the configuration
// it is given as JSON; each record is posted as JSON to the upload URL (vehicle-status records,
// type 99, to the vehicle-status URL), falling back to AresConstants' collect URL when none was
// configured. A record that cannot be sent is kept in "ares_pending.txt" under the configured
// local file path and sent again before the next record.
package com.quariria.ares.natives;

import android.util.Log;

import com.quariria.ares.core.AresConstants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class AresNative {
    static final String TAG = "AresNative";
    static final int TYPE_VEHICLE_STATUS = 99;
    static final ExecutorService worker = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ares-upload");
            thread.setDaemon(true);
            return thread;
        }
    });
    static final Map<String, String> values = new ConcurrentHashMap<>();
    static volatile JSONObject config = new JSONObject();
    static volatile OnSyncCompleteListener syncListener;

    private AresNative() {
    }

    public static String native_sdk_version() {
        return "3.0.0";
    }

    public static void native_init(String json, OnSyncCompleteListener listener) {
        try {
            config = new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "bad init configuration: " + e.getMessage());
        }
        syncListener = listener;
    }

    /** Fetches the upload strategy from the strategy URL and hands it to the sync listener. */
    public static void native_reload_configuration() {
        final String url = url("strategy_url", AresConstants.PRODUCTION_CONFIGURATION_URL);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    String answer = request(url, null);
                    OnSyncCompleteListener listener = syncListener;
                    if (listener != null) {
                        listener.onSyncComplete(answer);
                    }
                } catch (Exception e) {
                    log("strategy sync failed: " + e);
                }
            }
        });
    }

    public static void native_update(String guid, String uploadUrl, String vehicleStatusUrl, String configUrl) {
        try {
            JSONObject next = new JSONObject(config.toString());
            next.put("guid", guid);
            next.put("upload_url", uploadUrl);
            next.put("ext_data_url", vehicleStatusUrl);
            next.put("strategy_url", configUrl);
            config = next;
        } catch (JSONException e) {
            Log.e(TAG, e.toString());
        }
    }

    public static void native_set_value(String key, String value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
    }

    public static void native_add_record(final String content, final int type, final String messageId) {
        final String url = type == TYPE_VEHICLE_STATUS
                ? url("ext_data_url", AresConstants.PRODUCTION_DATA_URL)
                : url("upload_url", AresConstants.PRODUCTION_DATA_URL);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                send(url, record(content, type, messageId));
            }
        });
    }

    static String url(String key, String fallback) {
        String url = config.optString(key, "");
        return url.isEmpty() ? fallback : url;
    }

    static String record(String content, int type, String messageId) {
        try {
            JSONObject record = new JSONObject();
            record.put("type", type);
            record.put("msg_id", messageId);
            record.put("net_type", values.get("networkType"));
            record.put("app_id", config.optString("app_id"));
            record.put("guid", config.optString("guid"));
            record.put("content", content);
            return record.toString();
        } catch (JSONException e) {
            return String.valueOf(content);
        }
    }

    /** Sends the pending records, then this one; whatever fails stays in the pending file. */
    static synchronized void send(String url, String record) {
        List<String> unsent = new ArrayList<>();
        List<String> all = readPending();
        all.add(record);
        for (String one : all) {
            if (!unsent.isEmpty()) {
                unsent.add(one);
                continue;
            }
            try {
                request(url, one);
            } catch (Exception e) {
                log("upload failed, record kept locally: " + e);
                unsent.add(one);
            }
        }
        writePending(unsent);
    }

    static String request(String url, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10_000);
        connection.setReadTimeout(10_000);
        try {
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            if (code / 100 != 2) {
                throw new IllegalStateException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    static File pendingFile() {
        String dir = config.optString("localFilePath", "");
        return dir.isEmpty() ? null : new File(dir, "ares_pending.txt");
    }

    static List<String> readPending() {
        List<String> records = new ArrayList<>();
        File file = pendingFile();
        if (file == null || !file.exists()) {
            return records;
        }
        try {
            JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                records.add(array.getString(i));
            }
        } catch (Exception e) {
            Log.e(TAG, "pending records unreadable: " + e);
        }
        return records;
    }

    static void writePending(List<String> records) {
        File file = pendingFile();
        if (file == null) {
            return;
        }
        if (records.isEmpty()) {
            file.delete();
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new JSONArray(records).toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            Log.e(TAG, "pending records not kept: " + e);
        }
    }

    static void log(String message) {
        if (NativeConfigHelper.isEnabled()) {
            Log.d(TAG, message);
        }
    }
}
