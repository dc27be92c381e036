/*
 * Opens a real xlog appender under the app's files directory, points the static Log facade at it,
 * sends one request line through ApiLogger and reads today's log file back to find the info tag
 * and the "[ApiClient]" prefix. The appender is opened before setLogImp so the first line written
 * has somewhere to go, and tearDown detaches the implementation afterwards.
 */
package app.network.api;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The HTTP log lines reach the log file that the xlog configuration names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiLoggerXlogTest {
    @After
    public void tearDown() {
        // Clears the static Log implementation so later tests in the same JVM don't write through
        // this test's appender.
        Log.setLogImp(null);
    }

    @Test
    public void httpLogLineIsWrittenToTheLogFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File logDir = new File(app.getFilesDir(), "proc/xlog");
        Xlog.XLogConfig config = new Xlog.XLogConfig();
        config.level = 0;
        config.mode = Xlog.AppednerModeAsync;
        config.logdir = logDir.getAbsolutePath();
        config.nameprefix = "AppLog";
        // The cache directory sits beside the log directory, both under the app's files directory.
        config.cachedir = new File(app.getFilesDir(), "proc/cache").getAbsolutePath();
        Xlog.appenderOpen(config);
        Xlog.setConsoleLogOpen(true);
        Log.setLogImp(new Xlog());

        new ApiLogger().log("--> GET https://api.carmaker.example/vehicle/list");

        // The file name is the prefix, an underscore, today's date as yyyyMMdd and ".xlog";
        // Locale.US keeps the date digits ASCII whatever the default locale is.
        File file = new File(logDir, "AppLog_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".xlog");
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // Passing the file text as the message prints everything that was logged when the check
        // fails.
        assertTrue(text, text.contains("[I]"));
        assertTrue(text, text.contains("[ApiClient] --> GET https://api.carmaker.example/vehicle/list"));
    }
}
