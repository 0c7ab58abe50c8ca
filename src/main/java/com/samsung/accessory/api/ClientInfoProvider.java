/*
 * Implements one Binder call that returns the client's package name across processes.
 * PackageNameCallback is the receiving side: a subclass supplies getPackageName, and onTransact
 * runs it when transaction code 1 arrives. Proxy is the calling side: it writes the interface
 * token, sends code 1 and reads back either a remote exception or the string. asInterface chooses
 * between them, so callers use the same interface whether the binder is local or remote.
 */
package com.samsung.accessory.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback through which the framework service asks a client for its package name.
 * PackageNameCallback is the stub a client implements; code 1 is getPackageName.
 */
public interface ClientInfoProvider extends IInterface {
    String getPackageName() throws RemoteException;

    public static abstract class PackageNameCallback extends Binder implements ClientInfoProvider {
        private static final String DESCRIPTOR = "com.samsung.accessory.api.ClientInfoProvider";

        /**
         * A binder from this process gives back the stub itself through queryLocalInterface, so
         * calls skip parceling; any other non-null binder is wrapped in a Proxy, and null stays
         * null.
         */
        public static ClientInfoProvider asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if ((local != null) && (local instanceof ClientInfoProvider)) {
                return (ClientInfoProvider) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            // Answers the framework's descriptor query with DESCRIPTOR so the other side can check
            // which interface this binder implements.
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case 1:
                // Throws SecurityException unless the caller wrote the same token that
                // Proxy.getPackageName writes first.
                data.enforceInterface(DESCRIPTOR);
                String result = getPackageName();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
            }
        }

        private static final class Proxy implements ClientInfoProvider {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            @Override
            public final String getPackageName() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a two-way call, so reply is filled before transact
                    // returns.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows an exception that the remote side wrote instead of
                    // writeNoException; without it the reply would be read as the string.
                    reply.readException();
                    return reply.readString();
                } finally {
                    // Parcels come from a shared pool, so both go back in finally, even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
