/*
 * send builds every outgoing message as a JSON envelope of msgId, msgType and payload, and writes
 * it to the current socket, which onServiceConnectionResponse sets only after a successful
 * connection. WineService replies arrive through ReplyCallback and its subclasses, each fixed to
 * one reply type, and go out under fresh ids from lastMsgId. ImageDownloadTask instead answers
 * under the id of the request it serves. SearchListener callbacks become status messages with
 * fresh ids; onCreate creates wineService and registers the status receiver that onDestroy
 * removes.
 */
package com.soltator.accessory.service;

import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.android.soltator.c.SearchListener;
import com.android.soltator.jsonModels.HomeCommentStream;
import com.android.soltator.jsonModels.SearchWines;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.samsung.android.sdk.accessory.SAAgent;
import com.samsung.android.sdk.accessory.SASocket;
import com.soltator.accessory.net.WineService;
import com.soltator.accessory.net.WireProtocol;
import com.soltator.accessory.net.WireProtocol.MessageType;
import com.soltator.accessory.service.broadcast.WineAnalyzeBroadcastListeners;

import dk.dranonix.super_volley.model.ApiError;
import dk.dranonix.super_volley.request.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The service that serves the paired watch: it connects to the watch's agent, takes its requests
 * through AccessorySocket and sends every answer back on channel 14, in the envelope that
 * AccessorySocket reads. It also relays a photo's analysis status to the watch.
 */
public class AccessoryProvider extends SAAgent implements SearchListener {
    public static final String TAG = AccessoryProvider.class.getSimpleName();

    AccessorySocket socket;
    final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    WineService wineService;
    private WineAnalyzeBroadcastListeners analyzeListeners;
    // Ids of the messages that answer no request of a known id
    private final AtomicLong lastMsgId = new AtomicLong();

    public AccessoryProvider() {
        // Gives the agent the socket class for its connections; onServiceConnectionResponse relies
        // on this when it casts.
        super(TAG, AccessorySocket.class);
    }

    @Override
    public void onCreate() {
        wineService = new WineService(this);
        analyzeListeners = new WineAnalyzeBroadcastListeners(this, this);
        // Registered before super.onCreate, so status broadcasts can reach this service from its
        // start; onDestroy unregisters it.
        analyzeListeners.registerStatusReceiver();
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        analyzeListeners.unregisterStatusReceiver();
        super.onDestroy();
    }

    @Override
    protected void onServiceConnectionResponse(SASocket socket, int result) {
        // A result of 0 with a socket means success; on failure the previous socket, if any, stays
        // in use.
        if (result != 0 || socket == null) {
            Log.e(TAG, "Connection to the watch failed: " + result);
            return;
        }
        this.socket = (AccessorySocket) socket;
        // Back-reference through which the socket hands incoming requests to this provider.
        this.socket.accessoryProvider = this;
    }

    @Override
    protected void onError(String message, int errorCode) {
        Log.e(TAG, "Accessory error " + errorCode + ": " + message);
    }

    void send(MessageType msgType, Object payload) {
        // Ids start at 1 and rise by one for each unsolicited message; AtomicLong keeps them
        // distinct when callbacks run on different threads.
        send(lastMsgId.incrementAndGet(), msgType, payload);
    }

    void send(long msgId, MessageType msgType, Object payload) {
        JsonObject message = new JsonObject();
        message.addProperty("msgId", msgId);
        // Gson writes the enum as its constant name, for example "RSP_MY_WINES".
        message.add("msgType", gson.toJsonTree(msgType));
        message.add("payload", gson.toJsonTree(payload));
        // Reads the field once so that the null check and the send use the same socket even if it
        // changes in between.
        AccessorySocket watch = socket;
        // Channel 14 is used for every message; a missing socket and a failed send both end in
        // just a log line, and nothing is retried.
        if (watch == null || !watch.send(WireProtocol.CHANNEL_ID, gson.toJson(message).getBytes())) {
            Log.e(TAG, "Could not send " + msgType + " to the watch");
        }
    }

