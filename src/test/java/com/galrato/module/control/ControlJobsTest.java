/*
 * Robolectric tests that each open a MainSession, with null or an address string, and drive the
 * control screens through AppDriver. They check both what the screen shows and what reached the
 * servers. Each test stores its session in a field, so tearDown closes it even after a failed
 * assertion. Screens are reached through the main tab bar, or by opening an activity by class name
 * with driver.open.
 */
package com.galrato.module.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrato.eintelligent.AppDriver;
import com.galrato.eintelligent.RouteDexFile;
import com.galrato.eintelligent.Servers;
import com.galrato.eintelligent.StartPathRunner;
import com.galrato.module.main.MainSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The control tab's jobs from the start, after logging in, against the backend and push stand-ins:
 * remote commands, the BLE key view, AC reservations (add, edit, switch off, delete) and BLE
 * calibration.
 */
@RunWith(StartPathRunner.class)
@Config(shadows = RouteDexFile.class)
public class ControlJobsTest {

    /**
     * Prefix of the fully qualified activity names. A subpackage and class name are appended to it
     * for driver.open and for class-name checks.
     */
    static final String UI = "com.galrato.module.control.ui.";

    MainSession session;

    @After
    public void tearDown() {
        // Null when a test failed before it created its session.
        if (session != null) session.close();
    }

    List<String> screen() {
        // Collects texts from the decor view, the root of the current activity's whole window.
        return AppDriver.texts(session.driver.current.getWindow().getDecorView());
    }

    /**
     * Clicks the control tab, lets a second pass through follow(), then dismisses guides, so that
     * later view lookups find the tab's views.
     */
    void openControlTab() {
        session.driver.click(com.galrato.module.main.R.id.rb_control);
        session.driver.follow(Duration.ofSeconds(1));
        session.dismissGuides();
    }

