/*
 * Builds a multipart/form-data POST whose whole body is written in the constructor: an optional
 * binary file part first, then one text part for each non-null form parameter. getBody copies the
 * built buffer out on each call, and getBodyContentType takes its type from the same builder. The
 * JSON reply is parsed with Gson into clazz. Failures go to ErrorHandler, which may re-queue this
 * request.
 */
package dk.dranonix.super_volley.request2;

import android.util.Base64;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;

import multipart.MultipartBuilder;

import dk.dranonix.super_volley.config.AppSettings;
import dk.dranonix.super_volley.util.FileUtils;
import dk.dranonix.super_volley.request.AuthParams;
import dk.dranonix.super_volley.request.FormParams;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class MultipartRequest<T> extends Request<T> {

private static final String TAG = MultipartRequest.class.getSimpleName();
private final Response.Listener<T> listener;
private final Gson gson;
private final Class<T> clazz;
private final byte[] fileBytes;
private String partName;
private FormParams params;
private final String contentType;
/**
 * Holds the shared output buffer and boundary. The constructor writes into its out stream, and
 * getBody and getBodyContentType read from it afterwards.
 */
private MultipartBuilder multipartBuilder = new MultipartBuilder();
private Response.ErrorListener errorListener;

public MultipartRequest(String url, FormParams params,
		Response.ErrorListener errorListener, Response.Listener<T> listener,
		Class<T> clazz, String partName, File file, String contentType) {
	// Delegates with the bytes FileUtils.readBytes returns for the file. A null result means no
	// file part is written.
	this(url, params, errorListener, listener, clazz, partName, FileUtils.readBytes(file), contentType);
}

public MultipartRequest(String url, FormParams params,
		Response.ErrorListener errorListener, Response.Listener<T> listener,
		Class<T> clazz, String partName, byte[] fileBytes, String contentType) {
	super(Request.Method.POST, url, errorListener);
	GsonBuilder gsonBuilder = new GsonBuilder();
	gsonBuilder.setDateFormat(AppSettings.DATE_FORMAT);
	this.gson = gsonBuilder.create();
	this.clazz = clazz;
	this.listener = listener;
	this.errorListener = errorListener;
	this.fileBytes = fileBytes;
	this.partName = partName;
	this.params = params;
	this.contentType = contentType;
	// Each part is written straight into the builder's buffer
	if (this.fileBytes != null) {
		multipartBuilder.writeFirstBoundaryIfNeeded();
		try {
			String contentTypeLine = "Content-Type: " + this.contentType + "\r\n";
			// The file part uses partName as both the field name and the filename, so partName
			// avatar gives name="avatar"; filename="avatar".
			multipartBuilder.out.write(("Content-Disposition: form-data; name=\"" + this.partName
					+ "\"; filename=\"" + this.partName + "\"\r\n").getBytes());
			multipartBuilder.out.write(contentTypeLine.getBytes());
			multipartBuilder.out.write("Content-Transfer-Encoding: binary\r\n\r\n".getBytes());
			multipartBuilder.out.write(this.fileBytes);
			// Each part is closed by CRLF, two dashes, the boundary and CRLF, which serves as the
			// separator before the next part.
			multipartBuilder.out.write(("\r\n--" + multipartBuilder.boundary + "\r\n").getBytes());
		} catch (IOException e) {
			// An IOException is only logged. The constructor still finishes, and the body may hold
			// a partial part.
			Log.e(MultipartBuilder.TAG, e.getMessage(), e);
		}
	}
	// params must not be null, because entrySet is called on it. Entries with a null value are
	// skipped, and the others are sent as their toString, so Integer 3 becomes the text 3.
	for (Map.Entry<String, Object> entry : this.params.entrySet()) {
		if (entry.getValue() != null) {
			String key = entry.getKey();
			byte[] value = entry.getValue().toString().getBytes();
			multipartBuilder.writeFirstBoundaryIfNeeded();
			try {
				multipartBuilder.out.write(("Content-Disposition: form-data; name=\"" + key + "\"\r\n")
						.getBytes());
				multipartBuilder.out.write("Content-Type: text/plain; charset=UTF-8\r\n".getBytes());
				multipartBuilder.out.write("Content-Transfer-Encoding: 8bit\r\n\r\n".getBytes());
				multipartBuilder.out.write(value);
				multipartBuilder.out.write(("\r\n--" + multipartBuilder.boundary + "\r\n").getBytes());
			} catch (IOException e) {
				Log.e(MultipartBuilder.TAG, e.getMessage(), e);
			}
		}
	}
}

@Override
public final void deliverError(VolleyError error) {
	ErrorHandler.handleError(this, error, this.errorListener);
}

@Override
public final String getBodyContentType() {
	return this.multipartBuilder.getContentType().getValue();
}

@Override
public final byte[] getBody() throws AuthFailureError {
	ByteArrayOutputStream bos = new ByteArrayOutputStream();
	try {
		this.multipartBuilder.writeTo(bos);
	} catch (IOException e) {
		// A write failure is logged, and whatever was written so far is returned.
		VolleyLog
				.e("IOException writing to ByteArrayOutputStream");
	}
	return bos.toByteArray();
}

@Override
public final Map<String, String> getHeaders() throws AuthFailureError {
	Map<String, String> headers = new HashMap<String, String>();

	Set<Entry<String, String>> authParams = AuthParams.getParams()
			.entrySet();
	Iterator<Entry<String, String>> iterator = authParams.iterator();
	// PLAIN mode copies every AuthParams entry as its own header. Otherwise there is one Basic
	// Authorization header built from the last entry iterated.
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

@Override
protected final void deliverResponse(T response) {
	this.listener.onResponse(response);
}

@Override
protected final Response<T> parseNetworkResponse(
		NetworkResponse response) {
	// Any reply with an ETag is given a Cache-Control of max-age 86400 seconds (one day) with
	// must-revalidate before parseCacheHeaders reads it, overriding the server's own value.
	if (response.headers
			.get("ETag") != null) {
		response.headers.put("Cache-Control",
				"max-age=86400, must-revalidate");
	}
	ByteArrayInputStream bais = new ByteArrayInputStream(response.data);
	InputStreamReader isr = new InputStreamReader(bais);
	JsonReader jsonReader = new JsonReader(isr);
	// Unlike GsonRequest, there is no empty-instance fallback here. The JSON is parsed whatever
	// the content type, and a parse exception escapes this method.
	T result = gson.fromJson(jsonReader, clazz);
	return Response.success(result,
			HttpHeaderParser.parseCacheHeaders(response));
}
}
