/*
 * Covers the map module's user journeys: favourites and their age filter, the car's marker card,
 * category and keyword search with history, the home address shortcut, and navigation. Each test
 * logs a fresh account in through the login screen, with a vehicle placed at 39.90, 116.40, and
 * then opens map screens directly or through the map tab. Places the map search can find are added
 * to StandInPlaces and cleared after every test. Favourites are either posted to the backend's API
 * or added straight into the backend with a chosen date. Screens are checked through the texts of
 * their views.
 */
package com.galrato.module.map;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.navi.AMapNavi;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInPlaces;
import com.app.map.navi.listener.NaviSession;
import com.galrato.eintelligent.AppDriver;
import com.galrato.eintelligent.RouteDexFile;
import com.galrato.eintelligent.RouteTables;
import com.galrato.eintelligent.Servers;
import com.galrato.eintelligent.StartPathRunner;
import com.galrato.module.map.ui.MapFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import server.backend.BackendServer;

/**
 * The map tab's jobs from the start against the backend stand-in and the AMap stand-in:
 * favourites, keyword search and navigation.
 */
@RunWith(StartPathRunner.class)
@Config(shadows = RouteDexFile.class)
public class MapJobsTest {

    /**
     * The prefix is joined with simple class names to name the module's screens for open and
     * waitFor.
     */
    static final String UI = "com.galrato.module.map.ui.";

    static BackendServer backend;
    static long nextMobile = 13900000800L;
    /**
     * The VIN counter is padded to 10 digits after LSVMAPT; for example, 1 gives
     * LSVMAPT0000000001.
     */
    static int nextVin = 1;

    AppDriver driver;

    @BeforeClass
    public static void servers() {
        // Started once per class, so accounts and favourites made by earlier tests stay on the
        // backend.
        backend = Servers.start();
    }

    @Before
    public void setUp() {
        RouteTables.register();
        driver = new AppDriver();
    }

    @After
    public void tearDown() {
        // Without clearing, places added by one test would also be found by the next test's
        // searches.
        StandInPlaces.clear();
    }

    List<String> screen() {
        // Collects every text under the top activity's decor view, so assertions check what is
        // shown regardless of which view holds it.
        return AppDriver.texts(driver.current.getWindow().getDecorView());
    }

    String loggedIn() {
        String mobile = String.valueOf(nextMobile++);
        String vin = String.format("LSVMAPT%010d", nextVin++);
        backend.addAccount(mobile, "Secret123");
        backend.addVehicle(vin, "A54321", "Series 1", null, null, null);
        backend.bindVehicle(mobile, vin);
        // The car sits at 39.90, 116.40, just 0.0001 degrees from the place the marker-card test
        // adds.
        backend.setVehicleLocation(vin, 39.90, 116.40);
        driver.launch();
        // The guide shows only on the first launch in the process, so it is passed only when login
        // is not already on top.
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
        assertEquals("com.galrato.module.main.ui.MainActivity", driver.below.peek().getClass().getName());
        return mobile;
    }

