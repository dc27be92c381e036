/*
 * Outcome of one key operation: success, or failure with an error string.
 */
package app.vehicle.key;

public interface KeyOperationCallback {
    void onSuccess();
    void onFailure(String error);
}
