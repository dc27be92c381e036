/*
 * Reports whether a key is enabled and activated, or reports an error code.
 */
package app.vehicle.key;

public interface KeyStatusCallback {

    void onStatusChanged(boolean enabled, boolean activated);

    void onStatusError(String errorCode);
}
