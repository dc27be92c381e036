/*
 * Drives the service tab's screens end to end through AppDriver against the BackendServer started
 * once per class, putting each test's account, vehicle and data on the server before the screens
 * load them. Every screen test starts with loggedIn, which makes a fresh account and vehicle from
 * the static counters, so tests sharing the one backend never see each other's trips, fences or
 * usage. Screens are opened by class name with driver.open, and their asynchronous work is let run
 * with driver.follow or driver.waitFor before the test asserts on texts collected from views.
 * Lists are laid out by rows before their row views are read or clicked, because an unlaid
 * RecyclerView has no row views.
 */
package com.galrato.module.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;
import com.galrato.basemodule.data.network.model.VehicleCheckBean;
import com.galrato.eintelligent.AppDriver;
import com.galrato.eintelligent.RouteDexFile;
import com.galrato.eintelligent.RouteTables;
import com.galrato.eintelligent.Servers;
import com.galrato.eintelligent.StartPathRunner;
import com.galrato.module.service.ui.fence.FenceListActivity;
import com.galrato.module.service.ui.track.TrackListActivity;
import com.galrato.module.service.ui.track.TrackMoveActivity;
import com.galrato.module.service.ui.track.TrackPageFragment;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

import app.vehicle.check.model.CheckSection;
import app.vehicle.check.model.VehicleCheckMapper;
import server.backend.BackendServer;

/**
 * The service tab's jobs from the start against the backend stand-in: trips of a month, a geofence
 * added on its screen and listed by the fence list, the data-plan chart, the traffic page and the
 * vehicle check.
 */
@RunWith(StartPathRunner.class)
@Config(shadows = RouteDexFile.class)
public class ServiceJobsTest {

    /**
     * Prefix of the module's UI package; joined with a sub-package and class name, it gives the
     * names that driver.open and driver.waitFor take.
     */
    static final String UI = "com.galrato.module.service.ui.";
    /**
     * Format of the trip times handed to the server; for example, 8:00 on the first of the month
     * becomes that date followed by 08:00:00.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Shared by every test of the class and never reset, so each test must read only data keyed to
     * its own account or vehicle.
     */
    static BackendServer backend;
    /**
     * Next mobile to register; loggedIn takes one per call, so no two tests in a run share an
     * account.
     */
    static long nextMobile = 13900000700L;
    /**
     * Next VIN serial, padded to ten digits in loggedIn, so the first VIN is LSVTEST0000000001.
     */
    static int nextVin = 1;

    /**
     * Made afresh in setUp for every test; current is the screen in front, and below holds the
     * screens under it.
     */
    AppDriver driver;

    @BeforeClass
    public static void servers() {
        backend = Servers.start();
    }

    @Before
    public void setUp() {
        RouteTables.register();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        // StandInPlaces is static, so places added by one test would otherwise turn up in the
        // searches of later tests.
        StandInPlaces.clear();
    }

    /**
     * Collects every text in the front screen's window from its decor view down, so an assert
     * finds a value wherever the screen lays it out.
     */
    List<String> screen() {
        return AppDriver.texts(driver.current.getWindow().getDecorView());
    }

    /** A new account with one bound vehicle, logged in through the login screen; returns the VIN. */
    String loggedIn() {
        // Post-increment: this call uses the current value and the next caller gets one more.
        String mobile = String.valueOf(nextMobile++);
        String vin = String.format("LSVTEST%010d", nextVin++);
        backend.addAccount(mobile, "Secret123");
        // Only VIN, plate and model are given; the last three fields are passed as null.
        backend.addVehicle(vin, "A12345", "Series 1", null, null, null);
        // Binding makes this the account's vehicle, which the service screens ask the server
        // about.
        backend.bindVehicle(mobile, vin);
        driver.launch();
        // The launch can stop at a screen before login, whose start button leads on, or at the
        // login screen itself; both paths reach LoginActivity.
        if (!driver.current.getClass().getName().endsWith("LoginActivity")) {
            driver.click(com.galrato.module.login.R.id.btn_start);
        }
        driver.waitFor("com.galrato.module.login.ui.activity.LoginActivity");
        driver.type(com.galrato.module.login.R.id.et_account, mobile);
        driver.type(com.galrato.module.login.R.id.et_pwd, "Secret123");
        ((CheckBox) driver.current.findViewById(com.galrato.module.login.R.id.cb_agreement)).setChecked(true);
        driver.click(com.galrato.module.login.R.id.btn_login);
        // on the first log in the home tab's pull-to-refresh guide opens over the main screen
        driver.waitFor("com.galrato.basemodule.ui.guide.HomeRefreshGuide");
        // The guide is in front, so the main screen is checked one level down, at the top of the
        // driver's below stack.
        assertEquals("com.galrato.module.main.ui.MainActivity", driver.below.peek().getClass().getName());
        return vin;
    }

