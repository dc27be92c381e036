/*
 * Binder plumbing for a callback that the connection code uses to push messages and state codes to
 * listeners, which may live in another process. A caller turns an IBinder into a MessageListener
 * with Stub.asInterface. On the sending side, a Proxy writes the interface token and the arguments
 * into a Parcel and transacts it under a numbered code. On the receiving side, Stub.onTransact
 * checks the token, reads the same fields in the same order and calls the local implementation.
 * The write order and the read order must stay in step on both sides.
 */
package app.netty.connect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.galrato.library.netty.BaseMessage;

public interface MessageListener extends IInterface {

    public static abstract class Stub extends Binder implements MessageListener {
        /**
         * Interface token written first by every Proxy call and checked by enforceInterface on
         * receipt; both sides must use exactly the same string.
         */
        private static final String DESCRIPTOR = "com.galrato.library.netty.IMessageListener";
        /**
         * Transaction codes shared by Proxy and onTransact; changing a number on one side only
         * routes calls to the wrong method or to the default handler.
         */
        static final int TRANSACTION_onMessage = 1;
        static final int TRANSACTION_onStatusChanged = 2;
        static final int TRANSACTION_onLoginStatus = 3;


        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A binder living in this process is returned as the local object itself, so calls skip
         * parceling; any other binder is wrapped in a Proxy, and a null binder yields null.
         */
        public static MessageListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
                if (iin != null && iin instanceof MessageListener) {
                    return (MessageListener) iin;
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
                // Answers the framework's descriptor query so a client can check which interface
                // this binder implements.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onMessage: {
                    data.enforceInterface(DESCRIPTOR);
                    BaseMessage _arg0;
                    // A leading int flags whether a message follows: 0 means null, and any other
                    // value means a BaseMessage parcel comes next, matching what Proxy.onMessage
                    // writes.
                    if (0 != data.readInt()) {
                        _arg0 = BaseMessage.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.onMessage(_arg0);
                    // Writes the success header that the Proxy's readException consumes; without
                    // it the caller would misread the reply.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onStatusChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    // NettyClient passes its login result here through notifyLogin.
                    int _arg0 = data.readInt();
                    this.onStatusChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onLoginStatus: {
                    data.enforceInterface(DESCRIPTOR);
                    // NettyClient passes connection state here through notifyConnectionState: 1
                    // after a connect and 0 after the channel closes.
                    int _arg0 = data.readInt();
                    this.onLoginStatus(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements MessageListener {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            public IBinder asBinder() {
                return this.remote;
            }

            public void onMessage(BaseMessage message) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (message != null) {
                        _data.writeInt(1);
                        message.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    // Flags 0 make this a two-way call, so the calling thread blocks until the
                    // remote onTransact has returned.
                    this.remote.transact(TRANSACTION_onMessage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels come from Parcel.obtain and are recycled in finally, even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public void onStatusChanged(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The status goes across as a plain int in the position where onTransact reads
                    // it with readInt.
                    _data.writeInt(status);
                    this.remote.transact(TRANSACTION_onStatusChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onLoginStatus(int status) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(status);
                    this.remote.transact(TRANSACTION_onLoginStatus, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * 登录状态改变的通知
     */
    void onStatusChanged(int status) throws RemoteException;

    /**
     * 消息到来的通知
     */
    void onMessage(BaseMessage message) throws RemoteException;

    /**
     * 连接状态改变的通知
     */
    void onLoginStatus(int status) throws RemoteException;
}
