/*
 * Binder contract through which a client process asks the connection side to send a BaseMessage
 * and to add or remove MessageListener callbacks. A client gets a NettyService from an IBinder
 * through Stub.asInterface: a local implementation is used directly, and a remote one is reached
 * through Proxy. Proxy parcels the interface token and the arguments, then transacts under a
 * numbered code. On the serving side, Stub.onTransact checks the token, unpacks the arguments in
 * the same order and calls the implementation. It then writes back an exception header and, for
 * sendMessage, the boolean result.
 */
package app.netty.connect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.galrato.library.netty.BaseMessage;

public interface NettyService extends IInterface {

    boolean sendMessage(BaseMessage message) throws RemoteException;

    void registerListener(MessageListener messageListener) throws RemoteException;

    void unregisterListener(MessageListener messageListener) throws RemoteException;

    public static abstract class Stub extends Binder implements NettyService {
        /**
         * Proxy writes this token first and enforceInterface checks it on every incoming call; the
         * two must match exactly.
         */
        private static final String DESCRIPTOR = "com.galrato.library.netty.INettyService";
        /**
         * Codes shared by Proxy and onTransact, one for each method; the numbers must stay
         * identical on both sides.
         */
        static final int TRANSACTION_sendMessage = 1;
        static final int TRANSACTION_registerListener = 2;
        static final int TRANSACTION_unregisterListener = 3;


        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Same lookup as in MessageListener.Stub: a binder from this process is returned as is,
         * any other is wrapped in a Proxy, and null stays null.
         */
        public static NettyService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if (iin != null && iin instanceof NettyService) {
                    return (NettyService) iin;
                } else {
                    return new Proxy(obj);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_sendMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    BaseMessage _arg0;
                    // A zero flag means a null message; any other value means the BaseMessage is
                    // rebuilt from the parcel with its CREATOR.
                    if (0 != data.readInt()) {
                        _arg0 = BaseMessage.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    boolean _result = this.sendMessage(_arg0);
                    reply.writeNoException();
                    // The boolean travels as 1 or 0 after the no-exception header, and
                    // Proxy.sendMessage reads the two in that order.
                    reply.writeInt((_result ? 1 : 0));
                    return true;
                }
                case TRANSACTION_registerListener: {
                    data.enforceInterface(DESCRIPTOR);
                    MessageListener _arg0;
                    // The listener arrives as a raw binder; asInterface wraps it in a Proxy when
                    // it lives in another process, so calls on it go back across the process
                    // boundary.
                    _arg0 = MessageListener.Stub.asInterface(data.readStrongBinder());
                    this.registerListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterListener: {
                    data.enforceInterface(DESCRIPTOR);
                    MessageListener _arg0;
                    _arg0 = MessageListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterListener(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Client-side stub; each method blocks in transact until the serving side has replied.
         */
        public static class Proxy implements NettyService {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public boolean sendMessage(BaseMessage message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                boolean _result;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (message != null) {
                        _data.writeInt(1);
                        message.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    this.remote.transact(TRANSACTION_sendMessage, _data, _reply, 0);
                    _reply.readException();
                    // Any non-zero int counts as true.
                    _result = 0 != _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                // Reached only when transact and readException succeed; otherwise their exception
                // propagates after both parcels are recycled.
                return _result;
            }

            @Override
            public void registerListener(MessageListener messageListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder, which the receiving asInterface
                    // turns back into null.
                    _data.writeStrongBinder((messageListener != null ? messageListener.asBinder() : null));
                    this.remote.transact(TRANSACTION_registerListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterListener(MessageListener messageListener)
                    throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((messageListener != null ? messageListener.asBinder() : null));
                    this.remote.transact(TRANSACTION_unregisterListener, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