    void sendMyWines() {
        // The reply gets a fresh id, not the id of the watch's request.
        wineService.getMyWines(new ReplyCallback<SearchWines[]>(this, MessageType.RSP_MY_WINES));
    }

    @Override
    public void onCancel() {
        // Each SearchListener callback maps to one status type, and the wine id is sent as the
        // payload (null for a cancel).
        send(MessageType.ANALYSIS_CANCELLED, null);
    }

    @Override
    public void onSuggestionClick(String localWineId) {
        send(MessageType.PHOTO_UPLOADED, localWineId);
    }

    @Override
    public void onQuerySubmit(String localWineId) {
        send(MessageType.WINE_MATCHED, localWineId);
    }

    @Override
    public void onQueryChange(String localWineId) {
        send(MessageType.MATCH_PENDING, localWineId);
    }

    /** Sends the result to the watch as msgType, or the error as RSP_ERROR. */
    static class ReplyCallback<T> implements ResultCallback<T> {
        private final AccessoryProvider provider;
        private final MessageType msgType;

        ReplyCallback(AccessoryProvider provider, MessageType msgType) {
            this.provider = provider;
            this.msgType = msgType;
        }

        @Override
        public void onSuccess(T result) {
            provider.send(msgType, result);
        }

        @Override
        public void onError(ApiError apiError) {
            Log.e(TAG, msgType + " failed: " + apiError.statusCode + " " + apiError.getMessage());
            // Only the error message reaches the watch; the status code stays in the log.
            provider.send(MessageType.RSP_ERROR, apiError.getMessage());
        }
    }

    /**
     * Each subclass only fixes the reply type; behaviour is inherited from ReplyCallback.
     */
    static final class WineDetailsCallback extends ReplyCallback<SearchWines> {
        WineDetailsCallback(AccessoryProvider provider) {
            super(provider, MessageType.RSP_WINE_DETAILS);
        }
    }

    static final class VintageChangeCallback extends ReplyCallback<SearchWines> {
        VintageChangeCallback(AccessoryProvider provider) {
            super(provider, MessageType.RSP_VINTAGE_CHANGED);
        }
    }

    static final class TastingNotesCallback extends ReplyCallback<HomeCommentStream> {
        TastingNotesCallback(AccessoryProvider provider) {
            super(provider, MessageType.RSP_TASTING_NOTES);
        }
    }

    /** Run with {imageUrl, msgId}: downloads the image and sends it base64-encoded under msgId. */
    static final class ImageDownloadTask extends AsyncTask<String, Void, String> {
        private final AccessoryProvider provider;
        private long msgId;

        ImageDownloadTask(AccessoryProvider provider) {
            this.provider = provider;
        }

        @Override
        protected String doInBackground(String... params) {
            // The id is parsed before the download so onPostExecute can answer under it even if
            // the fetch fails; a non-numeric id throws NumberFormatException, which is not caught
            // here.
            msgId = Long.parseLong(params[1]);
            try {
                InputStream in = new URL(params[0]).openStream();
                try {
                    ByteArrayOutputStream image = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    // Copies the stream in 4096-byte chunks until read returns -1.
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        image.write(buffer, 0, n);
                    }
                    // NO_WRAP gives one line without newlines, which then fits in a JSON string
                    // payload.
                    return Base64.encodeToString(image.toByteArray(), Base64.NO_WRAP);
                } finally {
                    in.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "Error fetching image: " + params[0], e);
                // null tells onPostExecute to send RSP_ERROR instead of the image.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String base64Image) {
            if (base64Image == null) {
                provider.send(msgId, MessageType.RSP_ERROR, "Image not available");
            } else {
                provider.send(msgId, MessageType.RSP_IMAGE, base64Image);
            }
        }
    }
}
