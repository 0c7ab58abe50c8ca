/*
 * Sends a request whose body is either the given JSON object or that object recast as URL-encoded
 * form fields, and parses the reply with Gson into clazz. Redirect statuses 301, 302 and 303 are
 * followed by queuing a fresh copy at the Location URL; auth headers are dropped when the origin
 * changes. Every other failure goes to ErrorHandler. Replies that are not JSON, are empty or fail
 * to parse still succeed, carrying the empty instance built by createEmptyResponse.
 */
package dk.dranonix.super_volley.request2;

import android.util.Base64;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import dk.dranonix.super_volley.config.AppSettings;
import dk.dranonix.super_volley.request.AuthParams;
import dk.dranonix.super_volley.request.VolleyQueue;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONObject;

public class GsonRequest<T> extends JsonRequest<T> {

private static final String TAG = GsonRequest.class.getSimpleName();
private final int format;
private final Gson gson;
private final Class<T> clazz;
private final Response.Listener<T> listener;
private final Response.ErrorListener errorListener;
private final int method;
private final int timeoutMs;
private final JSONObject jsonBody;
/**
 * Cleared only on redirect copies whose target origin differs. When it is false, getHeaders
 * returns no headers at all.
 */
private boolean sendAuthHeaders = true;

public GsonRequest(int method, String url, JSONObject jsonRequest,
		int format, Class clazz, int timeoutMillis,
		Response.Listener listener, Response.ErrorListener errorListener) {
	// A null jsonRequest gives no body string, so getBody returns null in either format.
	super(method, url, jsonRequest == null ? null :
			JSONObjectInstrumentation.toString(jsonRequest), listener, errorListener);
	this.method = method;
	this.timeoutMs = timeoutMillis;
	this.jsonBody = jsonRequest;
	GsonBuilder gsonBuilder = new GsonBuilder();
	gsonBuilder.setDateFormat(AppSettings.DATE_FORMAT);
	this.gson = gsonBuilder.create();
	this.clazz = clazz;
	this.listener = listener;
	this.errorListener = errorListener;
	this.format = format;
}

@Override
public final void deliverError(VolleyError error) {
	int statusCode = 0;
	if (error.networkResponse != null)
		statusCode = error.networkResponse.statusCode;
	// Only these three statuses are rerouted. 307, 308 and the 0 used when there is no network
	// response all fall through to ErrorHandler.
	if (HttpStatus.SC_MOVED_PERMANENTLY == statusCode
			|| HttpStatus.SC_MOVED_TEMPORARILY == statusCode
			|| HttpStatus.SC_SEE_OTHER == statusCode) {
		// Temporary redirections are also handled by intercepting here.
		String redirectUrl = error.networkResponse.headers.get("Location");
		try {
			// A relative Location is resolved against this request's URL
			redirectUrl = new URL(new URL(getUrl()), redirectUrl).toString();
		} catch (MalformedURLException e) {
			// If resolution fails, redirectUrl keeps the raw Location value and the copy is still
			// queued with it.
			Log.e(TAG, "Exception: " + e);
		}

		// The copy reuses the method, body, format, target class, timeout and listeners, so a 303
		// repeats the original method rather than switching to GET.
		GsonRequest<T> requestCopy = new GsonRequest<T>(
				this.method, redirectUrl,
				this.jsonBody, this.format, this.clazz,
				this.timeoutMs, this.listener, this.errorListener);
		// Credentials only go along to the same scheme, host and port.
		requestCopy.sendAuthHeaders = this.sendAuthHeaders
				&& isSameOrigin(getUrl(), redirectUrl);

		// Restart request.
		VolleyQueue
				.getQueue()
				.add(requestCopy);
	} else {
		ErrorHandler
				.handleError(this, error,
						this.errorListener);
	}
}

/**
 * Origins match only when scheme and host are equal ignoring case and getPort is equal. getPort is
 * -1 when no port is written, so a URL without a port and the same URL with an explicit 443 count
 * as different. Null input, a null host or scheme, or an unparsable URI gives false.
 */
private static boolean isSameOrigin(String from, String to) {
	if (from == null || to == null)
		return false;
	try {
		URI a = new URI(from);
		URI b = new URI(to);
		return a.getHost() != null && a.getHost().equalsIgnoreCase(b.getHost())
				&& a.getScheme() != null && a.getScheme().equalsIgnoreCase(b.getScheme())
				&& a.getPort() == b.getPort();
	} catch (URISyntaxException e) {
		return false;
	}
}

@Override
public final Map<String, String> getHeaders()
		throws AuthFailureError {
	Map<String, String> headers = new HashMap<String, String>();
	// A redirected copy to another origin sends an empty header map, so no AuthParams value leaves
	// the original host.
	if (!this.sendAuthHeaders) {
		return headers;
	}

	Set<Entry<String, String>> authParams = AuthParams
			.getParams().entrySet();
	Iterator<Entry<String, String>> iterator = authParams
			.iterator();
	if (AppSettings.authMode == AppSettings.AuthMode.PLAIN) {
		while (iterator.hasNext()) {
			Entry<String, String> authParamEntry = iterator
					.next();
			headers.put(authParamEntry.getKey(),
					authParamEntry.getValue());
		}
	} else {
		// Outside PLAIN mode each entry overwrites the same Authorization header, leaving only the
		// last entry iterated. It is sent as Basic with base64 of key:value, without line wraps.
		while (iterator.hasNext()) {
			Entry<String, String> authParamEntry = iterator
					.next();
			// Set only one Authorization key/value pair
			headers.put(
					"Authorization",
					"Basic "
							+ Base64.encodeToString(
									String.format(
											"%s:%s",
											authParamEntry
													.getKey(),
											authParamEntry
													.getValue())
											.getBytes(),
									Base64.NO_WRAP));
		}
	}

	return headers;
}

@Override
protected final void deliverResponse(T response) {
	this.listener.onResponse(response);
}

@Override
protected final Response<T> parseNetworkResponse(
		NetworkResponse response) {
	String mime = response.headers.get(HTTP.CONTENT_TYPE);
	T result;
	// A 304 is parsed even without a JSON content type. Other replies need a Content-Type
	// containing application/json and a non-empty body; otherwise the result is an empty instance.
	if (response.statusCode == HttpStatus.SC_NOT_MODIFIED
			|| (mime != null
					&& mime.indexOf("application/json") != -1
					&& response.data.length > 0)) {
		ByteArrayInputStream bais = new ByteArrayInputStream(
				response.data);
		InputStreamReader isr = new InputStreamReader(bais);
		BufferedReader reader = new BufferedReader(isr);
		JsonReader jsonReader = new JsonReader(reader);
		try {
			result = gson.fromJson(jsonReader, clazz);
		} catch (Exception e) {
			Log.e(TAG, "Exception: " + e);
			// Fall back to an empty instance when the body can't be parsed
			result = createEmptyResponse();
		}
		return Response.success(result,
				HttpHeaderParser.parseCacheHeaders(response));
	}
	return Response.success(createEmptyResponse(),
			HttpHeaderParser.parseCacheHeaders(response));
}

/**
 * Arrays become zero-length arrays, so Foo[].class yields new Foo[0]. Other classes need an
 * accessible no-argument constructor, and if that fails the result is null.
 */
private T createEmptyResponse() {
	T result = null;
	try {
		if (clazz.isArray())
			result = clazz.cast(Array.newInstance(
					clazz.getComponentType(), 0));
		else
			result = clazz.newInstance();
	} catch (Exception e) {
		Log.e(TAG, "Exception: " + e);
	}
	return result;
}

@Override
public final String getBodyContentType() {
	return (this.format == AuthParams.BodyFormat.FORM ? "application/x-www-form-urlencoded"
			: AppSettings.JSON_MEDIA_TYPE.toString()) + "; charset=" + "UTF-8";
}

@Override
public final byte[] getBody() {
	byte[] bytes = null;
	// FORM mode rewrites the JSON string from JsonRequest as key=value pairs. Keys keep their case
	// here, and each value's string form is used, so an Integer 5 gives 5.
	if (this.format == AuthParams.BodyFormat.FORM) {
		bytes = super.getBody();
		if (bytes != null) {
			String postBodyString = new String(bytes);
			List<NameValuePair> parameters = new ArrayList<NameValuePair>();
			try {
				JSONObject jsonObj = JSONObjectInstrumentation.init(postBodyString);
	
				Iterator<String> keyIterator = jsonObj.keys();
				while (keyIterator.hasNext()) {
					String key = keyIterator.next();
					Object object = jsonObj.get(key);
					if (object instanceof Integer) {
						String value = Integer
								.toString((Integer) object);
						parameters.add(new BasicNameValuePair(key, value));
					} else {
						String value = object.toString();
						parameters.add(new BasicNameValuePair(key, value));
					}
				}
				return URLEncodedUtils.format(parameters, "UTF-8").getBytes(
						"UTF-8");
			} catch (Exception e) {
				Log.e(TAG, "Exception: " + e);
			}
		}
		// Reached when there was no body or it could not be parsed or encoded. Either way, a FORM
		// request then sends no body.
		bytes = null;
	} else {
		bytes = super.getBody();
	}
	return bytes;
}
}
