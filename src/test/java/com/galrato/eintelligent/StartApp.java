package com.galrato.eintelligent;

import static org.junit.Assert.assertNotNull;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.backend.BackendServer;
import server.netty.PushServer;

/**
 * The start command (README): runs the app under Robolectric from the manifest's application
 * class and launcher activity, with the backend and push stand-ins on 127.0.0.1, lets the welcome
 * countdown pass and prints the screen reached.
 * {@code mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RouteDexFile.class)
public class StartApp {

    static BackendServer backend;
    static PushServer push;

    @BeforeClass
    public static void startServers() throws Exception {
        push = new PushServer();
        int pushPort = push.start(0);
        backend = new BackendServer().start();
        backend.setNettyAddress("127.0.0.1", pushPort);
        System.setProperty("app.api.baseUrl", backend.getBaseUrl());
    }

    @AfterClass
    public static void stopServers() {
        backend.stop();
        push.stop();
    }

    @Test
    public void start() {
        RouteTables.register();
        AppDriver driver = new AppDriver();
        assertNotNull(driver.launch());
        System.out.println(driver.describe());
    }
}
