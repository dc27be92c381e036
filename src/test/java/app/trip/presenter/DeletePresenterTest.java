/*
 * Seeds the backend through Servers with an account, a vehicle, a binding and two trips on the
 * first of the current month, logs in to get a customer id and token, and stores them in
 * UserPrefs. The repository built on those prefs lists the month's trips, DeletePresenter deletes
 * the first one through a recording view, and a second listing confirms one trip is left. The
 * listings use blockingGet on the test thread, while the presenter's delete runs asynchronously
 * and is awaited with the main looper idled.
 */
package app.trip.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galrato.basemodule.data.network.model.TrackListBean;
import com.galrato.eintelligent.Servers;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.data.repository.DataRepository;
import app.network.api.ApiClient;
import app.network.request.RequestApiImpl;
import app.prefs.UserPrefs;
import io.reactivex.disposables.CompositeDisposable;
import server.backend.BackendServer;
import service.view.FlowDetailView;

/**
 * Trips of a month from the backend stand-in, and one of them deleted through the presenter the
 * trip list screen uses (the screens wait for the application class).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeletePresenterTest {

    /**
     * The text form used for the start and end times in the trip JSON.
     */
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /**
     * Builds one trip whose end is 30 minutes after its start; a start at 08:00 gives an end at
     * 08:30.
     */
    static JsonObject trip(LocalDateTime start, double mileage) {
        JsonObject t = new JsonObject();
        t.addProperty("startDriveTime", TIME.format(start));
        t.addProperty("endDriveTime", TIME.format(start.plusMinutes(30)));
        t.addProperty("drivingMileage", mileage);
        return t;
    }

    /**
     * Polls every 20 ms for up to 10 seconds and runs the main looper each round, so the
     * presenter's result posted to the main thread is delivered.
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
    public void tripsOfTheMonthAreListedAndOneIsDeleted() throws Exception {
        BackendServer backend = Servers.start();
        String mobile = "13900000990";
        String vin = "LSVTRIP0000000001";
        backend.addAccount(mobile, "Secret123");
        backend.addVehicle(vin, "A33333", "Series 1", null, null, null);
        backend.bindVehicle(mobile, vin);
        // The first day of the current month at 08:00, so both trips, at 08:00 and 11:00, fall in
        // the queried month whatever day the test runs.
        LocalDateTime start = LocalDate.now().withDayOfMonth(1).atTime(8, 0);
        // The returned id is what the presenter is later asked to delete.
        int first = backend.addTrip(vin, trip(start, 12.5));
        backend.addTrip(vin, trip(start.plusHours(3), 7.25));
        // Servers.customerId and Servers.token are read into the prefs only after this login.
        Servers.post("mobilex/customer/login", "{\"mobile\":\"" + mobile + "\",\"pwd\":\"Secret123\"}");

        Application app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        UserPrefs prefs = new UserPrefs(new Gson());
        prefs.setLoginMode(1);
        prefs.setUserId(Servers.customerId);
        prefs.setUserToken(Servers.token);
        prefs.setVin(vin);
        DataRepository repository = new DataRepository(null, prefs, new RequestApiImpl(new ApiClient(app, prefs)));

        int year = start.getYear();
        int month = start.getMonthValue();
        // The same arguments are used for both listings, so the counts before and after the delete
        // can be compared.
        TrackListBean listed = repository.queryTrackList(vin, 4, 1, year, month).blockingGet().getData();
        assertEquals(2, listed.getList().size());

        final List<String> calls = new ArrayList<>();
        // Records a refresh as "deleted" and any error or logout, so the single assertion catches
        // every other outcome.
        FlowDetailView view = new FlowDetailView() {
            @Override public void refreshFlowDetail() { calls.add("deleted"); }
            @Override public void showMessage(int msgId) { }
            @Override public void showMessage(String msg) { }
            @Override public void showLoading() { }
            @Override public void showLoading(int msgId) { }
            @Override public void hideLoading() { }
            @Override public void onError(int resId) { calls.add("error " + resId); }
            @Override public void onError(String msg) { calls.add("error " + msg); }
            @Override public void logout() { calls.add("logout"); }
            @Override public void forceLogout(String msg) { calls.add("forceLogout"); }
        };
        DeletePresenter<FlowDetailView> presenter = new DeletePresenter<>(repository, new CompositeDisposable());
        presenter.attachView(view);
        // Only the first trip's id is passed.
        presenter.showTrackIds(new int[]{first});
        await(() -> !calls.isEmpty());
        // Exactly one call was recorded, and it was the refresh, with no error before or after it.
        assertEquals("[deleted]", calls.toString());

        TrackListBean left = repository.queryTrackList(vin, 4, 1, year, month).blockingGet().getData();
        assertEquals(1, left.getList().size());
        // The trip left is the second one, with 7.25 km, compared within 0.001.
        assertEquals(7.25, left.getList().get(0).getDrivingMileage(), 0.001);
    }
}
