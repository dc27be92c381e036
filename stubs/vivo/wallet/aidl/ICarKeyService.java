// Plain stand-in for the vivo wallet's car-key AIDL interface (vivo.wallet.aidl.ICarKeyService),
// written from the project's callers. On a phone without the vivo wallet no such service binds:
// Stub.asInterface finds no local implementation and returns null. Not served by any registry.
package vivo.wallet.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface ICarKeyService extends IInterface {
    String queryCplc() throws RemoteException;

    String issueCard(Map params) throws RemoteException;

    String issueCardState(Map params) throws RemoteException;

    String updateCard(Map params) throws RemoteException;

    String updateCardState(Map params) throws RemoteException;

    String deleteCard(Map params) throws RemoteException;

    String deleteCardState(Map params) throws RemoteException;

    String queryCardInfo(Map params) throws RemoteException;

    abstract class Stub extends Binder implements ICarKeyService {
        private static final String DESCRIPTOR = "vivo.wallet.aidl.ICarKeyService";

        public static ICarKeyService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // A binder with no matching local interface gives null in this stub, whereas the
            // generated AIDL Stub wraps it in a Proxy that calls the remote service.
            return local instanceof ICarKeyService ? (ICarKeyService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
