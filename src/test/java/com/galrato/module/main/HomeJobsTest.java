/*
 * Exercises the home tab from a logged-in MainSession; each test gets a fresh account and vehicle,
 * and the push service is closed afterwards. Views are read from the driver's current activity,
 * and shortcuts returns the home grid, whose rows are tapped by position. The tests check the
 * status text after a refresh, a lock command sent over the push channel, and edits made in the
 * shortcut editor showing up in the home grid.
 */
package com.galrato.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrato.eintelligent.RouteDexFile;
import com.galrato.eintelligent.Servers;
import com.galrato.eintelligent.StartPathRunner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The home tab's jobs from the start, after logging in, against the backend and push stand-ins:
 * dashboard with pull-to-refresh, a shortcut command, editing the shortcuts and a jump.
 */
@RunWith(StartPathRunner.class)
@Config(shadows = RouteDexFile.class)
public class HomeJobsTest {

    MainSession session;

    @Before
    public void setUp() {
        // Passing null gives the vehicle record no BLE MAC.
        session = new MainSession(null);
    }

    @After
    public void tearDown() {
        // Destroys the push service this session created, so the next test's session starts its
        // own.
        session.close();
    }

    String text(int id) {
        return ((TextView) session.driver.current.findViewById(id)).getText().toString();
    }

    RecyclerView shortcuts() {
        return session.driver.current.findViewById(R.id.recycler_view_control);
    }

    @Test
    public void dashboardShowsVehicleStatusAndRefreshes() {
        // logged in through the login screen: the main screen, its push client logged in on the push stand-in
        assertEquals(MainSession.MAIN, session.driver.current.getClass().getName());
        // A message with command id 1 reaching the push server, together with isLoggedIn, shows
        // that the main screen's push client connected for this customer.
        assertTrue(Servers.push.received().stream().anyMatch(m -> m.getCommandId() == 1));
        assertTrue(Servers.push.isLoggedIn(session.customerId));
        // The status loads asynchronously, so the mileage text is polled until the backend's value
        // shows.
        session.waitUntil(() -> "300km".equals(text(R.id.tv_remain_mileage)));
        assertEquals(session.driver.current.getString(R.string.main_remaining_battery) + "80%", text(R.id.tv_battery));

        // the car's state changes on the push server; a pull-to-refresh shows it
        Servers.push.vehicle(session.vin).addProperty("enduranceMileage", "123");
        ((SmartRefreshLayout) session.driver.current.findViewById(R.id.refresh_layout)).autoRefresh();
        session.waitUntil(() -> "123km".equals(text(R.id.tv_remain_mileage)));
    }

    @Test
    public void shortcutLocksTheCarOverThePushChannel() throws Exception {
        // default shortcuts: AC, lock, find car, then the edit entry; the lock asks the control password first
        session.clickInRow(shortcuts(), 1, R.id.ll_content);
        session.enterControlPassword();
        String done = session.driver.current.getString(R.string.main_control_lock)
                + session.driver.current.getString(com.galrato.basemodule.R.string.base_success);
        // The result is shown in a dialog whose texts include the lock label joined with the base
        // success string. Command id 2 on the push server shows the command went out over push.
        session.waitUntil(() -> MainSession.dialog().contains(done));
        assertTrue(Servers.push.received().stream().anyMatch(m -> m.getCommandId() == 2));
    }

    @Test
    public void editedShortcutsShowOnHome() {
        session.clickInRow(shortcuts(), 3, R.id.ll_content);
        assertEquals("com.galrato.module.main.ui.shortcut.EditShortcutActivity", session.driver.current.getClass().getName());
        // add "lights on" (id 5) from the full grid, then save
        session.clickInRow(session.driver.current.findViewById(R.id.recycler_view_all), 5, R.id.iv_shortcut_stat);
        session.driver.click(com.galrato.basemodule.R.id.iv_right);
        assertEquals(MainSession.MAIN, session.driver.current.getClass().getName());
        assertEquals(5, shortcuts().getAdapter().getItemCount());
    }

    @Test
    public void acReservationShortcutOpensTheReservationList() throws Exception {
        session.clickInRow(shortcuts(), 3, R.id.ll_content);
        // Adds the item at position 8 of the full grid. After saving it takes position 3 on home,
        // just before the edit entry. Tapping it asks for the control password before the
        // reservation list opens.
        session.clickInRow(session.driver.current.findViewById(R.id.recycler_view_all), 8, R.id.iv_shortcut_stat);
        session.driver.click(com.galrato.basemodule.R.id.iv_right);
        session.clickInRow(shortcuts(), 3, R.id.ll_content);
        session.enterControlPassword();
        assertEquals("com.galrato.module.control.ui.reserve.ReserveAcListActivity", session.driver.current.getClass().getName());
    }
}
