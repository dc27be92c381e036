/*
 * Callback for vehicle messages and for online, ready and numeric state changes.
 */
package app.netty.connect;

import com.galrato.library.netty.BaseMessage;

public interface VehicleMessageCallback{

    void onVehicleMessage(BaseMessage msg);

    void onOnlineChanged(boolean online);

    void onReadyChanged(boolean ready);

    void onStateChanged(int state);
}
