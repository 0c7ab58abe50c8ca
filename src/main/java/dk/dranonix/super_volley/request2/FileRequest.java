/*
 * Downloads a GET response straight to a file under MainApplication.filesDir and hands the File to
 * the listener. Failures go through ErrorHandler, which may refresh the OAuth token and re-queue
 * this same request. Headers come from the shared AuthParams: they are either copied as they are
 * or folded into one Basic Authorization header, depending on AppSettings.authMode.
 */
package dk.dranonix.super_volley.request2;

import android.util.Base64;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import dk.dranonix.super_volley.MainApplication;
import dk.dranonix.super_volley.config.AppSettings;
import dk.dranonix.super_volley.request.AuthParams;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class FileRequest extends Request<File> {

private static final String TAG = FileRequest.class.getSimpleName();

private final Response.Listener<File> listener;
private final Response.ErrorListener errorListener;
private final String path;

public FileRequest(String url, String path, Response.Listener<File> listener,
		Response.ErrorListener errorListener) {
	// path is relative to filesDir.
	super(Method.GET, url, errorListener);
	this.listener = listener;
	this.path = path;
	this.errorListener = errorListener;
}

@Override
public final void deliverError(VolleyError error) {
	ErrorHandler.handleError(this, error, this.errorListener);
}

@Override
protected final void deliverResponse(File response) {
	this.listener.onResponse(response);
}

@Override
protected final Response<File> parseNetworkResponse(
		NetworkResponse response) {
	ByteArrayInputStream bais = null;
	FileOutputStream fos = null;
	try {
		File file = new File(MainApplication.filesDir, this.path);
		byte[] buffer = new byte[1024];

		// Opened with append set to false, so an existing file at path is truncated and replaced
		// by the new body.
		fos = new FileOutputStream(file, false);
		bais = new ByteArrayInputStream(response.data);
		int readSize = 0;
		// Copies in 1024-byte chunks. For a 2500-byte body that means reads of 1024, 1024 and 452
		// bytes, then -1 ends the loop.
		while ((readSize = bais.read(buffer)) != -1) {
			fos.write(buffer, 0, readSize);
		}
		fos.flush();
		
		return Response.success(file,
				HttpHeaderParser.parseCacheHeaders(response));
	} catch (Exception e) {
		// Any failure, such as a missing parent directory, becomes a ParseError, which Volley
		// delivers through deliverError and so through ErrorHandler.
		return Response.error(new ParseError(e));
	} finally {
		if (fos != null) {
			try {
				fos.close();
			} catch (IOException e) {
				Log.e(TAG, "IOException: " + e);
			}
		}
		if (bais != null) {
			try {
				bais.close();
			} catch (IOException e) {
				Log.e(TAG, "IOException: " + e);
			}
		}
	}
}

@Override
public final String getBodyContentType() {
	return "application/x-www-form-urlencoded; charset=UTF-8";
}

@Override
public final byte[] getBody() throws AuthFailureError {
	// Volley builds these bytes from getParams. When there are no params this is null and no body
	// is sent.
	byte[] bytes = super.getBody();
	if (bytes != null) {
		String postBodyString = new String(bytes);
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		try {
			// The bytes are expected to hold a JSON object. Each key is lowercased with the
			// English locale and the pairs are URL-encoded, so {"Name":"a b"} becomes name=a+b.
			JSONObject jsonObj = JSONObjectInstrumentation.init(postBodyString);
			Iterator<String> keyIterator = jsonObj.keys();
			while (keyIterator.hasNext()) {
				String key = keyIterator.next();
				// Non-string values fail the cast and end up in the catch below
				String value = (String) jsonObj.get(key);
				parameters.add(new BasicNameValuePair(
						key.toLowerCase(Locale.ENGLISH), value));
			}
			return URLEncodedUtils.format(parameters, "UTF-8").getBytes("UTF-8");
		} catch (Exception e) {
			// On any parse or cast failure the error is logged and the method falls through to
			// return null, so the request goes without a body.
			Log.e(TAG, "Exception: " + e);
		}
	}
	return null;
}

@Override
public final Map<String, String> getHeaders() throws AuthFailureError {
	Map<String, String> headers = new HashMap<String, String>();

	Set<Entry<String, String>> authParams = AuthParams.getParams()
			.entrySet();
	Iterator<Entry<String, String>> iterator = authParams.iterator();
	// In PLAIN mode every AuthParams entry becomes its own header. Otherwise each entry overwrites
	// a single Authorization header, so only the last entry iterated is sent, as Basic with base64
	// of key:value.
	if (AppSettings.authMode == AppSettings.AuthMode.PLAIN) {
		while (iterator.hasNext()) {
			Entry<String, String> authParamEntry = iterator.next();
			headers.put(authParamEntry.getKey(), authParamEntry.getValue());
		}
	} else {
		while (iterator.hasNext()) {
			Entry<String, String> authParamEntry = iterator.next();
			// Set only one Authorization key/value pair
			headers.put(
					"Authorization",
					"Basic "
							+ Base64.encodeToString(
									String.format("%s:%s",
											authParamEntry.getKey(),
											authParamEntry.getValue())
											.getBytes(),
									Base64.NO_WRAP));
		}
	}

	return headers;
}
}
