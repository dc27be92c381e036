// Plain stand-in for the MIUI nearby service AIDL interface
// (com.android.bluetooth.ble.app.IMiuiNearbyApiService), written from the project's callers. On a
// phone without that service nothing binds: Stub.asInterface finds no local implementation and
// returns null. Not served by any registry.
package com.android.bluetooth.ble.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IMiuiNearbyApiService extends IInterface {
    int setNearbyScanConfig(IMiuiNearbyScanCallback callback, String scanPackageName,
                            String scanCustomFilterId) throws RemoteException;

    boolean clearNearbyScanConfig() throws RemoteException;

    int setNearbyConnectionListenerConfig(String packageName, String filterString) throws RemoteException;

    boolean clearNearbyConnectionConfig() throws RemoteException;

    abstract class Stub extends Binder implements IMiuiNearbyApiService {
        private static final String DESCRIPTOR = "com.android.bluetooth.ble.app.IMiuiNearbyApiService";

        public static IMiuiNearbyApiService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            // No constructor calls attachInterface, so even a local Stub yields null in this stub;
            // generated AIDL code would return it, or a Proxy for a remote binder.
            return local instanceof IMiuiNearbyApiService ? (IMiuiNearbyApiService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
