package dk.dranonix.super_volley.request;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dk.dranonix.super_volley.config.AppSettings;
import dk.dranonix.super_volley.model.ApiError;
import dk.dranonix.super_volley.request2.GsonRequest;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Base of the API requests. Holds the auth params that every request sends (see the requests'
 * getHeaders) and runs a request with a form body. A request made with a CacheFile is answered
 * from it while it is fresh, and its replies are written to it; null means no cache.
 */
public abstract class AuthParams {
    private static final String TAG = AuthParams.class.getSimpleName();
    private static final int TIMEOUT_MS = 30000;

    private static final Map<String, String> params = new LinkedHashMap<String, String>();

    private final CacheFile cacheFile;

    protected AuthParams(CacheFile cacheFile) {
        this.cacheFile = cacheFile;
    }

    /**
     * Body formats of GsonRequest: the JSON body as it is, or as url-encoded form pairs.
     */
    public static final class BodyFormat {
        public static final int JSON = 0;
        public static final int FORM = 1;
    }

    public static Map<String, String> getParams() {
        return params;
    }

    public static void addParam(String name, String value) {
        params.put(name, value);
    }

    /**
     * Adds the app's OAuth client id and secret to a token request's form.
     */
    public static void signParams(FormParams formParams) {
        formParams.addParam(OAuthRequest.OAuthField.CLIENT_ID, AppSettings.CLIENT_ID);
        formParams.addParam(OAuthRequest.OAuthField.CLIENT_SECRET, AppSettings.CLIENT_SECRET);
    }

    /**
     * The ApiError of a failed request; one that can't be read keeps only the VolleyError.
     */
    public static ApiError toApiError(VolleyError error) {
        try {
            return new ApiError(error);
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e);
            ApiError apiError = new ApiError();
            apiError.volleyError = error;
            return apiError;
        }
    }

    /**
     * Called with every failed request before the callback's onError.
     */
    protected abstract void handleError(VolleyError volleyError);

    /**
     * Sends formParams to baseUrl/service/path params/key, e.g. /api/oauth/token, and calls back
     * with the reply parsed into clazz or with an ApiError. key may be null.
     */
    public final <T> void execute(Enum<?> service, PathParams pathParams, Enum<?> key,
            FormParams formParams, int method, final Class<T> clazz,
            final ResultCallback<T> callback) {
        final Gson gson = new GsonBuilder().setDateFormat(AppSettings.DATE_FORMAT).create();
        if (cacheFile != null) {
            String cached = cacheFile.read();
            if (cached != null) {
                callback.onSuccess(gson.fromJson(cached, clazz));
                return;
            }
        }
        String url = AppSettings.baseUrl + "/" + service + pathParams + (key == null ? "" : "/" + key);
        JSONObject body = null;
        if (formParams != null) {
            // Null values add nothing, as in FormParams.toString
            Map<String, Object> fields = new LinkedHashMap<String, Object>(formParams);
            fields.values().removeAll(Collections.singleton(null));
            body = new JSONObject(fields);
        }
        GsonRequest<T> request = new GsonRequest<T>(method, url, body, BodyFormat.FORM, clazz,
                TIMEOUT_MS, new Response.Listener<T>() {
                    @Override
                    public void onResponse(T result) {
                        if (cacheFile != null) {
                            cacheFile.write(gson.toJson(result));
                        }
                        callback.onSuccess(result);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        handleError(error);
                        callback.onError(toApiError(error));
                    }
                });
        VolleyQueue.getQueue().add(request);
    }
}
