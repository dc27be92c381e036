/*
 * Starts the push, backend and key SDK servers once per class loader, and points the app at them
 * through system properties. start() wires them together: the backend is given the push server's
 * port. The backend's login listener copies the customer id and token into this class and into the
 * push server. post() later sends them as headers.
 */
package com.galrato.eintelligent;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.quariria.key.tahelper.CipherHelper;

import server.backend.BackendServer;
import server.keysdk.KeySdkServer;
import server.netty.PushServer;

/**
 * The stand-in servers on 127.0.0.1 for the start command and the tests: the HTTP backend (the
 * app reads its URL from the system property app.api.baseUrl), the key SDK's server (system
 * property app.key.baseUrl) and the push server that the login answer names. One set per test
 * class loader.
 */
public final class Servers {

    /**
     * These fields stay null until the first start(). A non-null backend is the only check that
     * the servers are already running.
     */
    public static BackendServer backend;
    public static PushServer push;
    public static KeySdkServer keySdk;
    /** The last log in the backend accepted: customer id and token. */
    public static volatile int customerId;
    public static volatile String token;

    private Servers() {
    }

    public static synchronized BackendServer start() {
        if (backend == null) {
            try {
                push = new PushServer();
                // The port the push server reports is what the backend is told below, not a fixed
                // number.
                int pushPort = push.start(0);
                backend = new BackendServer().start();
                keySdk = new KeySdkServer().start();
                // the SDK's parameters and answers as its own cipher makes them
                CipherHelper cipher = CipherHelper.getInstance();
                keySdk.setCipher(cipher::decrypt, cipher::encrypt);
                backend.setNettyAddress("127.0.0.1", pushPort);
                backend.setLoginListener((id, t) -> {
                    customerId = id;
                    token = t;
                    push.addToken(id, t);
                });
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // These properties are set on every call, not only the first, so each test class sets them
        // again even if something changed them in between.
        System.setProperty("app.api.baseUrl", backend.getBaseUrl());
        System.setProperty("app.key.baseUrl", keySdk.getBaseUrl());
        return backend;
    }

    /** POSTs a JSON body to the backend as the last logged-in customer; returns the answer. */
    public static String post(String path, String json) throws IOException {
        // Needs start() to have run. Before any login, customerId is 0 and token is null.
        HttpURLConnection http = (HttpURLConnection) new URL(backend.getBaseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("customerId", String.valueOf(customerId));
        http.setRequestProperty("token", token);
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // For a status of 400 or more, HttpURLConnection's getInputStream throws an IOException,
        // so error answers reach the caller as exceptions.
        try (InputStream in = http.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
