/*
 * Checks the rules behind the requests and helpers on objects built directly, with no server and
 * no queue: getHeaders, getBody and ApiError run on the test thread, and the listeners are null
 * because nothing is ever delivered. AuthParams and AppSettings.authMode are static and shared
 * with NetworkJobsTest, so the header test clears the one and sets the other back to PLAIN when it
 * is done.
 */
package dk.dranonix.super_volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.util.Base64;

import com.android.soltator.jsonModels.UploadResponse;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import dk.dranonix.super_volley.cache.BitmapLruCache;
import dk.dranonix.super_volley.config.AppSettings;
import dk.dranonix.super_volley.model.ApiError;
import dk.dranonix.super_volley.request.AuthParams;
import dk.dranonix.super_volley.request.FormParams;
import dk.dranonix.super_volley.request2.FileRequest;
import dk.dranonix.super_volley.request2.GsonRequest;
import dk.dranonix.super_volley.request2.MultipartRequest;

import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the network jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    @Test
    public void authParamsAreSentPlainOrAsOneBasicHeader() throws Exception {
        AuthParams.getParams().clear();
        AuthParams.addParam("Authorization", "Bearer abc");
        // GsonRequest, FileRequest and MultipartRequest must all build their headers from the same
        // AuthParams.
        Request<?>[] requests = {
                new GsonRequest(Request.Method.GET, "http://127.0.0.1/", null, 0, Object.class, 1000, null, null),
                new FileRequest("http://127.0.0.1/", "f", null, null),
                new MultipartRequest<UploadResponse>("http://127.0.0.1/", new FormParams(), null, null,
                        UploadResponse.class, "p", (byte[]) null, "image/jpeg")};
        // In BASIC mode the header name and value are joined with a colon and Base64-encoded;
        // NO_WRAP keeps a newline off the end.
        String basic = "Basic " + Base64.encodeToString("Authorization:Bearer abc".getBytes(), Base64.NO_WRAP);
        for (Request<?> request : requests) {
            AppSettings.authMode = AppSettings.AuthMode.PLAIN;
            assertEquals(Collections.singletonMap("Authorization", "Bearer abc"), request.getHeaders());
            AppSettings.authMode = AppSettings.AuthMode.BASIC;
            assertEquals(Collections.singletonMap("Authorization", basic), request.getHeaders());
        }
        // The mode is static, so leaving BASIC set would change the headers of later tests.
        AppSettings.authMode = AppSettings.AuthMode.PLAIN;
    }

    @Test
    public void formBodyIsUrlEncodedAndJsonBodyKeptAsIs() throws Exception {
        JSONObject body = new JSONObject().put("id", 5).put("q", "a b&c");
        GsonRequest form = new GsonRequest(Request.Method.POST, "http://127.0.0.1/", body,
                AuthParams.BodyFormat.FORM, Object.class, 1000, null, null);
        // Worked example: the space becomes "+" and the "&" becomes "%26", so "a b&c" turns into
        // "a+b%26c".
        assertEquals("id=5&q=a+b%26c", new String(form.getBody(), "UTF-8"));
        assertEquals("application/x-www-form-urlencoded; charset=UTF-8", form.getBodyContentType());
        GsonRequest json = new GsonRequest(Request.Method.POST, "http://127.0.0.1/", body,
                AuthParams.BodyFormat.JSON, Object.class, 1000, null, null);
        // The JSON format sends body.toString() unchanged.
        assertEquals(body.toString(), new String(json.getBody(), "UTF-8"));
        assertEquals("application/json; charset=UTF-8", json.getBodyContentType());
    }

    static ApiError error(int status, String body) throws Exception {
        return new ApiError(new VolleyError(new NetworkResponse(status, body.getBytes(),
                Collections.<String, String>emptyMap(), false)));
    }

    @Test
    public void apiErrorTakesStatusErrorAndErrorCode() throws Exception {
        // "invalid_grant" and 17 are read from the error and errorcode fields of the JSON body.
        ApiError json = error(400, "{\"error\":\"invalid_grant\",\"errorcode\":17}");
        assertEquals(400, json.statusCode);
        assertEquals("invalid_grant", json.getMessage());
        assertEquals(17, json.errorCode);
        ApiError html = error(500, "<html>down</html>");
        // For this non-JSON body the errorCode is -1 and the raw body becomes the message; the
        // plain-text 404 below is expected to give 0 instead.
        assertEquals(-1, html.errorCode);
        assertEquals("<html>down</html>", html.getMessage());
        assertEquals(0, error(404, "gone").errorCode);
        // A VolleyError with no network response gives an empty message.
        assertEquals("", new ApiError(new VolleyError()).getMessage());
    }

    @Test
    public void bitmapCacheIsSizedInBytes() {
        BitmapLruCache cache = new BitmapLruCache(50000);
        // Worked example: each bitmap is 20000 bytes. The third one brings the total to 60000,
        // over the 50000 limit, so the least recently used entry, "a", is dropped and 40000
        // remain.
        for (String url : new String[] {"a", "b", "c"}) {
            // 100 x 50 ARGB_8888 pixels: 20000 bytes each
            cache.putBitmap(url, Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        }
        assertEquals(40000, cache.size());
        assertNull(cache.getBitmap("a"));
        assertEquals(100, cache.getBitmap("c").getWidth());
    }
}
