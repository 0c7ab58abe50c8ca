/*
 * Routes Volley request failures. Errors without a network response, and any status other than
 * 401, go straight to the caller's listener. A 401 starts an OAuth refresh-token exchange guarded
 * by a one-permit semaphore. When that exchange succeeds, the new tokens are stored in
 * MainApplication, a Bearer value is put into AuthParams and the failed request is queued again. A
 * 401 that arrives while another refresh holds the permit is re-queued after a one-second pause
 * instead of starting a second exchange. The permit is released only in the refresh callbacks.
 */
package dk.dranonix.super_volley.request2;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import dk.dranonix.super_volley.MainApplication;
import dk.dranonix.super_volley.model.ApiError;
import dk.dranonix.super_volley.model.TokenResponse;
import dk.dranonix.super_volley.request.FormParams;
import dk.dranonix.super_volley.request.OAuthRequest;
import dk.dranonix.super_volley.request.PathParams;
import dk.dranonix.super_volley.request.ResultCallback;
import dk.dranonix.super_volley.request.VolleyQueue;
import dk.dranonix.super_volley.request.AuthParams;

import java.util.concurrent.Semaphore;

import org.apache.http.HttpStatus;

public class ErrorHandler {
	private static final String TAG = ErrorHandler.class.getSimpleName();

	/**
	 * There is one permit, so only one refresh-token exchange can be in flight at a time. The
	 * holder releases it from its callback, not from handleError.
	 */
	private static Semaphore tokenRefreshLock = new Semaphore(1);

	/**
	 * Synchronized on the class. The one-second wait before a retry runs on a thread of its own.
	 */
	public static synchronized void handleError(
			final Request<?> request, final VolleyError error,
			final Response.ErrorListener listener) {
		if (error.networkResponse == null) {
			listener.onErrorResponse(error);
		} else { // error.networkResponse PRESENT
			try {
				// Logs the raw body. Any exception while building the string is logged and
				// ignored, so the status check below still runs.
				Log.e(TAG, "deliverError: " + new String(error.networkResponse.data));
			} catch (Exception e) {
				Log.e(TAG, "Exception: " + e);
			}
			if (HttpStatus.SC_UNAUTHORIZED == error.networkResponse.statusCode) {
				if (!tokenRefreshLock.tryAcquire()) {
					// A token refresh is already running: wait, then retry
					// the request, on a thread of its own so that the delivery thread goes on
					new Thread() {
						@Override
						public void run() {
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {
								Log.e(TAG, "InterruptedException: " + e);
							}
							// The request is re-queued unchanged. If it fails again while the
							// refresh is still running, it comes back here and waits another
							// second.
							VolleyQueue.getQueue().add(request);
						}
					}.start();
				} else {
					OAuthRequest oAuthRequest = new OAuthRequest();
					final String refreshToken = MainApplication
							.getRefreshToken();
					final ResultCallback<TokenResponse> resultCallback = new ResultCallback<TokenResponse>() {
						@Override
						public final void onSuccess(
								TokenResponse tokenResponse) {
							String accessToken = tokenResponse.accessToken;
							// A reply without an access token counts as a failure: the original
							// 401 goes to the listener and the request is not retried.
							if (accessToken == null) {
								Log.w(TAG, "No valid access token returned from server - pass error through");
								listener.onErrorResponse(error);
							} else {
								MainApplication
										.setOauthToken(accessToken);
								MainApplication
										.setRefreshToken(tokenResponse.refreshToken);
								AuthParams
										.addParam(
												"Authorization",
												"Bearer "
														+ tokenResponse.accessToken);
								VolleyQueue.getQueue().add(request);
							}
							// Released on both branches of onSuccess, after the request is
							// re-queued or the error is delivered.
							tokenRefreshLock.release();
						}

						@Override
						public final void onError(ApiError apiError) {
							Log.e(TAG, "refreshOAuthToken onError");
							tokenRefreshLock.release();
							listener.onErrorResponse(apiError
									.volleyError);
						}
					};
					PathParams pathParams = new PathParams();
					pathParams
							.addEmptyParam(OAuthRequest.AuthScope.OAUTH);
					FormParams formParams = new FormParams();
					formParams.addParam(
							OAuthRequest.OAuthField.GRANT_TYPE,
							"refresh_token");
					formParams
							.addParam(
									OAuthRequest.OAuthField.REFRESH_TOKEN,
									refreshToken);
					OAuthRequest.signParams(formParams);
					oAuthRequest.execute(
							OAuthRequest.ServiceName.API,
							pathParams,
							OAuthRequest.TokenKey.TOKEN,
							formParams, Request.Method.POST,
							TokenResponse.class,
							resultCallback);
				}
			} else {
				listener.onErrorResponse(error);
			}
		}
	}
}
