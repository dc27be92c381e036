/*
 * Operations on a vehicle key: setup with a user id, listener registration, activation, sharing
 * and revoking, status queries, switch updates, raw commands, and connect or disconnect. Most
 * operations report their outcome through a KeyOperationCallback or KeyStatusCallback rather than
 * a return value. Connection state and the pending command are read directly as ints.
 * KeyController uses BluetoothServiceImpl as the implementation.
 */
package app.vehicle.key;

import com.quariria.key.callback.QuaririaKeysCallback;

public interface KeyApi {

    void initialize(String userId);

    void addKeyEventListener(KeyEventListener listener);

    void addKeyStateListener(KeyStateListener listener);

    void activateKey(KeyOperationCallback callback);

    int getConnectState();

    int getPendingCommand();

    String getStateInfo();

    void revokeShare(String mAuthcode, String mFeaturecode, KeyOperationCallback callback);

    void queryKeyStatus(String vehicleId, KeyOperationCallback callback);

    void reset();

    void cancelRequest(KeyOperationCallback callback);

    void removeKey(String vehicleId, KeyOperationCallback callback);

    void calibrate(String mAuthcode, int control, KeyOperationCallback callback);

    void queryKeyStatus(String mFeaturecode, KeyStatusCallback callback);

    void updateKeySwitches(String mFeaturecode, boolean isChild, boolean state,
                       KeyOperationCallback callback);

    void shareKey(String authcode, String keyID, long startAt, long endAt, String keyName,
                   KeyOperationCallback callback);

    void queryKeys(KeyOperationCallback callback);

    void sendCommand(int mode);

    void connect();

    void disconnect();

    void listSecureKeys(String mAuthcode, QuaririaKeysCallback keysCallback);
}
