package com.galrato.module.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.galrato.eintelligent.AppDriver;
import com.galrato.eintelligent.RouteTables;
import com.galrato.eintelligent.Servers;
import com.galrato.library.netty.NettyService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import server.backend.BackendServer;

/**
 * A logged-in session on the main screen for the home and control tab tests: an account with one
 * bound vehicle on the backend stand-in, logged in through the login screen; the push service the
 * main screen starts and binds runs against the push stand-in.
 */
public class MainSession {

    public static final String MAIN = "com.galrato.module.main.ui.MainActivity";
    static final String ACTION = "com.galrato.library.netty.service";
    static long nextMobile = 13900000500L;
    static long nextVin = 500;

    public final BackendServer backend;
    public final AppDriver driver;
    public final String vin;
    public ServiceController<NettyService> netty;

    public MainSession(String bleMac) {
        backend = Servers.start();
        RouteTables.register();
        driver = new AppDriver();
        vin = String.format("LMAIN%012d", nextVin++);
        String mobile = String.valueOf(nextMobile++);
        backend.addAccount(mobile, "Secret123");
        backend.addVehicle(vin, "A54321", "Series 1", null, null, bleMac);
        backend.bindVehicle(mobile, vin);

        // Robolectric creates no service on bind: the push service is made here and its binder
        // handed out for the intent the app binds with.
        Application app = RuntimeEnvironment.getApplication();
        netty = Robolectric.buildService(NettyService.class, new Intent(ACTION)).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ACTION).setPackage(app.getPackageName()),
                new ComponentName(app, NettyService.class), netty.get().onBind(new Intent(ACTION)));

        driver.pushServiceBound = true;
        driver.launch();
        if (!driver.current.getClass().getName().endsWith("LoginActivity")) {
            driver.click(com.galrato.module.login.R.id.btn_start);
        }
        driver.type(com.galrato.module.login.R.id.et_account, mobile);
        driver.type(com.galrato.module.login.R.id.et_pwd, "Secret123");
        ((CheckBox) driver.current.findViewById(com.galrato.module.login.R.id.cb_agreement)).setChecked(true);
        driver.click(com.galrato.module.login.R.id.btn_login);
        driver.waitFor(MAIN);

        // the service the main screen started gets its start command: it connects and logs in
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            if (ACTION.equals(started.getAction())) {
                netty.get().onStartCommand(started, 0, 1);
            }
        }
        waitUntil(() -> Servers.push.isLoggedIn(Servers.customerId));
    }

    /** Follows the app until the condition holds, for at most ten seconds of real time. */
    public void waitUntil(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out on " + driver.describe());
            }
            driver.follow(Duration.ofMillis(200));
        }
    }

    /** Clicks the view with this id in the row at this position of the list. */
    public void clickInRow(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(position).findViewById(id).performClick();
        driver.follow(Duration.ofSeconds(2));
    }

    /** Texts of the dialog shown last, or an empty list. */
    public static List<String> dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? java.util.Collections.emptyList()
                : AppDriver.texts(dialog.getWindow().getDecorView());
    }

    public void close() {
        if (netty != null) {
            netty.destroy();
        }
    }
}
