/*
 * Single-method callback through which a received BaseMessage is delivered.
 */
package app.netty.connect;

import com.galrato.library.netty.BaseMessage;

/**
 * Takes a BaseMessage directly, with no RemoteException.
 */
public interface LocalMessageListener {
    void onMessage(BaseMessage msg);
}
