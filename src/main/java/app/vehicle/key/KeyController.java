/*
 * Session object that supplies stored user and vehicle settings to the key implementation and fans
 * its events out to the app. getKeyApi lazily creates a BluetoothServiceImpl with this object as
 * its session and registers this object as its event and state listener. Each callback is then
 * forwarded unchanged to every listener added through the add methods. The constructor also sets
 * up the keep-alive notification.
 */
package app.vehicle.key;

import android.content.Context;

import com.quariria.vck.alive.AliveKeeper;
import com.galrato.basemodule.R;

import app.quariria.bluetooth.BluetoothServiceImpl;
import app.prefs.UserPrefsStore;

import java.util.ArrayList;
import java.util.List;

public class KeyController extends AppSession implements KeyEventListener, KeyStateListener {

    public Context context;
    public UserPrefsStore config;
    public KeyApi keyApi;

    public List<KeyEventListener> eventListeners = new ArrayList<>();
    public List<KeyStateListener> stateListeners = new ArrayList<>();

    public KeyController(Context context, UserPrefsStore config) {
        this.context = context;
        this.config = config;
        // Runs before getKeyApi can create the key implementation, so the notification settings
        // are already in place.
        configureAliveNotification(context);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public String getBleId() {
        return config.getBleMac();
    }

    @Override
    public String getVin() {
        return config.getVin();
    }

    @Override
    public String getMobile() {
        return config.getAccount();
    }

    @Override
    public String getUserId() {
        // Appending "" turns the stored id into a String; an id of 42 is returned as "42".
        return config.getUserId() + "";
    }

    @Override
    public String getAppToken() {
        return config.getUserToken();
    }

    @Override
    public boolean isLoggedIn() {
        // Login state here comes from the BLE feature flag, not from any login record.
        return config.isBleFeature();
    }

    @Override
    public boolean isLoggedOut() {
        // Any login mode other than 1 counts as logged out.
        return config.getLoginMode() != 1;
    }

    public KeyApi getKeyApi() {
        // Created on the first call and reused after that; this object registers itself as a
        // listener only at creation, so it is never added twice.
        if (keyApi == null) {
            keyApi = new BluetoothServiceImpl(this);
            keyApi.addKeyEventListener(this);
            keyApi.addKeyStateListener(this);
        }

        return keyApi;
    }

    public void addEventListener(KeyEventListener listener) {
        eventListeners.add(listener);
    }

    public void removeEventListener(KeyEventListener listener) {
        eventListeners.remove(listener);
    }

    public void addStateListener(KeyStateListener listener) {
        stateListeners.add(listener);
    }

    public void removeStateListener(KeyStateListener listener) {
        stateListeners.remove(listener);
    }

    @Override
    public void onKeyStateChanged(int state) {
        // Callbacks must not add or remove listeners: the for-each iterator over the ArrayList
        // would throw ConcurrentModificationException.
        for (KeyStateListener listener : stateListeners) {
            listener.onKeyStateChanged(state);
        }
    }

    @Override
    public void onDisconnected() {
        for (KeyEventListener listener : eventListeners) {
            listener.onDisconnected();
        }
    }

    @Override
    public void onMessageEvent(int event, String... code) {
        for (KeyEventListener listener : eventListeners) {
            // The same varargs array is handed to every listener in turn.
            listener.onMessageEvent(event, code);
        }
    }

    @Override
    public void onIdsReceived(List<Integer> ids) {
        for (KeyEventListener listener : eventListeners) {
            listener.onIdsReceived(ids);
        }
    }

    @Override
    public void onLoginResult(int state) {
        for (KeyStateListener listener : stateListeners) {
            listener.onLoginResult(state);
        }
    }

    @Override
    public void onNetworkState(int state) {
        for (KeyStateListener listener : stateListeners) {
            listener.onNetworkState(state);
        }
    }

    // 设置保活通知栏的信息
    public final void configureAliveNotification(Context context) {
        AliveKeeper.configAliveNotificationColor(context, "#00FF00");
        AliveKeeper.configAliveNotificationIconResId(context, R.mipmap.logo);
        AliveKeeper.configAliveNotificationTitle(context, "数字钥匙");
        AliveKeeper.configAliveNotificationId(context, 1024);
    }
}