    @Test
    public void favouritesAreListedAndFilteredByAge() throws Exception {
        String mobile = loggedIn();
        // Added through the API now, it is 0 days old and so falls within the last 180 days.
        Servers.post("mobilexservice/collect/addLocaleCollect",
                "{\"title\":\"Riverside Garage\",\"address\":\"1 River Road\",\"phone\":\"010-1234\",\"latitude\":39.91,\"longitude\":116.41}");
        // One favourite per age band: 250 days lies between 180 and 365, and 400 days is beyond
        // 365.
        backend.addFavourite(mobile, "Old Mill", "2 Mill Lane", 39.92, 116.42, LocalDate.now().minusDays(250));
        backend.addFavourite(mobile, "Harbour Depot", "3 Harbour Road", 39.93, 116.43, LocalDate.now().minusDays(400));

        driver.open(UI + "MapFavoritesActivity", new Intent());
        // Three seconds lets the list load from the backend before its texts are read.
        driver.follow(Duration.ofSeconds(3));
        assertTrue(screen().contains("1 River Road"));

        // the filter's last three rows keep the last 180 days, the last 365 days, and what is older
        List<String> halfYear = filtered(R.id.cl_filter3, "近180天");
        assertTrue(halfYear.contains("Riverside Garage"));
        // Old Mill, at 250 days, is outside the 180-day filter.
        assertFalse(halfYear.contains("Old Mill"));
        List<String> year = filtered(R.id.cl_filter4, "近365天");
        assertTrue(year.contains("Old Mill"));
        // Harbour Depot, at 400 days, is outside the 365-day filter.
        assertFalse(year.contains("Harbour Depot"));
        List<String> older = filtered(R.id.cl_filter5, "365天以前");
        assertTrue(older.contains("Harbour Depot"));
        // Old Mill, at 250 days, is not older than 365 days, so the last filter leaves it out.
        assertFalse(older.contains("Old Mill"));
    }

    /** Picks a row of the favourites filter, checks the label the screen then shows, and returns the rows listed. */
    List<String> filtered(int row, String label) {
        // tv_right opens the filter. After confirm, its text changes to the chosen filter's label,
        // which is why the same view is checked.
        driver.click(R.id.tv_right);
        driver.click(row);
        driver.click(R.id.tv_confirm);
        assertEquals(label, ((TextView) driver.current.findViewById(R.id.tv_right)).getText().toString());
        return rows(driver.current.findViewById(R.id.recycler_view));
    }

