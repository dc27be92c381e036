package app.netty.connect;

import com.galrato.library.netty.BaseMessage;

/**
 * Takes a BaseMessage directly, with no RemoteException.
 */
public interface MessageListener2 {
    void onMessage(BaseMessage msg);
}
