package dk.dranonix.super_volley.model;

import android.util.Log;

import com.android.volley.VolleyError;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A wrapper object to hold any type of error that may occur
 *
 */
public class ApiError {

private static final String TAG = ApiError.class.getSimpleName();
public String message;
public int statusCode;
public int errorCode;
public VolleyError volleyError;

public ApiError() {
}

/**
 * The status code is copied before any parsing, so it survives a body that isn't JSON. The message
 * starts as the raw body and is replaced only by an "error" field.
 */
public ApiError(VolleyError volleyError) throws JSONException {
	this.volleyError = volleyError;

	if (volleyError.networkResponse != null) {
		this.statusCode = volleyError.networkResponse.statusCode;
		String body = new String(volleyError.networkResponse.data);
		this.message = body;

		try {
			// Parse error
			JSONObject errorObj = JSONObjectInstrumentation.init(body);
			if (errorObj.has("errorcode")) {
				try {
					this.errorCode = errorObj.getInt("errorcode");
				} catch (JSONException e) {
					Log.e(TAG, "JSONException: " + e);
				}
			}
			if (errorObj.has("error")) {
				try {
					this.message = errorObj.getString("error");
				} catch (JSONException e) {
					Log.e(TAG, "JSONException: " + e);
				}
			}
		} catch (JSONException e) {
			// The json parse may fail for many reasons.. but statuscode must
			// be set!
			Log.w(TAG, "JSONException: " + e);
			// A 500 with a body that isn't JSON gets errorCode -1; other statuses keep errorCode
			// 0.
			if (this.statusCode == 500) {
				this.message = body;
				this.errorCode = -1;
			}
		}
	} else {
		// No network response available
		this.message = volleyError.getMessage();
	}
}

public final String getMessage() {
	// Never returns null, so callers can display it without a check.
	return this.message != null ? this.message : "";
}
}
