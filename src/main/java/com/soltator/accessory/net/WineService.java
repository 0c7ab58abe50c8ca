/*
 * Sends each wine action as one Volley request to AppSettings.baseUrl plus an API path, with a
 * JSON body, and Gson parses the reply into the given model class. Actions called with a
 * ResultCallback hand the outcome to it; rateWine, markPhotoAsJunk and deleteWine only log
 * failures through LogCallback. Photo analysis runs in two steps: a multipart upload, then a match
 * request keyed by the uploaded photo's id, unless the API asks for a wait. Each step reports
 * through sendStatus as a broadcast limited to this app's package, carrying a spotting code, a
 * result string and the local wine id.
 */
package com.soltator.accessory.net;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.soltator.jsonModels.HomeCommentStream;
import com.android.soltator.jsonModels.SearchWines;
import com.android.soltator.jsonModels.UploadResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.soltator.accessory.service.broadcast.WineAnalyzeBroadcastListeners;

import dk.dranonix.super_volley.config.AppSettings;
import dk.dranonix.super_volley.model.ApiError;
import dk.dranonix.super_volley.request.AuthParams;
import dk.dranonix.super_volley.request.FormParams;
import dk.dranonix.super_volley.request.ResultCallback;
import dk.dranonix.super_volley.request.VolleyQueue;
import dk.dranonix.super_volley.request2.GsonRequest;
import dk.dranonix.super_volley.request2.MultipartRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wine actions that the watch asks for, done against the app's web API. A photo's analysis
 * reports its steps as broadcasts (ACTION_ANALYSIS_STATUS) that WineAnalyzeBroadcastListeners reads.
 */
public class WineService {
    private static final String TAG = WineService.class.getSimpleName();
    /**
     * Timeout for every JSON request made through call: 30000 ms, so 30 seconds.
     */
    private static final int TIMEOUT_MS = 30000;
    /**
     * Spotting codes put in the "spotting" extra, one for each analysis step, so a listener can
     * tell upload, match and queued reports apart.
     */
    private static final int SPOTTING_UPLOAD = 1;
    private static final int SPOTTING_MATCH = 2;
    private static final int SPOTTING_QUEUED = 3;

    private final Context context;
    /**
     * Used only to turn the upload reply into the JSON string of the first status.
     */
    private final Gson gson = new Gson();

    public WineService(Context context) {
        this.context = context;
    }

    public void getMyWines(ResultCallback<SearchWines[]> callback) {
        call(Request.Method.GET, "/api/users/me/wines", null, SearchWines[].class, callback);
    }

    public void rateWine(String wineId, float rating) {
        // Body is {"rating": rating}; the reply is parsed but dropped, so the caller learns
        // nothing of the outcome.
        call(Request.Method.POST, "/api/wines/" + wineId + "/ratings", body("rating", rating), SearchWines.class,
                new LogCallback<SearchWines>("rateWine " + wineId));
    }

    public void getWineDetails(String localWineId, ResultCallback<SearchWines> callback) {
        call(Request.Method.GET, "/api/users/me/wines/" + localWineId, null, SearchWines.class, callback);
    }

    public void changeVintage(String localWineId, String vintageId, ResultCallback<SearchWines> callback) {
        // PUT body is {"vintage_id": vintageId}; the updated wine goes to the callback.
        call(Request.Method.PUT, "/api/users/me/wines/" + localWineId, body("vintage_id", vintageId),
                SearchWines.class, callback);
    }

    public void markPhotoAsJunk(String photoId) {
        // Object.class because the reply's content is never read; only success or failure matters.
        call(Request.Method.POST, "/api/photos/" + photoId + "/junk", null, Object.class,
                new LogCallback<Object>("markPhotoAsJunk " + photoId));
    }

    public void loadMoreTastingNotes(String localWineId, ResultCallback<HomeCommentStream> callback) {
        call(Request.Method.GET, "/api/users/me/wines/" + localWineId + "/tasting_notes", null, HomeCommentStream.class,
                callback);
    }

    public void deleteWine(String localWineId) {
        call(Request.Method.DELETE, "/api/users/me/wines/" + localWineId, null, Object.class,
                new LogCallback<Object>("deleteWine " + localWineId));
    }