    /**
     * Builds a 30-minute trip with the server's field names: the end is start plus 30 minutes, the
     * average speed is mileage times 2 (12.5 gives 25.0, the hourly rate for half an hour), and
     * the positions are fixed.
     */
    static JsonObject trip(LocalDateTime start, double mileage) {
        JsonObject t = new JsonObject();
        t.addProperty("startDriveTime", TIME.format(start));
        t.addProperty("endDriveTime", TIME.format(start.plusMinutes(30)));
        t.addProperty("drivingMileage", mileage);
        t.addProperty("drivingTime", 1800);
        t.addProperty("averageSpeed", mileage * 2);
        t.addProperty("speedMax", 80.0);
        t.addProperty("startLocationLat", 39.90);
        t.addProperty("startLocationLon", 116.40);
        t.addProperty("endLocationLat", 39.95);
        t.addProperty("endLocationLon", 116.45);
        return t;
    }

    /** Lays the list out on a tall screen, so that a view is made for every row, and returns its texts. */
    static List<String> rows(RecyclerView list) {
        // EXACTLY specs fix the list at 1080 by 1920 pixels, tall enough for every row these tests
        // create; without measure and layout the list would have no row views to read or click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return AppDriver.texts(list);
    }

    /** Lays out the list and clicks the view with the child id in its row. */
    void clickInRow(RecyclerView list, int position, int id) {
        rows(list);
        // findViewByPosition returns null for a row that was not laid out, so position must be one
        // of the rows the layout made.
        list.getLayoutManager().findViewByPosition(position).findViewById(id).performClick();
        // Two seconds of follow let the click's screen change or server call finish before the
        // caller asserts.
        driver.follow(Duration.ofSeconds(2));
    }

    /** Opens the trips screen and taps the current month's tab (the last of three). */
    TrackPageFragment tripsOfThisMonth() {
        TrackListActivity screen = (TrackListActivity) driver.open(UI + "track.TrackListActivity", new Intent());
        // Tab 2 is the third tab, the current month, which matches the page taken from pages
        // below.
        screen.mTabLayout.getTabAt(2).select();
        driver.follow(Duration.ofSeconds(3));
        return screen.pages.get(2);
    }

    @Test
    public void tripsOfTheMonthAreListedAndOneIsDeleted() {
        String vin = loggedIn();
        // Both trips fall on the 1st of this month, at 8:00 and 11:00, so they belong to the month
        // tab whatever today's date is.
        LocalDateTime start = LocalDate.now().withDayOfMonth(1).atTime(8, 0);
        backend.addTrip(vin, trip(start, 12.5));
        backend.addTrip(vin, trip(start.plusHours(3), 7.25));

        TrackPageFragment month = tripsOfThisMonth();
        List<String> listed = rows(month.mRecyclerView);
        // Mileage is shown with km appended: 12.5 is listed as 12.5km.
        assertTrue(listed.contains("12.5km"));
        assertTrue(listed.contains("7.25km"));

        // edit mode, select the first row, delete it and confirm
        driver.click(com.galrato.basemodule.R.id.iv_right);
        clickInRow(month.mRecyclerView, 0, R.id.ll_del);
        driver.click(com.galrato.basemodule.R.id.iv_right);
        driver.click(com.galrato.basemodule.R.id.tv_confirm);
        driver.follow(Duration.ofSeconds(3));

        // Finishing and reopening makes the trips list load again from the server, so the count
        // below shows what the server kept.
        driver.current.finish();
        driver.follow(Duration.ofSeconds(1));
        List<String> rows = rows(tripsOfThisMonth().mRecyclerView);
        // Exactly one of the two mileages must remain; which of them was in row 0 is not assumed.
        assertEquals(1, rows.stream().filter(t -> t.equals("12.5km") || t.equals("7.25km")).count());
    }

