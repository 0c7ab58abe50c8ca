/*
 * Carries twelve calls between an accessory client and the framework service over Binder. On the
 * client side asInterface hands back a Proxy, whose methods each write the interface token and the
 * arguments in a fixed order, transact synchronously, then read an exception marker before the
 * result. On the service side Stub.onTransact checks the token, reads the arguments in the same
 * order, calls the abstract implementation and writes a no-exception marker followed by the
 * result. A change to any method's argument order or types must be made in both Proxy and
 * onTransact at once, or the two sides read misaligned Parcels.
 */
package com.samsung.accessory.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ResultReceiver;

import java.util.List;

/**
 * Binder interface of the accessory framework service. Stub and Proxy must agree on the
 * transaction codes (1 to 12, in the order of the methods below) and on each call's layout: a
 * Parcelable argument or result is preceded by an int that is 0 for null.
 */
public interface AccessoryService extends IInterface {
    /**
     * Returns a long id; every other method except setPackageNameCallback takes such a clientId as
     * its first argument.
     */
    long registerClient(String packageName) throws RemoteException;

    /**
     * The id crosses as one long; the boolean result comes back as an int that the Proxy maps to
     * true when nonzero.
     */
    boolean unregisterClient(long clientId) throws RemoteException;

    /**
     * The callback crosses as a strong binder, giving the service a handle it can call into the
     * client process; a null callback sends a null binder.
     */
    void setPackageNameCallback(ClientInfoProvider callback) throws RemoteException;

    int getVersion(long clientId) throws RemoteException;

    /**
     * The description is written behind a presence int, so null is allowed; the result is a plain
     * string.
     */
    String registerService(long clientId, SAServiceDescription service) throws RemoteException;

    /**
     * The result comes back as a typed list; a null list from the service arrives as null, not as
     * an empty list.
     */
    List<SAServiceDescription> getServices(long clientId, int transportMask) throws RemoteException;

    /**
     * Nothing is returned in the reply, so any outcome can reach the caller only through the
     * ResultReceiver, which may itself be null.
     */
    void exchangeCapabilities(long clientId, SAServiceDescription service, long accessoryId, ResultReceiver receiver)
            throws RemoteException;

    List<SAAccessory> getAccessories(long clientId) throws RemoteException;

    List<SAServiceDescription> getAccessoryServices(long clientId, long accessoryId) throws RemoteException;

    /**
     * channelIds and channelReceivers are sent as two independent lists, strings first and
     * receivers second; neither side checks that their sizes match.
     */
    boolean requestConnection(long clientId, long accessoryId, String localKey, String remoteKey,
            ResultReceiver connectionReceiver, List<String> channelIds, List<ResultReceiver> channelReceivers,
            ResultReceiver statusReceiver) throws RemoteException;

    /**
     * Unlike requestConnection it takes a readOnly flag sent as an int, has no connection receiver
     * and returns a string instead of a boolean.
     */
    String requestPeerConnection(long clientId, long peerId, String localKey, String remoteKey, boolean readOnly,
            List<String> channelIds, List<ResultReceiver> channelReceivers, ResultReceiver statusReceiver)
            throws RemoteException;

    /**
     * The bytes go through writeByteArray, which records the length ahead of the contents, so a
     * null array arrives as null and an empty one as empty.
     */
    boolean sendData(long clientId, long channelId, String channelKey, byte[] data) throws RemoteException;

    /**
     * Service-side base: a subclass implements the twelve methods and onTransact decodes each
     * incoming call into one of them.
     */
    public static abstract class Stub extends Binder implements AccessoryService {
        // The bind action is this interface's name
        public static final String DESCRIPTOR = "com.samsung.accessory.api.c_2";

