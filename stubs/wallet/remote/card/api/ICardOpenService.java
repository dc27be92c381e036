// Plain stand-in for the wallet card AIDL interface (wallet.remote.card.api.ICardOpenService),
// written from the project's callers. On a phone without that wallet no such service binds:
// Stub.asInterface finds no local implementation and returns null. Not served by any registry.
package wallet.remote.card.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface ICardOpenService extends IInterface {
    String executeCommands(Map map) throws RemoteException;

    String queryCardInfo(Map map) throws RemoteException;

    String canAddCard(Map map) throws RemoteException;

    String login(Map map) throws RemoteException;

    String issueCard(Map map) throws RemoteException;

    String deleteCard(Map map) throws RemoteException;

    String getSeid(Map map) throws RemoteException;

    abstract class Stub extends Binder implements ICardOpenService {
        private static final String DESCRIPTOR = "wallet.remote.card.api.ICardOpenService";

        public static ICardOpenService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // This Stub never calls attachInterface, unlike generated AIDL code, and a remote
            // binder gives null here instead of a Proxy that forwards calls.
            return local instanceof ICardOpenService ? (ICardOpenService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