    @Test
    public void aTripOpensItsDetailThenFullScreenThenPlayback() {
        String vin = loggedIn();
        JsonObject t = trip(LocalDate.now().withDayOfMonth(1).atTime(9, 0), 5.5);
        // trackList is a JSON string of three points that rise in latitude, from 39.90 to 39.95;
        // playback starts at the first.
        t.addProperty("trackList", "[{\"lat\":39.90,\"lon\":116.40},{\"lat\":39.92,\"lon\":116.42},{\"lat\":39.95,\"lon\":116.45}]");
        backend.addTrip(vin, t);

        // play moves the car along the track from its first point
        TrackMoveActivity move = playbackOfFirstTrip("5.5km");
        // With a 1e-9 tolerance, the car must sit exactly on the first point before play.
        assertEquals(39.90, move.carMarker.getPosition().latitude, 1e-9);
        driver.click(R.id.iv_play);
        assertTrue(move.playing);
        // A latitude past 39.90 shows the car has moved along the track after play.
        assertTrue(move.carMarker.getPosition().latitude > 39.90);

        // a later trip with no track points opens the same screens, and play does nothing
        backend.addTrip(vin, trip(LocalDate.now().withDayOfMonth(1).atTime(10, 0), 3.5));
        move = playbackOfFirstTrip("3.5km");
        driver.click(R.id.iv_play);
        // With no trackList there are no points to move along, so playing stays false.
        assertFalse(move.playing);
    }

    /** Opens the first trip of this month, checks its distance, and goes on to full screen and playback. */
    TrackMoveActivity playbackOfFirstTrip(String distance) {
        // The trips screen is opened afresh on every call, and row 0 of its month list is opened.
        clickInRow(tripsOfThisMonth().mRecyclerView, 0, R.id.cl_content);
        driver.waitFor(UI + "track.TrackDetailActivity");
        assertTrue(screen().contains(distance));
        driver.click(R.id.iv_track_fullscreen);
        driver.waitFor(UI + "track.TrackFullActivity");
        driver.click(R.id.iv_track_moving);
        driver.waitFor(UI + "track.TrackMoveActivity");
        return (TrackMoveActivity) driver.current;
    }

    /** The fence list shows the swipe-delete guide over itself the first time it lists a fence: tap it away. */
    void pastSwipeGuide() {
        // The guide shows only the first time, so this check leaves the flow unchanged when it is
        // absent.
        if (driver.current.getClass().getName().endsWith("SwipeDeleteGuide")) {
            driver.click(com.galrato.basemodule.R.id.btn_known);
        }
    }

    @Test
    public void aFenceIsAddedEditedSwitchedOffAndDeleted() {
        String vin = loggedIn();
        // Sets the vehicle's position on the server before the fence screens ask for it.
        backend.setVehicleLocation(vin, 39.90, 116.40);
        // Two places for the search to find; only Lake Park matches the query Lake typed below.
        PoiItem gate = new PoiItem("f1", new LatLonPoint(39.9001, 116.4001), "West Gate", "1 Gate Road");
        gate.setCityCode("010");
        PoiItem lake = new PoiItem("f2", new LatLonPoint(39.93, 116.38), "Lake Park", "9 Lake Road");
        lake.setCityCode("010");
        StandInPlaces.add(gate);
        StandInPlaces.add(lake);
        FenceListActivity fences = (FenceListActivity) driver.open(UI + "fence.FenceListActivity", new Intent());

        // the empty list's add button opens the add screen; its confirm saves the fence and closes it
        rows(fences.mRecyclerView);
        fences.mRecyclerView.findViewById(R.id.cl_content).performClick();
        driver.waitFor(UI + "fence.AddFenceActivity");
        // a place found for the centre is set, and the emptied search box lists it as searched before
        driver.click(R.id.tv_center);
        driver.type(R.id.et_search_find, "Lake");
        driver.follow(Duration.ofSeconds(2));
        RecyclerView search = driver.current.findViewById(R.id.recycler_view);
        clickInRow(search, 0, R.id.tv_set);
        driver.click(R.id.tv_center);
        driver.type(R.id.et_search_find, "");
        driver.follow(Duration.ofSeconds(2));
        // With an empty query, Lake Park is listed only because it was set as the centre before.
        assertTrue(rows(search).contains("Lake Park"));
        driver.click(R.id.tv_search_cancel);
        driver.type(R.id.et_name, "School run");
        // iv_right confirms: the add screen saves the fence and closes back to the list.
        driver.click(com.galrato.basemodule.R.id.iv_right);
        driver.follow(Duration.ofSeconds(2));
        pastSwipeGuide();
        assertTrue(rows(fences.mRecyclerView).contains("School run"));

        // the row opens the edit screen; its confirm saves the change, and the list shows it
        clickInRow(fences.mRecyclerView, 0, R.id.cl_content);
        driver.waitFor(UI + "fence.EditFenceActivity");
        driver.type(R.id.et_name, "Swim club");
        driver.type(R.id.et_phone, "13912345678");
        driver.click(com.galrato.basemodule.R.id.iv_right);
        // Saving returns to the same fences instance that the test keeps reading.
        driver.waitFor(UI + "fence.FenceListActivity");
        List<String> listed = rows(fences.mRecyclerView);
        assertTrue(listed.contains("Swim club"));
        // The new name replaces the old one rather than adding a second row.
        assertFalse(listed.contains("School run"));

        // the row's switch turns the fence off on the server: a list opened afresh shows it off
        clickInRow(fences.mRecyclerView, 0, R.id.switch_fence);
        FenceListActivity again = (FenceListActivity) driver.open(UI + "fence.FenceListActivity", new Intent());
        rows(again.mRecyclerView);
        assertFalse(((Switch) again.mRecyclerView.getLayoutManager().findViewByPosition(0).findViewById(R.id.switch_fence)).isChecked());

        // the swiped-in delete button asks, and on confirm the fence is gone
        clickInRow(again.mRecyclerView, 0, R.id.ll_delete);
        driver.click(com.galrato.basemodule.R.id.tv_confirm);
        driver.follow(Duration.ofSeconds(2));
        assertFalse(rows(again.mRecyclerView).contains("Swim club"));
        // With its only fence gone, the list shows its empty text.
        assertEquals(View.VISIBLE, again.mTxtEmpty.getVisibility());
    }

