/*
 * A data channel to a peer, plus the callback interface that receives its events. One constructor
 * builds a live channel with an adapter, a callback and an EventCallBackResultReceiver, which
 * turns framework result codes 201, 202 and 203 into onData, onClosed and onError. The other
 * constructor builds the parcel form, which holds only readable, writable and id. write sends
 * bytes through the adapter's current session using id and channelKey.
 */
package com.samsung.accessory.api;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.os.ResultReceiver;

public class SAServiceChannel implements Parcelable {
    public interface ChannelCallback {
        int onData(byte[] bytes);

        void onClosed();

        int onError(String error, int errorId);
    }
    EventCallBackResultReceiver eventReceiver;
    private SAAdapter adapter;
    private ChannelCallback callback;
    String channelKey;
    public long id;
    private boolean readable;
    private boolean writable;

    public static final Parcelable.Creator<SAServiceChannel> CREATOR;

    static {
    	// Gives the SDK package access to this package's members
    	com.samsung.android.sdk.accessory.ServiceChannelBridge.accessor = new ServiceChannelAccessor();
    	CREATOR = new Parcelable.Creator<SAServiceChannel>() {
            @Override
            public final SAServiceChannel createFromParcel(Parcel parcel) {
                // Reads two flag bytes and then the id, in the order writeToParcel writes them;
                // only the byte value 1 counts as true.
                return new SAServiceChannel(parcel.readByte() == 1, parcel.readByte() == 1, parcel.readLong());
            }

            @Override
            public final SAServiceChannel[] newArray(int size) {
                return null;
            }
        };
    }

    /**
     * Parcel form: no adapter, callback or receiver is set.
     */
    SAServiceChannel(boolean readable, boolean writable, long id) {
    	this.readable = readable;
        this.writable = writable;
        this.id = id;
    }

    /**
     * Live form: the receiver created here is what delivers this channel's events to callback.
     */
    SAServiceChannel(long id, SAAdapter adapter, ChannelCallback callback) {
        this.adapter = adapter;
        this.id = id;
        this.callback = callback;
        this.eventReceiver = new EventCallBackResultReceiver();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null bytes return false without any call. More than 65529 bytes reports error -2 to the
     * callback and returns false; for example, 65529 bytes is sent and 65530 is refused. Otherwise
     * it returns sendData's answer, or false on a remote error.
     */
    final boolean write(byte[] bytes) {
    	boolean sent = false;
        if (bytes != null) {
            if (bytes.length > 65529) {
                this.callback.onError("Size exceeded. Fragmentation needed!", -2);
            } else {
                try {
                    sent = this.adapter.getService().accessoryService.sendData(this.adapter.getService().clientId, this.id, this.channelKey, bytes);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
        
        return sent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeByte((byte) (this.readable ? 1 : 0));
        parcel.writeByte((byte) (this.writable ? 1 : 0));
        parcel.writeLong(this.id);
    }

    /**
     * Built with a null handler, so the callbacks run on the thread that delivers each result.
     */
    public class EventCallBackResultReceiver extends ResultReceiver {
        public EventCallBackResultReceiver() {
            super(null);
        }
        @Override
        protected void onReceiveResult(int resultCode, Bundle resultBundle) {
            switch (resultCode) {
            case 201:
                // Data is passed on only when the reported length is positive. The extra keys must
                // match the strings the service writes, exactly as spelled.
                if (resultBundle.getInt("com.samsung.accessory.adapter.extra.READ_LENGHT") > 0 && callback != null) {
                    callback.onData(resultBundle.getByteArray("com.samsung.accessory.adapter.extra.READ_BYTES"));
                }
                return;
            case 202:
                if (callback != null) {
                    callback.onClosed();
                }
                return;
            // Any result code other than 201, 202 or 203 is ignored.
            case 203:
                if (callback != null) {
                    callback.onError(resultBundle.getString("com.samsung.accessory.adapter.extra.ERROR"), resultBundle.getInt("com.samsung.accessory.adapter.extra.ERROR_ID"));
                }
                return;
            }
        }
    }
}
