/*
 * Runs the fence list presenter against a backend started in-process, with a real DataRepository
 * and a view that only records what the presenter hands it. setUp registers a fresh account and
 * vehicle and logs in over HTTP. It copies the resulting customer id and token into MMKV-backed
 * prefs, so the repository it then builds works for that customer and vin. The test saves a fence
 * straight through the repository, then drives the presenter step by step. After each step it
 * reads the list back through reload, which clears the recorded list and polls the main looper
 * until a list callback fills it again.
 */
package app.trip.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.galrato.basemodule.data.network.model.ElectricFenceBean;
import com.galrato.eintelligent.Servers;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.data.repository.DataRepository;
import app.network.api.ApiClient;
import app.network.request.RequestApiImpl;
import app.prefs.UserPrefs;
import io.reactivex.disposables.CompositeDisposable;
import server.backend.BackendServer;
import service.view.FenceListView;

/**
 * Geofences of the service tab through their presenter against the backend stand-in: a fence added
 * shows in the list, switching it keeps it one fence (the switch updates, it does not add), and
 * deleting it empties the list. The screens wait for the application class; this runs the same
 * presenter the fence list screen uses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FenceListPresenterTest {

    /**
     * Static counters give every test a mobile and vin the backend has not seen yet: the first
     * setUp uses 13900000900 and LSVFENC0000000001, the next 13900000901 and LSVFENC0000000002.
     */
    static long nextMobile = 13900000900L;
    static int nextVin = 1;

    DataRepository repository;
    String vin;
    /**
     * Last list passed to any of the three list callbacks; null means the presenter has not
     * answered yet, which reload and the delete step rely on.
     */
    List<ElectricFenceBean> shown;
    /**
     * String errors and both logout paths are gathered here, and the test ends by asserting it is
     * empty, so a failed request or dropped session fails the test even if the list looks right.
     */
    final List<String> errors = new ArrayList<>();
    final List<Integer> notices = new ArrayList<>();

    final FenceListView view = new FenceListView() {
        @Override public void showFences(List<ElectricFenceBean> fences, int index) { shown = fences; }
        @Override public void onFenceDeleted(List<ElectricFenceBean> fences) { shown = fences; }
        @Override public void onFencesLoaded(List<ElectricFenceBean> fences) { shown = fences; }
        @Override public void showMessage(int msgId) { }
        @Override public void showMessage(String msg) { }
        @Override public void showLoading() { }
        @Override public void showLoading(int msgId) { }
        @Override public void hideLoading() { }
        // Resource-id errors are kept apart from errors because the switch step waits for one to
        // arrive as its sign of completion; they are never asserted empty.
        @Override public void onError(int resId) { notices.add(resId); }
        @Override public void onError(String msg) { errors.add(msg); }
        @Override public void logout() { errors.add("logout"); }
        @Override public void forceLogout(String msg) { errors.add("forceLogout"); }
    };

    @Before
    public void setUp() throws Exception {
        BackendServer backend = Servers.start();
        String mobile = String.valueOf(nextMobile++);
        vin = String.format("LSVFENC%010d", nextVin++);
        backend.addAccount(mobile, "Secret123");
        backend.addVehicle(vin, "A11111", "Series 1", null, null, null);
        backend.bindVehicle(mobile, vin);
        // The reply is not read here, but Servers.customerId and Servers.token are read below, so
        // this login must run before the prefs are filled.
        Servers.post("mobilex/customer/login", "{\"mobile\":\"" + mobile + "\",\"pwd\":\"Secret123\"}");

        Application app = RuntimeEnvironment.getApplication();
        // MMKV must be initialized before any instance is used, and UserPrefs writes through it on
        // the next lines.
        MMKV.initialize(app);
        UserPrefs prefs = new UserPrefs(new Gson());
        prefs.setLoginMode(1);
        prefs.setUserId(Servers.customerId);
        prefs.setUserToken(Servers.token);
        prefs.setVin(vin);
        // Built only after all prefs are set, so every request the repository makes sees this user
        // id, token and vin.
        repository = new DataRepository(null, prefs, new RequestApiImpl(new ApiClient(app, prefs)));
    }

    /**
     * Polls the condition every 20 ms for up to 10 s of real time, idling the main looper each
     * round so results posted to it reach the view; a condition already true returns at once
     * without idling.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Clears shown first so the list from an earlier step cannot satisfy the wait, then returns
     * whichever list callback answers refreshFenceState.
     */
    List<ElectricFenceBean> reload(FenceListPresenter<FenceListView> presenter) throws InterruptedException {
        shown = null;
        presenter.refreshFenceState();
        await(() -> shown != null);
        return shown;
    }

    @Test
    public void fenceAddedIsListedSwitchedAndDeleted() throws Exception {
        ElectricFenceBean fence = new ElectricFenceBean();
        fence.setVin(vin);
        fence.setFenceName("Home");
        fence.setFenceRadius(500);
        fence.setEnterReminder(1);
        fence.setFenceIsUse(1);
        // blockingGet runs the save on the test thread and waits, so the fence exists on the
        // backend before the presenter is even created.
        assertEquals(200, repository.saveElectricFence(fence).blockingGet().getCode());

        FenceListPresenter<FenceListView> presenter = new FenceListPresenter<>(repository, new CompositeDisposable());
        presenter.attachView(view);
        List<ElectricFenceBean> fences = reload(presenter);
        assertEquals(1, fences.size());
        assertEquals("Home", fences.get(0).getFenceName());

        // Index 0 is the position in the list just shown; completion is awaited on notices, then
        // reload checks the switch left exactly one fence with fenceIsUse changed from 1 to 0.
        presenter.setFenceEnabled(0, false);
        await(() -> !notices.isEmpty());
        List<ElectricFenceBean> switched = reload(presenter);
        assertEquals(1, switched.size());
        assertEquals(0, switched.get(0).getFenceIsUse());

        // shown still holds the switched list, so it is cleared before selecting; the following
        // reload proves the fence is gone on the backend, not just from the view.
        shown = null;
        presenter.onFenceSelected(0);
        await(() -> shown != null);
        assertTrue(reload(presenter).isEmpty());
        assertTrue(errors.toString(), errors.isEmpty());
    }
}