    @Test
    public void usageChartGetsTheMonthsFigures() {
        String vin = loggedIn();
        // Plan total 3072 for the number given, with 20.5 for today and 10 for yesterday as the
        // figures the charts load.
        backend.setDataPlan(vin, "1440000000001", 3072f);
        LocalDate today = LocalDate.now();
        backend.addDataUsage(vin, today, 20.5f);
        backend.addDataUsage(vin, today.minusDays(1), 10f);

        driver.open(UI + "traffic.FlowServiceActivity", new Intent());
        driver.follow(Duration.ofSeconds(3));
        // Non-null data shows that each chart was given figures after the fetch; the point values
        // themselves are not checked.
        LineData day = ((LineChart) driver.current.findViewById(R.id.chart_day)).getData();
        assertNotNull(day);
        LineData month = ((LineChart) driver.current.findViewById(R.id.chart_month)).getData();
        assertNotNull(month);
        // Today's usage figure must also appear as text on the screen.
        assertTrue(screen().contains("20.5"));
    }

    @Test
    public void trafficPageShowsTheSimsMonth() {
        String vin = loggedIn();
        backend.setDataPlan(vin, "1440000000002", 1024f);
        backend.addDataUsage(vin, LocalDate.now(), 24f);

        driver.open(UI + "traffic.TrafficServiceActivity", new Intent());
        driver.follow(Duration.ofSeconds(3));
        // The page must show the number passed to setDataPlan.
        assertTrue(screen().contains("1440000000002"));
    }

    @Test
    public void vehicleCheckShowsItsResult() {
        String vin = loggedIn();
        // One tirePressure warning with a title and a hint; the title is what the result screen
        // must show.
        backend.addCheckWarning(vin, "tirePressure", "左前胎压低", "请检查轮胎", 10);

        driver.open(UI + "check.VehicleCheckActivity", new Intent());
        driver.click(R.id.btn_check_start);
        // Twenty seconds of follow give the check time to run until it reports complete.
        driver.follow(Duration.ofSeconds(20));
        // Once the check ends, the hint view's first text is the complete string.
        assertEquals(driver.current.getString(R.string.service_check_complete),
                AppDriver.texts(driver.current.findViewById(R.id.tv_check_hint)).get(0));
        assertTrue(screen().contains("左前胎压低"));
    }

    @Test
    public void vehicleCheckListIsBuiltFromAReplyLackingAnItem() {
        // The reply holds only tirePressure and the score, and the mapper must still give one
        // section for each entry of checkNames.
        VehicleCheckBean reply = new Gson().fromJson("{\"tirePressure\":{\"status\":true,\"warningList\":[]},\"fraction\":100}", VehicleCheckBean.class);
        List<CheckSection> sections = VehicleCheckMapper.buildCheckItems(reply);
        assertEquals(VehicleCheckMapper.checkNames.length, sections.size());
        // The first section's status is true, as the reply's tirePressure status is.
        assertTrue(sections.get(0).t.isStatus());
    }
}
