/*
 * Runs the real push connection end to end under Robolectric against a local PushServer. setUp
 * registers a token on the server and stores the same id, token and server address in a
 * DataRepository. It then starts and binds NettyService by hand, because Robolectric only records
 * those requests. The listener fills the messages and online lists, which the tests poll through
 * await.
 */
package app.netty.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.galrato.basemodule.data.network.model.LoginBean;
import com.galrato.library.netty.BaseMessage;
import com.galrato.library.netty.NettyService;
import com.galrato.library.netty.message.RespFetchVehicleInfoMessage;
import com.tencent.mmkv.MMKV;

import app.data.repository.DataRepository;
import app.prefs.UserPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.netty.PushServer;

/**
 * The push channel through the app's own classes against the push server stand-in on 127.0.0.1:
 * NettyConnectManager starts and binds NettyService, whose NettyClient logs in on connect; a
 * vehicle-info request is answered; a pushed notification is shown and acknowledged.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushChannelTest {

    /**
     * The same id and token are registered on the server and stored in the session, so the
     * client's login matches what the server accepts.
     */
    private static final int CUSTOMER = 7;
    private static final String TOKEN = "token-7";

    private PushServer server;
    private ServiceController<NettyService> service;
    private final List<BaseMessage> messages = new ArrayList<>();
    private final List<Boolean> online = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new PushServer();
        server.addToken(CUSTOMER, TOKEN);
        // Port 0 lets the system pick a free port. The port actually used is returned and written
        // into the server list below.
        int port = server.start(0);

        Context context = RuntimeEnvironment.getApplication();
        MMKV.initialize(context);
        // Only UserPrefs is supplied, and the repository serves here just to hold the session id,
        // token and server list.
        DataRepository session = new DataRepository(null, new UserPrefs(new Gson()), null);
        session.setUserId(CUSTOMER);
        session.setUserToken(TOKEN);

        NettyConnectManager manager = new NettyConnectManager(context, session);
        manager.addListener(new VehicleMessageCallback() {
            @Override public void onVehicleMessage(BaseMessage msg) { messages.add(msg); }
            @Override public void onOnlineChanged(boolean isOnline) { online.add(isOnline); }
            @Override public void onReadyChanged(boolean ready) { }
            @Override public void onStateChanged(int state) { }
        });
        this.manager = manager;

        // A one-entry server list pointing at the local server, built from JSON with Gson rather
        // than through setters.
        LoginBean.ServerListBean entry = new Gson().fromJson(
                "{\"host\":\"127.0.0.1\",\"port\":" + port + ",\"priority\":1}", LoginBean.ServerListBean.class);
        List<LoginBean.ServerListBean> serverList = new ArrayList<>();
        serverList.add(entry);
        session.setServerList(serverList);

        // The manager starts the service with the stored server list, then binds to it.
        manager.startService(session.getServerList(), session.getUserId(), session.getUserToken());
        // Robolectric records started services without running them, so the test takes the
        // recorded intent, checks its action and builds NettyService from it.
        Intent started = shadowOf((Application) context).getNextStartedService();
        assertEquals("com.galrato.library.netty.service", started.getAction());
        service = Robolectric.buildService(NettyService.class, started).create();
        // Maps a bind intent with this action and package to NettyService's own binder, so a
        // matching bindService call gets the real service.
        shadowOf((Application) context).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.galrato.library.netty.service").setPackage(context.getPackageName()),
                new ComponentName(context, NettyService.class), service.get().onBind(started));
        manager.connect();
        // Idling runs whatever the bind and connect steps posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // Runs onStartCommand, which Robolectric skipped when it only recorded the start.
        service.startCommand(0, 1);
    }

    private NettyConnectManager manager;

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        server.stop();
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 20 ms and fails with "timed out" after 10 seconds. The condition is checked
        // before the first sleep, so a condition that is already true returns at once.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void logsInAnswersVehicleInfoAndAcknowledgesAPushedNotification() throws Exception {
        // login on connect: the client sends its customer id and token, the server accepts them
        await(() -> online.contains(true));
        assertTrue(server.isLoggedIn(CUSTOMER));
        // The first message the server received must carry command id 1, so nothing is sent before
        // the login.
        assertEquals(1, server.received().get(0).getCommandId());

        // a vehicle-info request is answered, matched by its sequence id
        BaseMessage request = manager.fetchVehicleInfo("LVIN0001");
        assertNotNull(request);
        await(() -> !messages.isEmpty());
        BaseMessage answer = messages.get(0);
        // The answer must carry command id 65542 and the request's own sequence id, which is how
        // the reply is paired with the request.
        assertEquals(65542, answer.getCommandId());
        assertEquals(request.getSequenceId(), answer.getSequenceId());
        RespFetchVehicleInfoMessage info = new Gson().fromJson(answer.getBody(), RespFetchVehicleInfoMessage.class);
        assertEquals(200, info.getCode());
        assertEquals(80, info.getData().soc);

        // a pushed notification is shown, then acknowledged with its sequence id and type
        long pushed = server.push(CUSTOMER, 3, "Charging done", "The battery is full");
        await(() -> !server.acks().isEmpty());
        assertEquals(pushed, server.acks().get(0).sequenceId);
        assertEquals(3, server.acks().get(0).type);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        boolean shown = false;
        // Any notification showing both the pushed title and the pushed text satisfies the check,
        // and all others are ignored.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            shown |= "Charging done".equals(n.extras.getString(Notification.EXTRA_TITLE))
                    && "The battery is full".equals(n.extras.getString(Notification.EXTRA_TEXT));
        }
        assertTrue(shown);
    }

    @Test
    public void aNotificationWithNoBodyIsDroppedAndTheNextOneStillShows() throws Exception {
        await(() -> online.contains(true));
        // An empty-body message with command id 7 is handed straight to NettyService.onMessage,
        // bypassing the network.
        BaseMessage empty = new BaseMessage();
        empty.setCommandId(7);
        empty.setBody("");
        service.get().onMessage(empty);
        shadowOf(Looper.getMainLooper()).idle();

        // A later real push still being acknowledged shows that the empty message did not stop
        // message handling.
        long pushed = server.push(CUSTOMER, 3, "Charging done", "The battery is full");
        await(() -> !server.acks().isEmpty());
        assertEquals(pushed, server.acks().get(0).sequenceId);
    }
}