    /** Lays the list out on a tall screen, so that a view is made for every row, and returns its texts. */
    static List<String> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return AppDriver.texts(list);
    }

    /** Taps the first row of the top screen's list. */
    void pickFirstRow() {
        RecyclerView list = driver.current.findViewById(R.id.recycler_view);
        // Lays the list out first so that position 0 has a view to click.
        rows(list);
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.cl_content).performClick();
    }

    /** Past the first-run guides over the main screen, taps the map tab and returns its fragment. */
    MapFragment mapTab() {
        // Guides from the first login still cover the main screen, and each btn_known click closes
        // one.
        while (driver.current.getClass().getName().startsWith("com.galrato.basemodule.ui.guide.")) {
            driver.click(com.galrato.basemodule.R.id.btn_known);
        }
        driver.click(com.galrato.module.main.R.id.rb_map);
        driver.follow(Duration.ofSeconds(2));
        // The map fragment is looked up by the tag "map" under which the main screen adds it.
        return (MapFragment) ((FragmentActivity) driver.current).getSupportFragmentManager().findFragmentByTag("map");
    }

    @Test
    public void theCarsPlaceIsMadeAFavouriteFromItsMarkerCard() {
        loggedIn();
        // Placed 0.0001 degrees from the car, so it is the nearest place and gives the card its
        // name.
        StandInPlaces.add(new PoiItem("p2", new LatLonPoint(39.9001, 116.4001), "North Gate Park", "2 Gate Lane"));
        MapFragment map = mapTab();

        // a tap on the car's marker opens its card, named after the nearest place; its star adds it
        map.onMarkerClick(map.vehicleMarker);
        driver.follow(Duration.ofSeconds(2));
        assertEquals("North Gate Park", map.mTxtMarkerName.getText().toString());
        // A collectState of 0 means the place is not a favourite; after the star is tapped it
        // turns positive.
        assertEquals(0, map.collectState);
        driver.current.findViewById(R.id.ll_collect).performClick();
        driver.follow(Duration.ofSeconds(2));
        assertTrue(map.collectState > 0);

        driver.click(R.id.iv_favorite);
        driver.waitFor(UI + "MapFavoritesActivity");
        driver.follow(Duration.ofSeconds(2));
        assertTrue(screen().contains("North Gate Park"));

        // back on the card, the star again removes it from the favourites
        driver.current.finish();
        // Finishing the favourites screen returns to the main screen, where the map tab's card is
        // still shown.
        driver.follow(Duration.ofSeconds(1));
        driver.current.findViewById(R.id.ll_collect).performClick();
        driver.follow(Duration.ofSeconds(2));
        assertEquals(0, map.collectState);
        driver.click(R.id.iv_favorite);
        driver.waitFor(UI + "MapFavoritesActivity");
        driver.follow(Duration.ofSeconds(2));
        // A fresh favourites screen no longer lists the place, so the removal reached the backend.
        assertFalse(screen().contains("North Gate Park"));
    }

    @Test
    public void categorySearchListsItsPlacesOnTheMapAndAPickedPlaceIsKeptInTheHistory() throws Exception {
        loggedIn();
        Application app = RuntimeEnvironment.getApplication();
        // Fine location is granted and a fix is simulated at the car's coordinates before the map
        // tab opens, so the map can locate the user.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.90);
        here.setLongitude(116.40);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        PoiItem park = new PoiItem("p3", new LatLonPoint(39.91, 116.41), "Tower Car Park", "3 Tower Road");
        // The two places differ in type code. The parking shortcut listing one and not the other
        // shows it searches by category.
        park.setTypeCode("150900");
        PoiItem wash = new PoiItem("p4", new LatLonPoint(39.91, 116.42), "Sparkle Wash", "4 Tower Road");
        wash.setTypeCode("010500");
        StandInPlaces.add(park);
        StandInPlaces.add(wash);
        MapFragment map = mapTab();

        // the search box opens the search screen; its parking shortcut lists the car parks on the map
        driver.click(R.id.cl_search);
        driver.waitFor(UI + "MapSearchActivity");
        driver.click(R.id.tv_parking);
        driver.waitFor("com.galrato.module.main.ui.MainActivity");
        // Picking parking returns to the main screen, where the results are listed in the map
        // fragment's search list.
        List<String> found = rows(map.mRecyclerViewSearch);
        assertTrue(found.contains("Tower Car Park"));
        assertFalse(found.contains("Sparkle Wash"));

        // a place picked from a keyword search is listed in the search screen's history
        driver.click(R.id.iv_search_left);
        driver.click(R.id.cl_search);
        driver.click(R.id.cl_search);
        driver.waitFor(UI + "MapSearchKeywordActivity");
        driver.type(R.id.et_search_find, "Wash");
        driver.follow(Duration.ofSeconds(2));
        // The first row is Sparkle Wash, the only added place whose name matches "Wash".
        pickFirstRow();
        driver.waitFor("com.galrato.module.main.ui.MainActivity");
        driver.click(R.id.iv_search_left);
        driver.click(R.id.cl_search);
        driver.waitFor(UI + "MapSearchActivity");
        // The search screen's history now lists the place just picked.
        assertTrue(screen().contains("Sparkle Wash"));

        // picked from the history, the place is shown on the map (its location was paused meanwhile)
        pickFirstRow();
        driver.waitFor("com.galrato.module.main.ui.MainActivity");
        assertEquals("Sparkle Wash", map.mTxtSearchTitle.getText().toString());

        // so is a place picked from the favourites
        driver.click(R.id.iv_search_left);
        // Posted before the favourites screen opens, so that screen loads it from the backend.
        Servers.post("mobilexservice/collect/addLocaleCollect",
                "{\"title\":\"Riverside Garage\",\"address\":\"1 River Road\",\"phone\":\"010-1234\",\"latitude\":39.91,\"longitude\":116.41}");
        driver.click(R.id.iv_favorite);
        driver.waitFor(UI + "MapFavoritesActivity");
        driver.follow(Duration.ofSeconds(2));
        pickFirstRow();
        driver.waitFor("com.galrato.module.main.ui.MainActivity");
        assertEquals("Riverside Garage", map.mTxtSearchTitle.getText().toString());
        // The picked favourite also appears as a row in the fragment's search list.
        assertTrue(rows(map.mRecyclerViewSearch).contains("Riverside Garage"));
    }

    @Test
    public void anUnsetHomeOpensTheAddressScreenAndOnceSetIsNavigatedTo() {
        loggedIn();
        // Added before the search so the keyword search for "Maple" can find it.
        StandInPlaces.add(new PoiItem("p5", new LatLonPoint(39.93, 116.43), "Maple Court", "5 Maple Street"));

        driver.open(UI + "MapSearchActivity", new Intent());
        driver.click(R.id.tv_home);
        driver.waitFor("com.galrato.module.settings.ui.address.AddressSetActivity");
        // With no home address set, tapping home opens the address settings, which show the
        // none-set text.
        assertTrue(screen().contains(driver.current.getString(com.galrato.module.settings.R.string.settings_address_none)));

        // a tap on home opens the place search in its address-setting mode; its pick is shown on return
        driver.click(R.id.tv_home);
        driver.waitFor(UI + "MapSearchKeywordActivity");
        driver.type(R.id.et_search_find, "Maple");
        driver.follow(Duration.ofSeconds(2));
        pickFirstRow();
        // The pick returns to the address screen, which shows the place's address after a second.
        driver.waitFor("com.galrato.module.settings.ui.address.AddressSetActivity");
        driver.follow(Duration.ofSeconds(1));
        assertTrue(screen().contains("5 Maple Street"));
        // Finishing the address screen returns to the search screen below it.
        driver.current.finish();

        // back on the search screen, home is now a shortcut to navigation
        driver.waitFor(UI + "MapSearchActivity");
        driver.click(R.id.tv_home);
        driver.waitFor(UI + "NavigationActivity");
        // Navigation receives the home's latitude, 39.93 from Maple Court, as siteLat; it is
        // compared within 1e-9.
        assertEquals(39.93, driver.current.getIntent().getDoubleExtra("siteLat", 0), 1e-9);
    }

    @Test
    public void keywordSearchListsThePlacesFound() {
        loggedIn();
        StandInPlaces.add(new PoiItem("p1", new LatLonPoint(39.92, 116.42), "Central Car Wash", "8 Market Street"));

        driver.open(UI + "MapSearchKeywordActivity", new Intent());
        driver.type(R.id.et_search_find, "Car Wash");
        driver.follow(Duration.ofSeconds(3));
        assertTrue(screen().contains("Central Car Wash"));
    }

    @Test
    public void navigationFindsTheRouteAndStartsGuidance() {
        loggedIn();
        // the screen's voice session hears guidance start (a screen an earlier test left open
        // still holds the shared engine: it is let go first, as that screen's end would)
        List<Integer> started = new ArrayList<>();
        AMapNavi.destroy();
        // twice, from two places: the first screen's end lets the engine go, and the second starts it anew
        for (double lat : new double[] {39.90, 39.85}) {
            // A fresh session is assigned before each open so that each screen uses its own
            // session, while all of them record into the same list. The subclass only records the
            // guidance type it is given.
            NaviSession.instance = new NaviSession(driver.current) {
                @Override
                public void onStartNavi(int type) {
                    started.add(type);
                }
            };
            // Only curLat changes between the two runs; the destination and type 2 stay the same.
            Intent intent = new Intent().putExtra("curLat", lat).putExtra("curLng", 116.40)
                    .putExtra("siteLat", 39.95).putExtra("siteLng", 116.45).putExtra("type", 2);
            driver.open(UI + "NavigationActivity", intent);
            driver.follow(Duration.ofSeconds(2));
            assertEquals(UI + "NavigationActivity", driver.current.getClass().getName());
            driver.current.finish();
            driver.follow(Duration.ofSeconds(1));
        }
        // Each of the two screens started guidance once, and each reported type 1.
        assertEquals(List.of(1, 1), started);
    }
}
