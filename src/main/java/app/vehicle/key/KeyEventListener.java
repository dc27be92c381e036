/*
 * Receives key events with optional codes, received id lists and disconnects.
 */
package app.vehicle.key;

import java.util.List;

public interface KeyEventListener {
    void onMessageEvent(int event, String... code);
    void onIdsReceived(List<Integer> ids);
    void onDisconnected();
}
