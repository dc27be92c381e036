/*
 * Starts the servers once for the class, launches the app through AppDriver and prints what
 * describe() reports. When the current activity is the guide, the test clicks its start button and
 * prints the next screen.
 */
package com.galrato.eintelligent;

import static org.junit.Assert.assertNotNull;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The start command (README): runs the app under Robolectric from the manifest's application
 * class and launcher activity, with the backend, key SDK server and push stand-ins on 127.0.0.1,
 * lets the welcome countdown pass and prints the screen reached.
 * {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}
 */
@RunWith(StartPathRunner.class)
@Config(shadows = RouteDexFile.class)
public class StartApp {

    @BeforeClass
    public static void servers() {
        Servers.start();
    }

    @Test
    public void start() {
        AppDriver driver = new AppDriver();
        assertNotNull(driver.launch());
        System.out.println(driver.describe());
        // The activity is matched by a class-name suffix, so this check does not depend on the
        // guide activity's package.
        if (driver.current.getClass().getName().endsWith(".GuideActivity")) {
            // first run: the guide leads on to the login screen
            driver.click(com.galrato.module.login.R.id.btn_start);
            System.out.println(driver.describe());
        }
    }
}
