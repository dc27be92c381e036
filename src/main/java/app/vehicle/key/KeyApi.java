package app.vehicle.key;

import com.quariria.key.callback.QuaririaKeysCallback;

public interface KeyApi {

    void initialize(String userId);

    void addKeyEventListener(KeyEventListener listener);

    void addKeyStateListener(KeyStateListener listener);

    void registerCallback(KeyOperationCallback callback);

    int getConnectionState();

    int getKeyCount();

    String getVehicleId();

    void bindKey(String mAuthcode, String mFeaturecode, KeyOperationCallback callback);

    void deleteKey(String vehicleId, KeyOperationCallback callback);

    void reset();

    void cancelRequest(KeyOperationCallback callback);

    void removeKey(String vehicleId, KeyOperationCallback callback);

    void sendCommand(String mAuthcode, int control, KeyOperationCallback callback);

    void subscribeStatus(String mFeaturecode, KeyStatusCallback callback);

    void setPermission(String mFeaturecode, boolean isChild, boolean state,
                       KeyOperationCallback callback);

    void createKey(String authcode, String keyID, long startAt, long endAt, String keyName,
                   KeyOperationCallback callback);

    void queryKeys(KeyOperationCallback callback);

    void setScanMode(int mode);

    void connect();

    void disconnect();

    void addKey(String mAuthcode, QuaririaKeysCallback keysCallback);
}
