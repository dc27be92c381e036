/*
 * Receives integer codes for key state, network state and login result.
 */
package app.vehicle.key;

public interface KeyStateListener {
    void onKeyStateChanged(int state);

    void onNetworkState(int state);

    void onLoginResult(int result);
}