        /**
         * Returns null for a null binder, the binder itself when it implements this interface
         * in-process, and otherwise a Proxy that marshals the calls.
         */
        public static AccessoryService asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result
            // before use.
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds an object only when the binder lives in this process and
            // was attached under DESCRIPTOR; across processes it returns null and a Proxy is
            // built.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if ((local != null) && (local instanceof AccessoryService)) {
                return (AccessoryService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // A Stub is its own binder, so on the service side asBinder returns the object itself.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The descriptor query is answered before enforceInterface because such a call carries
            // no interface token.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside 1 to 12 go to Binder's own handling, which covers the framework's
            // standard codes and returns false for unknown ones.
            if (code < 1 || code > 12) {
                return super.onTransact(code, data, reply, flags);
            }
            // Every call from 1 to 12 must start with the token Proxy.start writes; on a mismatch
            // enforceInterface throws and no argument is read.
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
            case 1: {
                // Arguments are read in exactly the order the Proxy writes them, and the
                // no-exception marker goes ahead of the result because Proxy.call reads it first.
                long result = registerClient(data.readString());
                reply.writeNoException();
                reply.writeLong(result);
                break;
            }
            case 2: {
                boolean result = unregisterClient(data.readLong());
                reply.writeNoException();
                // A boolean travels as 1 or 0; the Proxy treats any nonzero int as true.
                reply.writeInt(result ? 1 : 0);
                break;
            }
            case 3:
                // The raw binder is wrapped through PackageNameCallback.asInterface before the
                // implementation sees it.
                setPackageNameCallback(ClientInfoProvider.PackageNameCallback.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                break;
            case 4: {
                int result = getVersion(data.readLong());
                reply.writeNoException();
                reply.writeInt(result);
                break;
            }
            case 5: {
                // Java evaluates arguments left to right, so the client id is read before the
                // service description, matching the write order in Proxy.registerService.
                String result = registerService(data.readLong(), readService(data));
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
            case 6: {
                List<SAServiceDescription> result = getServices(data.readLong(), data.readInt());
                reply.writeNoException();
                // writeTypedList writes a count and then each element; a null list writes a marker
                // that the Proxy's createTypedArrayList turns back into null.
                reply.writeTypedList(result);
                break;
            }
            case 7:
                // Order: client id, the description behind its presence int, accessory id, then
                // the receiver behind its own presence int, as Proxy.exchangeCapabilities writes
                // them.
                exchangeCapabilities(data.readLong(), readService(data), data.readLong(), readReceiver(data));
                reply.writeNoException();
                break;
            case 8: {
                List<SAAccessory> result = getAccessories(data.readLong());
                reply.writeNoException();
                reply.writeTypedList(result);
                break;
            }
            case 9: {
                List<SAServiceDescription> result = getAccessoryServices(data.readLong(), data.readLong());
                reply.writeNoException();
                reply.writeTypedList(result);
                break;
            }
            case 10: {
                // Eight values are read inline in this order: two longs, two strings, a receiver
                // behind a presence int, a string list, a receiver list, and a last receiver
                // behind a presence int.
                boolean result = requestConnection(data.readLong(), data.readLong(), data.readString(), data.readString(),
                        readReceiver(data), data.createStringArrayList(), data.createTypedArrayList(ResultReceiver.CREATOR),
                        readReceiver(data));
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                break;
            }
            case 11: {
                // Same shape as code 10 except that the fifth value is the readOnly flag as an
                // int, with no receiver before the lists.
                String result = requestPeerConnection(data.readLong(), data.readLong(), data.readString(), data.readString(),
                        data.readInt() != 0, data.createStringArrayList(), data.createTypedArrayList(ResultReceiver.CREATOR),
                        readReceiver(data));
                reply.writeNoException();
                reply.writeString(result);
                break;
            }
            case 12: {
                // createByteArray reads the length that writeByteArray put ahead of the bytes.
                boolean result = sendData(data.readLong(), data.readLong(), data.readString(), data.createByteArray());
                reply.writeNoException();
                reply.writeInt(result ? 1 : 0);
                break;
            }
            }
            // Returning true tells Binder the code was handled and the reply is complete.
            return true;
        }

        /**
         * Reads the presence int that write puts first: 0 means null; otherwise the description
         * follows and its CREATOR rebuilds it.
         */
        private static SAServiceDescription readService(Parcel data) {
            return data.readInt() != 0 ? SAServiceDescription.CREATOR.createFromParcel(data) : null;
        }

        /**
         * Same presence-int rule as readService, for the ResultReceivers sent outside the lists.
         */
        private static ResultReceiver readReceiver(Parcel data) {
            return data.readInt() != 0 ? ResultReceiver.CREATOR.createFromParcel(data) : null;
        }

        /**
         * Writes 1 and then the object, or 0 alone for null, so the reader knows whether a body
         * follows; writeToParcel gets flags 0.
         */
        private static void write(Parcel data, Parcelable value) {
            if (value != null) {
                data.writeInt(1);
                value.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
        }

        /**
         * Client-side side of the interface: each method turns its arguments into a Parcel, sends
         * one transaction and decodes the reply, recycling both Parcels whatever happens.
         */
        private static final class Proxy implements AccessoryService {
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder() {
                return this.remote;
            }

            /**
             * Every request starts with the interface token, which onTransact checks with
             * enforceInterface before reading any argument.
             */
            private Parcel start() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            /** Sends the call and rethrows any exception the service wrote, before the result is read. */
            private void call(int code, Parcel data, Parcel reply) throws RemoteException {
                // Flags 0 makes the call two-way: transact blocks until the service has written
                // its reply.
                this.remote.transact(code, data, reply, 0);
                reply.readException();
            }

            @Override
            public final long registerClient(String packageName) throws RemoteException {
                Parcel data = start();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeString(packageName);
                    call(1, data, reply);
                    // The long result follows the no-exception marker that call has already
                    // consumed.
                    return reply.readLong();
                } finally {
                    // Both Parcels are recycled in finally, so they return to the pool even when
                    // transact or readException throws; neither may be used afterwards.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean unregisterClient(long clientId) throws RemoteException {
                Parcel data = start();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeLong(clientId);
                    call(2, data, reply);
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void setPackageNameCallback(ClientInfoProvider callback) throws RemoteException {
                Parcel data = start();
                Parcel reply = Parcel.obtain();
                try {
                    // The callback crosses as its binder; a null callback sends a null binder,
                    // which onTransact hands on to PackageNameCallback.asInterface.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    call(3, data, reply);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final int getVersion(long clientId) throws RemoteException {
                Parcel data = start();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeLong(clientId);
                    call(4, data, reply);
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String registerService(long clientId, SAServiceDescription service) throws RemoteException {
                Parcel data = start();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeLong(clientId);
                    // write puts the presence int before the description, matching readService in
                    // onTransact.
                    write(data, service);
                    call(5, data, reply);
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final List<SAServiceDescription> getServices(long clientId, int transportMask) throws RemoteException {
                Parcel data = start();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeLong(clientId);
                    data.writeInt(transportMask);
                    call(6, data, reply);
                    // createTypedArrayList rebuilds each element with the CREATOR into a new list
                    // on every call.
                    return reply.createTypedArrayList(SAServiceDescription.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final void exchangeCapabilities(long clientId, SAServiceDescription service, long accessoryId,
                    ResultReceiver receiver) throws RemoteException {
                Parcel data = start();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeLong(clientId);
                    write(data, service);
                    data.writeLong(accessoryId);
                    // The receiver goes last with its own presence int, matching readReceiver in
                    // case 7.
                    write(data, receiver);
                    call(7, data, reply);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final List<SAAccessory> getAccessories(long clientId) throws RemoteException {
                Parcel data = start();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeLong(clientId);
                    call(8, data, reply);
                    return reply.createTypedArrayList(SAAccessory.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final List<SAServiceDescription> getAccessoryServices(long clientId, long accessoryId)
                    throws RemoteException {
                Parcel data = start();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeLong(clientId);
                    data.writeLong(accessoryId);
                    call(9, data, reply);
                    return reply.createTypedArrayList(SAServiceDescription.CREATOR);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean requestConnection(long clientId, long accessoryId, String localKey, String remoteKey,
                    ResultReceiver connectionReceiver, List<String> channelIds, List<ResultReceiver> channelReceivers,
                    ResultReceiver statusReceiver) throws RemoteException {
                Parcel data = start();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeLong(clientId);
                    data.writeLong(accessoryId);
                    data.writeString(localKey);
                    data.writeString(remoteKey);
                    write(data, connectionReceiver);
                    // The two lists go in this order, strings then receivers, and onTransact reads
                    // them back in the same order.
                    data.writeStringList(channelIds);
                    data.writeTypedList(channelReceivers);
                    write(data, statusReceiver);
                    call(10, data, reply);
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final String requestPeerConnection(long clientId, long peerId, String localKey, String remoteKey,
                    boolean readOnly, List<String> channelIds, List<ResultReceiver> channelReceivers,
                    ResultReceiver statusReceiver) throws RemoteException {
                Parcel data = start();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeLong(clientId);
                    data.writeLong(peerId);
                    data.writeString(localKey);
                    data.writeString(remoteKey);
                    // readOnly is sent as 1 or 0 in the slot where requestConnection sends the
                    // connection receiver.
                    data.writeInt(readOnly ? 1 : 0);
                    data.writeStringList(channelIds);
                    data.writeTypedList(channelReceivers);
                    write(data, statusReceiver);
                    call(11, data, reply);
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public final boolean sendData(long clientId, long channelId, String channelKey, byte[] bytes)
                    throws RemoteException {
                Parcel data = start();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeLong(clientId);
                    data.writeLong(channelId);
                    data.writeString(channelKey);
                    // writeByteArray puts the length ahead of the bytes, so null and an empty
                    // array stay distinct on the other side.
                    data.writeByteArray(bytes);
                    call(12, data, reply);
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