    /**
     * Uploads the photo (spotting 1), then either reports it queued (3) when the API can't match it
     * now or asks for its match (2).
     */
    public void analyzePhoto(byte[] photo) {
        // Uses no JSON body: the photo goes as a multipart part named "photo" with type
        // image/jpeg, together with an empty FormParams.
        VolleyQueue.getQueue().add(new MultipartRequest<UploadResponse>(AppSettings.baseUrl + "/api/photos",
                new FormParams(), new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e(TAG, "Photo upload failed", error);
                        // A null networkResponse means no HTTP reply arrived, for example no
                        // connection, and that is reported as "ConnectionException"; an error
                        // status from the server is reported as "FAIL". Neither case carries a
                        // local wine id.
                        sendStatus(SPOTTING_UPLOAD, "result",
                                error.networkResponse == null ? "ConnectionException" : "FAIL", null);
                    }
                }, new Response.Listener<UploadResponse>() {
                    @Override
                    public void onResponse(UploadResponse upload) {
                        onPhotoUploaded(upload);
                    }
                }, UploadResponse.class, "photo", photo, "image/jpeg"));
    }

    private void onPhotoUploaded(UploadResponse upload) {
        // The app keeps no wines of its own: the API's id of the new wine is its local wine id.
        final String localWineId = upload.getServerId();
        // The first status carries the whole upload reply as JSON under "result", before any wait
        // check, so listeners learn the wine id even when the match is deferred.
        sendStatus(SPOTTING_UPLOAD, "result", gson.toJson(upload), localWineId);
        // A positive wait ends the chain here: the wait goes out as text (wait 5 sends "5") and no
        // match is requested.
        if (upload.getWait() > 0) {
            sendStatus(SPOTTING_QUEUED, "Result", String.valueOf(upload.getWait()), localWineId);
            return;
        }
        // The match is looked up by the photo's id, not by the wine id; both replies send the wine
        // id from the upload.
        call(Request.Method.GET, "/api/photos/" + upload.getPhotoId() + "/match", null, SearchWines.class,
                new ResultCallback<SearchWines>() {
                    @Override
                    public void onSuccess(SearchWines wine) {
                        sendStatus(SPOTTING_MATCH, "Result", wine.getVintage_id(), localWineId);
                    }

                    @Override
                    public void onError(ApiError apiError) {
                        Log.e(TAG, "Photo match failed: " + apiError.getMessage());
                        // Every match failure, whatever its cause, is sent as
                        // "ConnectionException".
                        sendStatus(SPOTTING_MATCH, "Result", "ConnectionException", localWineId);
                    }
                });
    }

    /**
     * resultKey is passed in per call: the upload status uses "result" and the match and queued
     * statuses use "Result". setPackage keeps other apps from receiving the broadcast.
     */
    private void sendStatus(int spotting, String resultKey, String result, String localWineId) {
        Intent intent = new Intent(WineAnalyzeBroadcastListeners.ACTION_ANALYSIS_STATUS);
        intent.setPackage(context.getPackageName());
        intent.putExtra("spotting", spotting);
        intent.putExtra(resultKey, result);
        intent.putExtra("local_wine_id", localWineId);
        context.sendBroadcast(intent);
    }

    private static JSONObject body(String key, Object value) {
        try {
            // A key or value that JSONObject rejects, such as a NaN or infinite rating, surfaces
            // as IllegalArgumentException in the calling thread before any request is queued.
            return new JSONObject().put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static <T> void call(int method, String path, JSONObject body, Class<T> clazz,
            final ResultCallback<T> callback) {
        // Every call uses a JSON body, with null for GETs and DELETEs. Errors go through
        // AuthParams.toApiError, so callbacks always get an ApiError and never a raw VolleyError.
        VolleyQueue.getQueue().add(new GsonRequest<T>(method, AppSettings.baseUrl + path, body,
                AuthParams.BodyFormat.JSON, clazz, TIMEOUT_MS, new Response.Listener<T>() {
                    @Override
                    public void onResponse(T result) {
                        callback.onSuccess(result);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        callback.onError(AuthParams.toApiError(error));
                    }
                }));
    }

    /** For the actions that the watch gets no answer to: their outcome is only logged. */
    private static final class LogCallback<T> implements ResultCallback<T> {
        private final String action;

        LogCallback(String action) {
            this.action = action;
        }

        @Override
        public void onSuccess(T result) {
        }

        @Override
        public void onError(ApiError apiError) {
            // statusCode is logged along with the message so that server errors can be told apart
            // from connection failures.
            Log.e(TAG, action + " failed: " + apiError.statusCode + " " + apiError.getMessage());
        }
    }
}
