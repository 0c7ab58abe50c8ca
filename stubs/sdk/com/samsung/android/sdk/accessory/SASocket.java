package com.samsung.android.sdk.accessory;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.samsung.accessory.api.SAAdapter;
import com.samsung.accessory.api.SAServiceChannel;
import com.samsung.accessory.transfer.ipc.FileTransferAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the accessory SDK's socket: one connection to a peer agent, its channels
 * (SAServiceChannel) and the files the peer offers (FileTransferAdapter). The hooks keep the
 * shrunk names that subclasses override.
 */
public abstract class SASocket {
    /** Codes the file-transfer service reports to the receiver registered by queryStatus. */
    public static final int TRANSFER_PROGRESS = 401;
    public static final int TRANSFER_DONE = 402;

    private final Map<Integer, SAServiceChannel> channels = new HashMap<Integer, SAServiceChannel>();
    private Context context;

    protected SASocket() {}

    /** Data received on a channel. */
    public abstract void a(int channelId, byte[] data);

    /** An error on a channel. */
    public abstract void a(int channelId, String message, int errorCode);

    /** The connection is lost. */
    protected abstract void a();

    /** Bytes of an incoming file written so far. */
    protected void a(int channelId, long value) {}

    /** A file sent to the peer is complete. */
    protected void b(int channelId, String path, int result) {}

    /** The peer offers a file (the transaction id). */
    protected void b(int channelId) {}

    /** An accepted file is received into path; error 0 means it arrived whole. */
    protected void c(int channelId, String path, int error) {}

    /** Accepts the offered file into path and follows its status until it is received. */
    protected final void a(final int channelId, final String path) {
        FileTransferAdapter transfer = FileTransferAdapter.getInstance(context);
        transfer.queryStatus(channelId, new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle status) {
                if (code == TRANSFER_PROGRESS) {
                    a(channelId, status.getLong("progress"));
                } else if (code == TRANSFER_DONE) {
                    c(channelId, path, status.getInt("error"));
                }
            }
        });
        transfer.notifyTransferResult(channelId, path, true);
    }

    public boolean send(int channelId, byte[] data) {
        SAServiceChannel channel = channels.get(channelId);
        return channel != null && ServiceChannelBridge.get().write(channel, data);
    }

    public void close() {
        channels.clear();
    }

    /** Opens a channel whose events come to this socket's hooks; returns its event receiver. */
    final ResultReceiver open(SAAdapter adapter, final int channelId, Context context) {
        this.context = context;
        SAServiceChannel channel = ServiceChannelBridge.get().create(channelId, adapter, new SAServiceChannel.ChannelCallback() {
            @Override
            public int onData(byte[] bytes) {
                a(channelId, bytes);
                return 0;
            }

            @Override
            public void onClosed() {
                a();
            }

            @Override
            public int onError(String message, int errorCode) {
                a(channelId, message, errorCode);
                return 0;
            }
        });
        channels.put(channelId, channel);
        return ServiceChannelBridge.get().eventReceiver(channel);
    }

    /** Gives every channel the key of the connection that carries it. */
    final void connected(String channelKey) {
        for (SAServiceChannel channel : channels.values()) {
            ServiceChannelBridge.get().setChannelKey(channel, channelKey);
        }
    }
}
