/*
 * Builds one logged-in app session for the home and control tests. The constructor first registers
 * a fresh account and vehicle on the shared test backend. Through a login from another device id,
 * it sets a control password and turns it on for every command. It then creates the push service
 * itself, launches the app and logs in through the login screen. Finally it hands the push service
 * its start commands and waits until the push server sees the customer logged in. The other
 * methods act as a user would on the resulting screens, and close destroys the push service.
 */
package com.galrato.module.main;

import android.app.Dialog;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.galrato.eintelligent.AppDriver;
import com.galrato.eintelligent.RouteTables;
import com.galrato.eintelligent.Servers;
import com.galrato.eintelligent.ShadowServiceStarts;
import com.galrato.library.netty.NettyService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Method;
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
    /**
     * Typed digit by digit on the control password keyboard; it is the password the constructor
     * sets on the backend.
     */
    static final String CONTROL_PASSWORD = "123456";
    // a range of numbers no other test class registers on the shared backend stand-in
    static long nextMobile = 13912000001L;
    /**
     * VINs are LMAIN plus the counter zero-padded to 12 digits; for example, 500 gives
     * LMAIN000000000500.
     */
    static long nextVin = 500;

    public final BackendServer backend;
    public final AppDriver driver;
    public final String vin;
    public final int customerId;
    public ServiceController<NettyService> netty;

    public MainSession(String bleMac) {
        backend = Servers.start();
        RouteTables.register();
        driver = new AppDriver();
        vin = String.format("LMAIN%012d", nextVin++);
        String mobile = String.valueOf(nextMobile++);
        // addAccount returns the customer id that is later used to check the push login.
        customerId = backend.addAccount(mobile, "Secret123");
        backend.addVehicle(vin, "A54321", "Series 1", null, null, bleMac);
        backend.bindVehicle(mobile, vin);
        // the user has set a control password and keeps the commands behind it (on another phone:
        // the main screen syncs the config when this log in reaches it)
        try {
            Servers.post("mobilex/customer/login", "{\"mobile\":\"" + mobile + "\",\"pwd\":\"Secret123\",\"deviceId\":\"old-phone\"}");
            Servers.post("mobilex/customerConfig/modifyControlPassword", "{\"modifiedControlPassword\":\"" + CONTROL_PASSWORD + "\"}");
            Servers.post("mobilex/customerConfig/modify", "{\"doorLockControlPasswordEnable\":true,\"lightControlPasswordEnable\":true,"
                    + "\"searchControlPasswordEnable\":true,\"airConControlPasswordEnable\":true}");
        } catch (IOException e) {
            // The IOException is wrapped as unchecked so the constructor needs no throws clause.
            throw new IllegalStateException(e);
        }

        // Robolectric creates no service on bind: the push service is made here and its binder
        // handed out for the intent the app binds with.
        netty = AppDriver.bindPushService(RuntimeEnvironment.getApplication());

        // The driver is told the push service is bound, because the binder was set up by hand
        // above.
        driver.pushServiceBound = true;
        // Recorded service starts are cleared, so that only those made by this launch are
        // delivered below.
        ShadowServiceStarts.clear();
        driver.launch();
        // The guide is passed only when the launch did not land directly on login.
        if (!driver.current.getClass().getName().endsWith("LoginActivity")) {
            driver.click(com.galrato.module.login.R.id.btn_start);
        }
        driver.type(com.galrato.module.login.R.id.et_account, mobile);
        driver.type(com.galrato.module.login.R.id.et_pwd, "Secret123");
        ((CheckBox) driver.current.findViewById(com.galrato.module.login.R.id.cb_agreement)).setChecked(true);
        driver.click(com.galrato.module.login.R.id.btn_login);
        // on the first log-in the home tab's guides open over the main screen
        waitUntil(() -> driver.current.getClass().getName().equals(MAIN)
                || driver.below.stream().anyMatch(a -> a.getClass().getName().equals(MAIN)));
        // The guides sit on top of the main screen, so they are dismissed before any test step
        // touches it.
        dismissGuides();

        // the service the main screen started gets its start commands, as a device hands them on
        AppDriver.deliverPushStarts(netty);
        // The push login happens asynchronously after the start commands, so it is polled rather
        // than asserted at once.
        waitUntil(() -> Servers.push.isLoggedIn(customerId));

    }

    /**
     * On the control password screen, as the user: past its one-time guide (declining to go to the
     * password settings it then offers), then the digits on the screen's own keyboard.
     */
    public void enterControlPassword() throws ReflectiveOperationException {
        // On first use a guide screen shows. Once it is dismissed, a dialog offering the password
        // settings appears and is declined with cancel.
        if (driver.current.getClass().getName().startsWith("com.galrato.basemodule.ui.guide.")) {
            dismissGuides();
            driver.click(com.galrato.basemodule.R.id.tv_cancel);
        }
        KeyboardView keyboard = driver.current.findViewById(com.galrato.basemodule.R.id.keyboard_view);
        // getOnKeyboardActionListener is protected, so it is reached by reflection. Each digit is
        // then sent as both the primary code and the codes array, the same way the keyboard
        // reports a key press.
        Method listener = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        listener.setAccessible(true);
        KeyboardView.OnKeyboardActionListener keys = (KeyboardView.OnKeyboardActionListener) listener.invoke(keyboard);
        for (char c : CONTROL_PASSWORD.toCharArray()) {
            keys.onKey(c, new int[]{c});
        }
        // Two seconds lets the screen check the password and carry out the command or open the
        // next screen.
        driver.follow(Duration.ofSeconds(2));
    }

    /** Dismisses the one-time guide screens on top (home, BLE key, swipe-to-delete, ...), as a user would. */
    public void dismissGuides() {
        // Each btn_known click closes one guide. The loop runs until the top screen is no longer
        // in the guide package, so several stacked guides all close.
        while (driver.current.getClass().getName().startsWith("com.galrato.basemodule.ui.guide.")) {
            driver.click(com.galrato.basemodule.R.id.btn_known);
        }
    }

    /** Follows the app until the condition holds, for at most ten seconds of real time. */
    public void waitUntil(java.util.function.BooleanSupplier condition) {
        // Each round advances the app by 200 ms instead of sleeping. On timeout, the driver's
        // description of the current state goes into the failure message.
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
        // The list has no window, so laying it out as 1080 by 1920 creates views for the rows that
        // fit, and findViewByPosition returns one for the tapped position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getLayoutManager().findViewByPosition(position).findViewById(id).performClick();
        driver.follow(Duration.ofSeconds(2));
    }

    /** Texts of the dialog shown last, or an empty list. */
    public static List<String> dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that was shown and then dismissed is still the latest one, so isShowing filters
        // it out.
        return dialog == null || !dialog.isShowing() ? java.util.Collections.emptyList()
                : AppDriver.texts(dialog.getWindow().getDecorView());
    }

    public void close() {
        if (netty != null) {
            // Destroying through the controller runs the service's onDestroy.
            netty.destroy();
        }
    }
}
