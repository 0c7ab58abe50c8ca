/*
 * Turns data arriving on channel 14 into JSON messages, each with msgId, msgType and payload, and
 * sends each to the provider it holds: photo analysis, rating, details, vintage change, junk
 * marking, tasting notes and deletion go to provider.wineService, image fetches go to a background
 * download task, and the wine list goes to provider.sendMyWines. When a file transfer finishes
 * without error, c reads the file and hands its bytes to the same photo analysis used for base64
 * photos. The accessoryProvider field must be set before data comes in on channel 14, because the
 * message loop dereferences it without a check. a() clears the provider's socket reference.
 */
package com.soltator.accessory.service;

import android.os.AsyncTask;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.samsung.android.sdk.accessory.SASocket;
import com.soltator.accessory.net.WireProtocol;
import com.soltator.accessory.net.dto.ChangeVintageRequest;
import com.soltator.accessory.net.dto.ImageRequest;
import com.soltator.accessory.net.dto.PhotoRequest;
import com.soltator.accessory.net.dto.RatingInfo;
import com.soltator.accessory.net.dto.WineDetailsRequest;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.concurrent.Executor;

public class AccessorySocket extends SASocket {

    private static final String TAG = AccessorySocket.class.getSimpleName();
    AccessoryProvider accessoryProvider;

    public AccessorySocket() {
        super();
    }

    @Override
    public final void a(int channelId, byte[] data) {
    	// The bytes are decoded with the platform default charset.
    	String msg = new String(data);
        // Several JSON messages can arrive concatenated without delimiters; split between adjacent objects
        String[] partMessage = msg.split("(?<=\\})(?=\\{)");
        // Each piece is parsed and handled on its own. A JsonParseException in one piece is
        // logged, and the loop goes on to the next piece.
        for (String message : partMessage) {
            AccessoryProvider provider = this.accessoryProvider;
            // Only channel 14 is handled. On any other channel, one error is logged for each
            // piece.
            if (channelId == 14) {
                try {
                    JsonObject json = JsonParser.parseString(message).getAsJsonObject();
                    // msgId is read as a long because later branches reuse it as a request
                    // identifier in text form.
                    long msgId = json.get("msgId").getAsLong();
                    // Gson maps an enum name it does not recognise to null, so an unknown msgType
                    // is logged and skipped below rather than reaching the switch.
                    WireProtocol.MessageType msgType = provider.gson.fromJson(json.get("msgType"),
                            WireProtocol.MessageType.class);
                    JsonElement payload = json.get("payload");
                    if (msgType == null) {
                        Log.e(AccessoryProvider.TAG, "Unknown message type: " + message);
                        continue;
                    }
                    // Message types that have no case here are ignored silently.
                    switch (msgType) {
                        case REQ_ANALYZE_WINE_PHOTO: {
                            PhotoRequest photoRequest = provider.gson.fromJson(payload, PhotoRequest.class);
                            // Base64 flag 0 is the DEFAULT decoding mode. The decoded bytes reach
                            // the same analyzePhoto sink as photos received as files.
                            provider.wineService.analyzePhoto(Base64.decode(photoRequest.base64Image, 0));
                            break;
                        }
                        case REQ_GET_IMAGE: {
                            ImageRequest imageRequest = provider.gson.fromJson(payload, ImageRequest.class);
                            String imageUrl = imageRequest.imageUrl;
                            AccessoryProvider.ImageDownloadTask task = new AccessoryProvider.ImageDownloadTask(provider);
                            Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                            // Parameter order is image URL first, then msgId as text. For example,
                            // msgId 42 becomes "42".
                            String[] params = {imageUrl, String.valueOf(msgId)};
                            // Running on THREAD_POOL_EXECUTOR lets downloads run in parallel
                            // instead of queueing behind one another on the default serial
                            // executor.
                            AsyncTaskInstrumentation.executeOnExecutor(task, executor, params);
                            break;
                        }
                        case REQ_MY_WINES:
                            provider.sendMyWines();
                            break;
                        case REQ_RATE_WINE: {
                            RatingInfo ratingInfo = provider.gson.fromJson(payload, RatingInfo.class);
                            provider.wineService.rateWine(ratingInfo.wineId, ratingInfo.rating);
                            break;
                        }
                        case REQ_GET_WINE_DETAILS: {
                            WineDetailsRequest detailsRequest = provider.gson.fromJson(payload, WineDetailsRequest.class);
                            provider.wineService.getWineDetails(detailsRequest.localWineId,
                                    new AccessoryProvider.WineDetailsCallback(provider));
                            break;
                        }
                        case REQ_CHANGE_VINTAGE: {
                            ChangeVintageRequest vintageRequest = provider.gson.fromJson(payload,
                                    ChangeVintageRequest.class);
                            provider.wineService.changeVintage(vintageRequest.localWineId, vintageRequest.vintageId,
                                    new AccessoryProvider.VintageChangeCallback(provider));
                            break;
                        }
                        case REQ_MARK_PHOTO_AS_JUNK: {
                            // The payload for this type is a bare JSON string, not an object.
                            String photoId = payload.getAsString();
                            provider.wineService.markPhotoAsJunk(photoId);
                            break;
                        }
                        case REQ_MORE_TASTING_NOTES: {
                            // This request takes no payload. The msgId, as text, is passed as its
                            // identifier.
                            String id = String.valueOf(msgId);
                            provider.wineService.loadMoreTastingNotes(id,
                                    new AccessoryProvider.TastingNotesCallback(provider));
                            break;
                        }
                        case REQ_DELETE_WINE: {
                            String id = String.valueOf(msgId);
                            provider.wineService.deleteWine(id);
                            break;
                        }
                    }
                } catch (JsonParseException e) {
                    Log.e(AccessoryProvider.TAG, "Unable to parse incoming message as json: " + message, e);
                }
            } else {
                Log.e(AccessoryProvider.TAG, "Received data on unsupported channel: " + channelId);
            }
        }
    }

    /**
     * Errors reported for a channel are dropped, and nothing is logged.
     */
    @Override
    public final void a(int channelId, String message, int errorCode) {
    }

    @Override
    protected final void a() {
        // The null check allows this to run before any provider has been attached.
        if (accessoryProvider != null) {
            accessoryProvider.socket = null;
        }
    }

    @Override
    protected final void a(int channelId, long value) {
        super.a(channelId, value);
    }

    @Override
    protected final void b(int channelId, String path, int result) {
        super.b(channelId, path, result);
    }

    @Override
    protected final void b(int channelId) {
        // Builds the path of preview.jpg at the root of external storage and passes it, together
        // with the channel id, to a(int, String).
        a(channelId, Environment.getExternalStorageDirectory().getAbsolutePath() + "/preview.jpg");
    }

    // Called when an incoming image transfer has finished
    @Override
    protected final void c(int channelId, String path, int error) {
        // The superclass handler runs before the file is read.
        super.c(channelId, path, error);
        // An error code of 0 means the transfer succeeded. Any other value is only logged.
        if (error == 0) {
            try {
                File file = new File(path);
                int len = (int) file.length();
                byte[] rawImage = new byte[len];
                DataInputStream dis = new DataInputStream(new FileInputStream(file));
                // readFully fills the whole array. If the file is shorter than its reported
                // length, it throws EOFException, which is caught below as an IOException.
                dis.readFully(rawImage);
                dis.close();
                accessoryProvider.wineService.analyzePhoto(rawImage);
            } catch (IOException e) {
                Log.e(TAG, "Error reading incoming photo from: " + path, e);
            }
        } else {
            Log.e(TAG, "Error in transaction: " + channelId + " Error: " + error);
        }
    }
}