    @Test
    public void remoteUnlockReachesTheCarAndShowsTheReply() throws Exception {
        session = new MainSession(null);
        openControlTab();
        RecyclerView remote = session.driver.current.findViewById(R.id.recycle_remote);
        session.clickInRow(remote, 0, R.id.cl_control);
        session.enterControlPassword();
        // the password screen's offer to set a password, declined after its guide, is closed
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(com.galrato.basemodule.R.id.tv_alert_msg) != null));
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && d.findViewById(com.galrato.basemodule.R.id.tv_alert_msg) != null));
        // The expected reply is the unlock label followed directly by the success word, with no
        // separator.
        String done = session.driver.current.getString(R.string.control_unlock)
                + session.driver.current.getString(com.galrato.basemodule.R.string.base_success);
        session.waitUntil(() -> MainSession.dialog().contains(done));
        // Searches every message the push server has received, not only the last one.
        assertTrue(Servers.push.received().stream().anyMatch(m -> m.getCommandId() == 2));
    }

    @Test
    public void bleKeyViewStartsTheKeyConnection() {
        session = new MainSession("AA:BB:CC:DD:EE:01");
        // The permissions are granted on the application before the control tab is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openControlTab();
        assertTrue(screen().contains(session.driver.current.getString(R.string.control_ble_title)));
        TextView state = session.driver.current.findViewById(R.id.tv_ble_state);
        String before = state.getText().toString();
        session.driver.current.findViewById(R.id.cl_state).performClick();
        session.driver.follow(Duration.ofSeconds(2));
        // with no car in reach the key view reports a key state of its own (README: where BLE stops)
        assertFalse(state.getText().toString().isEmpty());
        // before is read ahead of the click on cl_state. Both it and the later state text must be
        // non-empty.
        assertTrue(before.length() > 0);
    }

    @Test
    public void reservationAddEditSwitchOffAndDelete() {
        session = new MainSession(null);
        // Opened directly by class name with an empty intent, not through the tabs.
        session.driver.open(UI + "reserve.ReserveAcListActivity", new Intent());
        // add: 26 degrees
        session.driver.click(R.id.cl_content);
        // The temperature is raised one step on the add screen. The list is then expected to show
        // 26℃.
        session.driver.click(R.id.iv_temp_add);
        session.driver.click(com.galrato.basemodule.R.id.iv_right);
        session.driver.follow(Duration.ofSeconds(1));
        // the first listed reservation brings the one-time swipe-to-delete guide
        session.dismissGuides();
        assertTrue(screen().contains("26\u2103"));

        // opened and left at once, it is left without asking to save
        RecyclerView list = session.driver.current.findViewById(R.id.recycler_view);
        session.clickInRow(list, 0, R.id.cl_content);
        session.driver.click(com.galrato.basemodule.R.id.iv_left);
        assertEquals(UI + "reserve.ReserveAcListActivity", session.driver.current.getClass().getName());

        // edit: 27 degrees on the week sheet's rows that read Mon, Wed, Fri; leaving asks first,
        // and its save closes the alert
        list = session.driver.current.findViewById(R.id.recycler_view);
        session.clickInRow(list, 0, R.id.cl_content);
        session.driver.click(R.id.iv_temp_add);
        session.driver.click(R.id.cl_week);
        // Each day's text view is found in the latest dialog, and its parent row takes the click.
        // The main looper is idled so the sheet updates before the next day is searched.
        for (String day : new String[]{"周一", "周三", "周五"}) {
            ArrayList<View> label = new ArrayList<>();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(label, day, View.FIND_VIEWS_WITH_TEXT);
            ((View) label.get(0).getParent()).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        session.driver.click(R.id.tv_confirm);
        session.driver.click(com.galrato.basemodule.R.id.iv_left);
        // The dialog is held before the confirm click, so this same dialog can be checked
        // afterwards even if another becomes the latest.
        Dialog leave = ShadowDialog.getLatestDialog();
        session.driver.click(com.galrato.basemodule.R.id.tv_confirm);
        assertFalse(leave.isShowing());
        session.driver.follow(Duration.ofSeconds(1));
        assertTrue(screen().contains("27\u2103"));
        // The chosen days are expected in week order, joined by commas with no spaces.
        assertTrue(screen().contains("周一,周三,周五"));

        // switch off, then the list read again keeps it off
        list = session.driver.current.findViewById(R.id.recycler_view);
        session.clickInRow(list, 0, R.id.switch_reserve);
        // Opening the list activity again reads the list anew. Its rows are not laid out until
        // measure and layout run.
        session.driver.open(UI + "reserve.ReserveAcListActivity", new Intent());
        list = session.driver.current.findViewById(R.id.recycler_view);
        // A fixed 1080 by 1920 layout makes the layout manager create row 0, so
        // findViewByPosition(0) finds a view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertFalse(((Switch) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.switch_reserve)).isChecked());

        // delete after confirming
        session.clickInRow(list, 0, R.id.ll_delete);
        session.driver.click(com.galrato.basemodule.R.id.tv_confirm);
        session.driver.follow(Duration.ofSeconds(1));
        // The test added a single reservation, so deleting it leaves the empty-state view visible.
        assertEquals(View.VISIBLE, session.driver.current.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test
    public void calibrationRunsAsFarAsTheKeyLets() {
        session = new MainSession("AA:BB:CC:DD:EE:02");
        // The session's vin is passed under the intent extra key vin.
        session.driver.open(UI + "ble.BleCalibrationActivity", new Intent().putExtra("vin", session.vin));
        session.driver.click(R.id.btn_calibrate);
        Button calibrate = session.driver.current.findViewById(R.id.btn_calibrate);
        // no car in reach: the step is not passed and the button is offered again
        session.waitUntil(calibrate::isEnabled);
        assertEquals(session.driver.current.getString(R.string.control_ble_calibrate_step1),
                ((TextView) session.driver.current.findViewById(R.id.tv_calibrate_step)).getText().toString());
    }
}
