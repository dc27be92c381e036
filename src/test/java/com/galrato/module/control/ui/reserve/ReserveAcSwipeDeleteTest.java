/*
 * Deletes one of two AC reservations end to end through the list's swipe menu. The test backend
 * gets an account, a bound vehicle and two reservations created over HTTP. The app's repository is
 * then given that login, and the list activity loads the reservations. Synthetic touch events
 * dispatched to the RecyclerView swipe a row and tap its delete button. Between the asynchronous
 * steps, await polls with real sleeps and main-looper idling.
 */
package com.galrato.module.control.ui.reserve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrato.eintelligent.RouteDexFile;
import com.galrato.eintelligent.Servers;
import com.galrato.eintelligent.StartPathRunner;
import com.galrato.module.control.R;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.base.BaseApplication;
import app.data.repository.RepositorySource;
import server.backend.BackendServer;

/**
 * A reservation row of the AC list through the SwipeMenuLayout replacement, as a user deletes one:
 * swiping the row to the left reveals its delete button, a tap on the button asks to confirm, and
 * confirming deletes that row's reservation (the other one stays).
 */
@RunWith(StartPathRunner.class)
@Config(shadows = RouteDexFile.class)
public class ReserveAcSwipeDeleteTest {

    /**
     * Polls the condition every 20 ms of real time and drains the main looper each round, so
     * posted callbacks and network results get delivered. It fails the test once 10 seconds have
     * passed without the condition holding.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void touch(RecyclerView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the trailing 0 is the meta state. Events go
        // to the list rather than the row, so the list's own interception and dispatch decide
        // which view handles them.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        list.dispatchTouchEvent(event);
        // obtain takes the event from a shared pool, so it is handed back once it has been
        // dispatched.
        event.recycle();
    }

    @Test
    public void swipedRowShowsDeleteAndDeletesThatReservation() throws Exception {
        BackendServer backend = Servers.start();
        backend.addAccount("13900001810", "Secret123");
        backend.addVehicle("LSWIPE0000000001", "A81000", "Series 1", null, null, null);
        backend.bindVehicle("13900001810", "LSWIPE0000000001");
        Servers.post("mobilex/customer/login", "{\"mobile\":\"13900001810\",\"pwd\":\"Secret123\"}");
        // The two reservations have different times, so that after the second is deleted the
        // remaining 07:30 one can be identified.
        for (String time : new String[] {"07:30", "18:00"}) {
            Servers.post("mobilexservice/reservation/createAirConTask", "{\"vin\":\"LSWIPE0000000001\",\"reservationTime\":\""
                    + time + "\",\"duration\":10,\"temperature\":24,\"airVolume\":2,\"dayOfWeek\":\"1,2,3\"}");
        }
        // The screen reads its login state from the repository, so the session obtained by posting
        // the login is copied in here before the activity is built.
        RepositorySource user = BaseApplication.getInstance().getAppComponent().getRepository();
        user.setLoginMode(1);
        user.setUserId(Servers.customerId);
        user.setUserToken(Servers.token);
        user.setVin("LSWIPE0000000001");

        ReserveAcListActivity screen = Robolectric.buildActivity(ReserveAcListActivity.class).setup().get();
        await(() -> screen.adapter.getData().size() == 2);
        RecyclerView list = screen.mRecyclerView;
        // No window lays the list out, so it is measured and laid out as a 1080 by 1920 screen;
        // this gives it row views with real positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // swipe the second row to the left
        SwipeMenuLayout row = (SwipeMenuLayout) list.getLayoutManager().findViewByPosition(1);
        View delete = row.findViewById(R.id.ll_delete);
        float y = row.getTop() + row.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, 900, y);
        // Moves in 50 px steps from x 850 down to 500, a 400 px leftward drag from the 900 px down
        // point.
        for (int x = 850; x >= 500; x -= 50) {
            touch(list, MotionEvent.ACTION_MOVE, x, y);
        }
        touch(list, MotionEvent.ACTION_UP, 500, y);
        // 300 ms of looper time lets the menu's settle animation finish. A fully open menu has
        // scrolled by exactly the delete button's width.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(delete.getWidth(), row.getScrollX());

        // tap the revealed button, then confirm
        touch(list, MotionEvent.ACTION_DOWN, 1080 - delete.getWidth() / 2f, y);
        touch(list, MotionEvent.ACTION_UP, 1080 - delete.getWidth() / 2f, y);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.control_reserve_confirm_delete),
                ((TextView) dialog.findViewById(com.galrato.basemodule.R.id.tv_alert_msg)).getText().toString());
        dialog.findViewById(com.galrato.basemodule.R.id.tv_confirm).performClick();
        await(() -> screen.adapter.getData().size() == 1);
        // Reservation times come back with seconds, so the surviving 07:30 row reads "07:30:00".
        assertEquals("07:30:00", screen.adapter.getData().get(0).getReservationTime());
    }
}
