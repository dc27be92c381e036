/*
 * Checks two data-plan presenters against a backend started in-process, using real repositories
 * and local view classes that only capture what they are given. setUp registers a fresh account
 * and vehicle and logs in. It then fills MMKV-backed prefs with the session so the repository
 * works for that vin. Each test first seeds the backend with a plan and usage records, then
 * refreshes one presenter. It polls the main looper until the view has been called and checks the
 * figures against the seeded numbers.
 */
package app.trip.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galrato.basemodule.data.network.model.TrafficBean;
import com.galrato.eintelligent.Servers;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.data.repository.DataRepository;
import app.network.api.ApiClient;
import app.network.request.RequestApiImpl;
import app.prefs.UserPrefs;
import io.reactivex.disposables.CompositeDisposable;
import server.backend.BackendServer;
import service.view.FlowChartView;
import service.view.TrafficDataView;

/**
 * The data plan of the service tab through its presenters against the backend stand-in: the usage
 * chart gets this month's days and the last twelve months, the traffic page the SIM's month.
 * The screens wait for the application class; these are the presenters they use.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsageStatsPresenterTest {

    /**
     * Starts 50 numbers above the fence test's counter, keeping the two classes' mobiles apart for
     * their first 50 tests each; the vin prefix differs too.
     */
    static long nextMobile = 13900000950L;
    static int nextVin = 1;

    /**
     * Kept as a field, unlike in the fence test, because each test seeds its own plan and usage on
     * it after setUp.
     */
    BackendServer backend;
    DataRepository repository;
    String vin;
    final List<String> errors = new ArrayList<>();

    /**
     * Base for the local view classes: it supplies every shared view method so each test's View
     * only adds its own callback, and it routes all error and logout paths into errors.
     */
    abstract class Callbacks {
        public void showMessage(int msgId) { }
        public void showMessage(String msg) { }
        public void showLoading() { }
        public void showLoading(int msgId) { }
        public void hideLoading() { }
        /**
         * Prefixed so an assertion message shows a resource-id error apart from a string one.
         */
        public void onError(int resId) { errors.add("res " + resId); }
        public void onError(String msg) { errors.add(msg); }
        public void logout() { errors.add("logout"); }
        public void forceLogout(String msg) { errors.add("forceLogout"); }
    }

    @Before
    public void setUp() throws Exception {
        backend = Servers.start();
        String mobile = String.valueOf(nextMobile++);
        vin = String.format("LSVFLOW%010d", nextVin++);
        backend.addAccount(mobile, "Secret123");
        backend.addVehicle(vin, "A22222", "Series 1", null, null, null);
        backend.bindVehicle(mobile, vin);
        Servers.post("mobilex/customer/login", "{\"mobile\":\"" + mobile + "\",\"pwd\":\"Secret123\"}");

        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        UserPrefs prefs = new UserPrefs(new Gson());
        prefs.setLoginMode(1);
        prefs.setUserId(Servers.customerId);
        prefs.setUserToken(Servers.token);
        prefs.setVin(vin);
        repository = new DataRepository(null, prefs, new RequestApiImpl(new ApiClient(app, prefs)));
    }

    /**
     * Polls every 20 ms for up to 10 s of real time, idling the main looper each round so posted
     * results reach the view.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void usageChartGetsTheDaysAndTheMonths() throws Exception {
        LocalDate today = LocalDate.now();
        // Each test sets its own msisdn and plan size; only the msisdn is ever asserted.
        backend.setDataPlan(vin, "1440000000101", 3072f);
        // Two records on different days: 20.5 today and 4 on the 1st; on the 1st of a month both
        // fall on the same day, which the asserts below allow for.
        backend.addDataUsage(vin, today, 20.5f);
        backend.addDataUsage(vin, today.withDayOfMonth(1), 4f);

        // One-element arrays because the local View class can capture only effectively final
        // variables; the array stays final and its slot is written.
        final Map<Integer, Float>[] days = new Map[1];
        final Map<Integer, Float>[] months = new Map[1];
        class View extends Callbacks implements FlowChartView {
            @Override public void showFlowChart(Map<Integer, Float> flows) { days[0] = flows; }
            @Override public void showFlowCompare(Map<Integer, Float> compareFlow) { months[0] = compareFlow; }
        }
        UsageStatsPresenter<FlowChartView> presenter = new UsageStatsPresenter<>(repository, new CompositeDisposable());
        presenter.attachView(new View());
        presenter.refreshFlow();
        // Both callbacks must have fired; the order between them is not assumed.
        await(() -> days[0] != null && months[0] != null);

        // one entry per day of this month so far, each day its own figure
        assertEquals(today.getDayOfMonth(), days[0].size());
        // Traced for the 15th: days has 15 entries, day 1 holds 4 and day 15 holds 20.5; on the
        // 1st there is one entry and it holds 24.5.
        float first = today.getDayOfMonth() == 1 ? 24.5f : 4f;
        assertEquals(first, days[0].get(1), 0.001f);
        assertEquals(today.getDayOfMonth() == 1 ? 24.5f : 20.5f, days[0].get(today.getDayOfMonth()), 0.001f);
        // twelve months, this month's total in GB
        assertEquals(12, months[0].size());
        // The month total is 20.5 + 4 = 24.5 on any day; 24.5 / 1024 * 100 is about 2.39, which
        // rounds to 2, so the expected figure is 0.02 under this month's number (1 to 12).
        assertEquals(Math.round(24.5f / 1024 * 100) / 100f, months[0].get(today.getMonthValue()), 0.001f);
        assertTrue(errors.toString(), errors.isEmpty());
    }

    @Test
    public void trafficPageGetsTheSimsMonth() throws Exception {
        backend.setDataPlan(vin, "1440000000102", 1024f);
        backend.addDataUsage(vin, LocalDate.now(), 24f);

        final TrafficBean[] shown = new TrafficBean[1];
        class View extends Callbacks implements TrafficDataView {
            @Override public void showTraffic(TrafficBean trafficBean) { shown[0] = trafficBean; }
        }
        // The traffic page uses VehicleDataPresenter, not the usage presenter tested above.
        VehicleDataPresenter<TrafficDataView> presenter = new VehicleDataPresenter<>(repository, new CompositeDisposable());
        presenter.attachView(new View());
        presenter.refreshTraffic();
        await(() -> shown[0] != null);

        // Matching the msisdn set above shows the bean came from this vin's plan and not from
        // another test's.
        assertEquals("1440000000102", shown[0].getMsisdn());
        assertTrue(errors.toString(), errors.isEmpty());
    }
}
