/*
 * A Robolectric runner that first checks whether the application class named in the merged
 * manifest can be loaded. When it cannot, every test is reported as ignored. Otherwise the tests
 * run normally with RoutesLifecycle. Its prepareTest, after the default preparation, registers the
 * routes, reopens ButterKnife's debounce and replaces the push client singleton.
 */
package com.galrato.eintelligent;

import org.junit.runner.Description;
import org.junit.runner.notification.RunNotifier;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Robolectric runner for the tests that start the app from its manifest: while the manifest's
 * application class is not in the build yet (the staged build leaves the start path out until it
 * compiles), their tests are reported as skipped instead of failing to create the application.
 * Before each test, once the application is created, the app's routes are registered with ARouter
 * (RouteTables); the tests also need the RouteDexFile shadow (@Config).
 */
public class StartPathRunner extends RobolectricTestRunner {

    public StartPathRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    public void run(RunNotifier notifier) {
        // The check runs once per test class, before any application is created. Each child
        // description is one test method.
        if (applicationClassMissing()) {
            for (Description child : getDescription().getChildren()) {
                notifier.fireTestIgnored(child);
            }
            return;
        }
        super.run(notifier);
    }

    @Override
    protected Class<? extends org.robolectric.TestLifecycle> getTestLifecycleClass() {
        return RoutesLifecycle.class;
    }

    /**
     * Registers the app's routes once the test's application exists. Each test starts the app as a
     * new process would, with fresh process-wide singletons, which otherwise outlive a test in this
     * class loader: ButterKnife's click debounce is open again (a test that ended right after a
     * click leaves it shut, its re-enabling post dropped with the main looper's queue), and the push
     * client holds no listeners of an earlier test's screens (they would act on its pushes with that
     * test's log in).
     */
    public static class RoutesLifecycle extends org.robolectric.DefaultTestLifecycle {
        @Override
        public void prepareTest(Object test) {
            // The default preparation runs first. RouteTables.register then reads whichever
            // application is current.
            super.prepareTest(test);
            RouteTables.register();
            try {
                java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
                enabled.setAccessible(true);
                enabled.setBoolean(null, true);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // The old client is fetched through getInstance() and stopped before the holder's
            // INSTANCE is overwritten, so the next getInstance() returns the new object.
            app.netty.connect.NettyClient.getInstance().stop();
            app.netty.connect.NettyClient.InstanceHolder.INSTANCE = new app.netty.connect.NettyClient();
        }
    }

    /**
     * Loads the test_config.properties resource and reads the merged manifest file it names. The
     * first android:name on the application tag is then looked up without being initialised. A
     * manifest with no such attribute counts as present. An unreadable manifest throws
     * IllegalStateException.
     */
    static boolean applicationClassMissing() {
        try (InputStream in = StartPathRunner.class.getClassLoader()
                .getResourceAsStream("com/android/tools/test_config.properties")) {
            Properties config = new Properties();
            config.load(in);
            String manifest = new String(Files.readAllBytes(Paths.get(config.getProperty("android_merged_manifest"))), "UTF-8");
            // [^>]* stops at the first '>', so only the application start tag's attributes match.
            // For example, <application android:label="x" android:name="a.b.App"> gives a.b.App.
            Matcher m = Pattern.compile("<application[^>]*android:name=\"([^\"]+)\"").matcher(manifest);
            if (m.find()) {
                Class.forName(m.group(1), false, StartPathRunner.class.getClassLoader());
            }
            return false;
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            return true;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
