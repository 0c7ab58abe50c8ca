/*
 * Runs the library's request classes end to end against a local HTTP server (ApiServer) that each
 * test starts afresh, with Robolectric supplying MainApplication as the app. Each test passes a
 * listener or callback that stores its result in an AtomicReference, whether that result is a
 * success object or an error. The test then polls the reference with await, which advances the
 * main looper and also sleeps, so both the queue's threads and the looper's delayed deliveries get
 * to run. setUp points the static AppSettings at the new server and clears the shared AuthParams.
 * tearDown stops the queue before the server.
 */
package dk.dranonix.super_volley;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.WindowManager;

import com.android.soltator.jsonModels.UploadResponse;
import com.android.soltator.jsonModels.WebContent;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

import dk.dranonix.super_volley.config.AppSettings;
import dk.dranonix.super_volley.model.ApiError;
import dk.dranonix.super_volley.request.AuthParams;
import dk.dranonix.super_volley.request.CacheFile;
import dk.dranonix.super_volley.request.FormParams;
import dk.dranonix.super_volley.request.NetworkManager;
import dk.dranonix.super_volley.request.OAuthRequest;
import dk.dranonix.super_volley.request.PathParams;
import dk.dranonix.super_volley.request.ResultCallback;
import dk.dranonix.super_volley.request.VolleyQueue;
import dk.dranonix.super_volley.request2.ErrorHandler;
import dk.dranonix.super_volley.request2.FileRequest;
import dk.dranonix.super_volley.request2.GsonRequest;
import dk.dranonix.super_volley.request2.MultipartRequest;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.ApiServer;

/** The network library's jobs, run through MainApplication against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    /**
     * Replaced in every setUp; every URL in these tests is built from its baseUrl, so each test
     * talks to its own server.
     */
    ApiServer api;

    @Before
    public void setUp() {
        api = ApiServer.start();
        AppSettings.baseUrl = api.baseUrl();
        // NetworkRulesTest switches authMode to BASIC and back; PLAIN means headers from
        // AuthParams go out exactly as added.
        AppSettings.authMode = AppSettings.AuthMode.PLAIN;
        // The AuthParams map is static, so without this a header added by an earlier test would go
        // out on every request here.
        AuthParams.getParams().clear();
    }

    @After
    public void tearDown() {
        // The queue is stopped before the server, so its worker threads stop taking requests
        // before the server's port goes away.
        VolleyQueue.getQueue().stop();
        api.stop();
    }

    /**
     * Returns the first non-null value; after 400 rounds of 25 ms, about 10 s, it gives up and
     * returns null. Success and error listeners write the same reference, so the caller gets
     * either the parsed object or the VolleyError and tells them apart by type.
     */
    static Object await(AtomicReference<Object> out) throws InterruptedException {
        for (int i = 0; i < 400 && out.get() == null; i++) {
            // ImageLoader batches its deliveries on a delay of the main looper's clock
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            // idleMainLooper only moves the looper's clock; the real sleep gives the network and
            // cache threads time to finish.
            Thread.sleep(25);
        }
        return out.get();
    }

    /**
     * Enqueues a GsonRequest with a timeout argument of 5000 whose success and error listeners
     * both write one reference; the GETs pass a null body and format 0.
     */
    Object call(int method, String url, JSONObject body, int format, Class<?> clazz) throws Exception {
        AtomicReference<Object> out = new AtomicReference<Object>();
        VolleyQueue.getQueue().add(new GsonRequest(method, url, body, format, clazz, 5000,
                (Response.Listener<Object>) out::set, (Response.ErrorListener) out::set));
        return await(out);
    }

    /**
     * Builds the same JSON POST as post but does not queue it, for tests that hand it straight to
     * ErrorHandler.
     */
    GsonRequest request(String title, AtomicReference<Object> out) throws Exception {
        return new GsonRequest(Request.Method.POST, api.baseUrl() + "/api/web_contents",
                new JSONObject().put("title", title), AuthParams.BodyFormat.JSON, WebContent.class, 5000,
                (Response.Listener<Object>) out::set, (Response.ErrorListener) out::set);
    }

    /**
     * If an error comes back instead of a WebContent, the cast throws ClassCastException, so a
     * failed post ends the test there.
     */
    WebContent post(String title) throws Exception {
        return (WebContent) call(Request.Method.POST, api.baseUrl() + "/api/web_contents",
                new JSONObject().put("title", title), AuthParams.BodyFormat.JSON, WebContent.class);
    }

    /**
     * Seeds a file on the server with a raw HTTP PUT outside Volley, so no auth headers or queue
     * are involved; the server must answer 201.
     */
    void put(String name, String type, byte[] data) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(api.baseUrl() + "/api/files/" + name).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream os = c.getOutputStream()) {
            os.write(data);
        }
        assertEquals(201, c.getResponseCode());
    }

    /**
     * Throws NullPointerException for an error that carries no network response, such as a refused
     * connection.
     */
    static int status(Object error) {
        return ((VolleyError) error).networkResponse.statusCode;
    }

    @Test
    public void appStartSetsUpQueueImagesAndFilesDir() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApplication);
        assertNotNull(VolleyQueue.getQueue());
        assertNotNull(NetworkManager.getInstance().imageLoader);
        // filesDir is the directory that FileRequest writes into and that the multipart test reads
        // the photo from.
        assertEquals(RuntimeEnvironment.getApplication().getFilesDir(), MainApplication.filesDir);
        // The image cache holds one screen of 4-byte pixels
        Point screen = new Point();
        ((WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getSize(screen);
        // Worked example: a 480 x 800 display would give 480 * 800 * 4 = 1,536,000 bytes of cache.
        assertEquals(screen.x * screen.y * 4, NetworkManager.getInstance().imageCache.maxSize());
    }

    @Test
    public void storedTokenIsSentWithEveryRequest() throws Exception {
        // Index 0 is used as the access token and index 1 as the refresh token.
        String[] tokens = api.issueTokens();
        MainApplication.setOauthToken(tokens[0]);
        MainApplication.setRefreshToken(tokens[1]);
        // Succeeds only because the stored access token is sent with the request.
        assertEquals("Barolo 2010", post("Barolo 2010").getTitle());
        MainApplication.clearTokens();
        assertNull(MainApplication.getOauthToken());
        assertNull(MainApplication.getRefreshToken());
        // The old token is no longer sent: the resource answers 401, whose refresh is refused
        assertEquals(400, status(call(Request.Method.GET, api.baseUrl() + "/api/web_contents/1", null, 0,
                WebContent.class)));
    }

    @Test
    public void gsonRequestSendsFormsFollowsRedirectsAndToleratesNonJson() throws Exception {
        MainApplication.setOauthToken(api.issueTokens()[0]);
        // The "&" and "," in the FORM values check that the form body is URL-encoded, so the
        // server reads both fields whole.
        WebContent item = (WebContent) call(Request.Method.POST, api.baseUrl() + "/api/web_contents",
                new JSONObject().put("title", "Chablis & co").put("excerpt", "crisp, dry"),
                AuthParams.BodyFormat.FORM, WebContent.class);
        assertEquals("Chablis & co", item.getTitle());
        assertEquals("crisp, dry", item.getExcerpt());
        // createdAt is set by the server, so this shows that the parsed object is the server's
        // reply and not an echo of the sent body.
        assertNotNull(item.getCreatedAt());
        String itemPath = "/api/web_contents/" + item.getId();
        // Each redirect code leads to a GET on the same origin, which carries the token, so the
        // same item comes back.
        for (int status : new int[] {301, 302, 303}) {
            WebContent same = (WebContent) call(Request.Method.GET, api.baseUrl() + "/api/redirect?status="
                    + status + "&to=" + api.baseUrl() + itemPath, null, 0, WebContent.class);
            assertEquals("Chablis & co", same.getTitle());
        }
        // Same server, but the different host name makes it a different origin for the credential
        // rule.
        String other = api.baseUrl().replace("127.0.0.1", "localhost");
        // No credentials go to another origin: its 401 starts a refresh, refused without a refresh token
        assertEquals(400, status(call(Request.Method.GET, api.baseUrl() + "/api/redirect?status=302&to="
                + other + itemPath, null, 0, WebContent.class)));
        put("note.txt", "text/plain", "not json".getBytes());
        WebContent empty = (WebContent) call(Request.Method.GET, api.baseUrl() + "/api/files/note.txt",
                null, 0, WebContent.class);
        // A body that is not JSON gives a WebContent with empty fields rather than an error.
        assertNull(empty.getTitle());
    }

    /** A redirect that reaches GsonRequest: deliverError sends a copy, keeping credentials for the same origin only. */
    Object redirect(int status, String to) throws Exception {
        AtomicReference<Object> out = new AtomicReference<Object>();
        GsonRequest request = new GsonRequest(Request.Method.POST, api.baseUrl() + "/api/moved",
                new JSONObject().put("title", "Moved"), AuthParams.BodyFormat.JSON, WebContent.class, 5000,
                (Response.Listener<Object>) out::set, (Response.ErrorListener) out::set);
        // The made-up response has an empty body and only a Location header; this request is never
        // queued, so only the copy built from Location reaches the server.
        request.deliverError(new VolleyError(new NetworkResponse(status, new byte[0],
                Collections.singletonMap("Location", to), false)));
        return await(out);
    }

    @Test
    public void redirectsKeepMethodBodyAndSameOriginCredentialsOnly() throws Exception {
        MainApplication.setOauthToken(api.issueTokens()[0]);
        String same = api.baseUrl() + "/api/web_contents";
        for (int status : new int[] {301, 302, 303}) {
            // 301, 302 and 303 all keep POST and the JSON body: the server echoes the title
            // "Moved" only if the body arrived.
            assertEquals("Moved", ((WebContent) redirect(status, same)).getTitle());
        }
        // Without credentials the other origin answers 401, whose refresh is refused
        assertEquals(400, status(redirect(302, same.replace("127.0.0.1", "localhost"))));
        // 307 is not followed here: the original error comes back with its status unchanged.
        assertEquals(307, status(redirect(307, same)));
    }

    @Test
    public void unauthorizedRequestRefreshesTokenAndRetries() throws Exception {
        String[] tokens = api.issueTokens();
        // The access token is invalid while the refresh token is real, so the first post gets a
        // 401.
        MainApplication.setOauthToken("stale");
        MainApplication.setRefreshToken(tokens[1]);
        // ErrorHandler trades the refresh token for new tokens and retries the post, which then
        // succeeds.
        assertEquals("Sancerre", post("Sancerre").getTitle());
        // Both tokens were replaced, so each refresh also issues a new refresh token.
        assertNotEquals(tokens[1], MainApplication.getRefreshToken());
        assertNotEquals("stale", MainApplication.getOauthToken());
        // A 401 that arrives while a refresh runs waits for it off the delivery thread, then is retried
        MainApplication.setOauthToken("stale");
        // A made-up 401 with an empty body and no headers, fed straight to ErrorHandler with no
        // network round trip.
        VolleyError unauthorized = new VolleyError(new NetworkResponse(401, new byte[0],
                Collections.<String, String>emptyMap(), false));
        AtomicReference<Object> first = new AtomicReference<Object>();
        AtomicReference<Object> second = new AtomicReference<Object>();
        // The two calls come back to back, so the second 401 arrives while the refresh started by
        // the first is still running.
        ErrorHandler.handleError(request("Muscadet", first), unauthorized, first::set);
        long start = System.nanoTime();
        ErrorHandler.handleError(request("Vouvray", second), unauthorized, second::set);
        // Measures only how long the second handleError call blocks the calling thread, not how
        // long the retry takes.
        long took = System.nanoTime() - start;
        assertEquals("Muscadet", ((WebContent) await(first)).getTitle());
        assertEquals("Vouvray", ((WebContent) await(second)).getTitle());
        // A time under one second shows that the wait for the running refresh happens on another
        // thread.
        assertTrue(took < TimeUnit.SECONDS.toNanos(1));
        // The used refresh token is refused: the error is handed on
        MainApplication.setOauthToken("stale");
        // tokens[1] was already spent by the first refresh in this test, so the server refuses it
        // with 400.
        MainApplication.setRefreshToken(tokens[1]);
        Object error = call(Request.Method.GET, api.baseUrl() + "/api/web_contents/1", null, 0, WebContent.class);
        ApiError apiError = new ApiError((VolleyError) error);
        assertEquals(400, apiError.statusCode);
        // ApiError takes its message from the error field of the server's JSON answer.
        assertEquals("invalid_grant", apiError.getMessage());
    }

    @Test
    public void fileRequestWritesReplyUnderFilesDir() throws Exception {
        byte[] data = new byte[5000];
        // The fixed seed gives the same 5000 bytes on every run.
        new Random(1).nextBytes(data);
        put("menu.bin", "application/octet-stream", data);
        // Two rounds: the second download overwrites the file the first one wrote and must still
        // match byte for byte.
        for (int i = 0; i < 2; i++) {
            AtomicReference<Object> out = new AtomicReference<Object>();
            VolleyQueue.getQueue().add(new FileRequest(api.baseUrl() + "/api/files/menu.bin", "menu.bin",
                    out::set, out::set));
            File file = (File) await(out);
            // The second FileRequest argument is the file's name under filesDir.
            assertEquals(new File(MainApplication.filesDir, "menu.bin"), file);
            assertArrayEquals(data, Files.readAllBytes(file.toPath()));
        }
        AtomicReference<Object> out = new AtomicReference<Object>();
        VolleyQueue.getQueue().add(new FileRequest(api.baseUrl() + "/api/files/none", "none", out::set, out::set));
        // A missing file gives the error listener a VolleyError with status 404 instead of a File.
        assertEquals(404, status(await(out)));
    }

    @Test
    public void multipartRequestUploadsFileAndFields() throws Exception {
        MainApplication.setOauthToken(api.issueTokens()[0]);
        byte[] photo = new byte[3000];
        new Random(2).nextBytes(photo);
        // Writes CR LF, "--x" and CR LF (7 bytes) at offset 100 of the photo, so a line that looks
        // like a multipart boundary sits inside the file. The hash check below fails if the upload
        // cuts or changes the file there.
        System.arraycopy("\r\n--x\r\n".getBytes(), 0, photo, 100, 7);
        File file = new File(MainApplication.filesDir, "photo.jpg");
        Files.write(file.toPath(), photo);
        // The SHA-1 as hex: each of its 20 bytes becomes two lowercase digits, 40 characters in
        // all, to compare with the photo id the server returns.
        StringBuilder sha = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-1").digest(photo)) {
            sha.append(String.format("%02x", b));
        }
        FormParams params = new FormParams();
        params.put("note", "a b");
        params.put("rating", 4);
        // A null value beside a string and an int; the test only checks that the upload still
        // succeeds with it in the map.
        params.put("skipped", null);
        // missing.jpg is never written, so the second round uploads a file that can't be read.
        for (File f : new File[] {file, new File(MainApplication.filesDir, "missing.jpg")}) {
            AtomicReference<Object> out = new AtomicReference<Object>();
            VolleyQueue.getQueue().add(new MultipartRequest<UploadResponse>(api.baseUrl() + "/api/uploads",
                    params, out::set, out::set, UploadResponse.class, "photo", f, "image/jpeg"));
            UploadResponse reply = (UploadResponse) await(out);
            // A file that can't be read sends the fields alone
            assertEquals(f == file ? sha.toString() : "", reply.getPhotoId());
            assertEquals(2, reply.getWait());
        }
    }

    /**
     * Gives AuthParams a handleError with an empty body; the failing fetches below still reach
     * ResultCallback.onError as an ApiError.
     */
    static class CachedRequest extends AuthParams {
        CachedRequest(CacheFile cacheFile) {
            super(cacheFile);
        }

        @Override
        protected void handleError(VolleyError volleyError) {
        }
    }

    /**
     * Its constant is passed to PathParams.addParam as the path key, with the item id as the
     * value.
     */
    enum Path { web_contents }

    /**
     * Runs a GET through AuthParams.execute with a CacheFile named web_content_<id> and the given
     * expiry, and returns whatever the callback stored: the WebContent or the ApiError.
     */
    Object fetch(int expiry, String id) throws Exception {
        final AtomicReference<Object> out = new AtomicReference<Object>();
        PathParams path = new PathParams();
        path.addParam(Path.web_contents, id);
        new CachedRequest(new CacheFile("web_content_" + id, expiry)).execute(OAuthRequest.ServiceName.API,
                path, null, null, Request.Method.GET, WebContent.class, new ResultCallback<WebContent>() {
                    public void onError(ApiError apiError) {
                        out.set(apiError);
                    }

                    public void onSuccess(WebContent result) {
                        out.set(result);
                    }
                });
        return await(out);
    }

    @Test
    public void freshCacheFileAnswersInsteadOfNetwork() throws Exception {
        MainApplication.setOauthToken(api.issueTokens()[0]);
        // On a fresh server these two get ids 1 and 2; the test relies on that order to find
        // Madeira under id 2.
        post("Tokaji");
        post("Madeira");
        // The cache file lives in the app's cache dir, under the name given to CacheFile.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "web_content_2");
        assertEquals("Madeira", ((WebContent) fetch(600, "2")).getTitle());
        // Waits up to 200 x 10 ms = 2 s for the cache file to get content, because the write may
        // finish after the callback has run.
        for (int i = 0; i < 200 && cached.length() == 0; i++) {
            Thread.sleep(10);
        }
        // Nothing listens on port 1, so from here on any successful answer must come from the
        // cache.
        AppSettings.baseUrl = "http://127.0.0.1:1";
        assertEquals("Madeira", ((WebContent) fetch(600, "2")).getTitle());
        // An item never fetched has no cache: the dead server's error comes back
        assertTrue(fetch(600, "1") instanceof ApiError);
    }

    @Test
    public void cacheExpiryRules() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "web_content_7");
        // Writes the cached JSON by hand, with no fetch beforehand.
        Files.write(cached.toPath(), "{\"title\":\"Port\"}".getBytes());
        // Backdates the file by 3,600,000 ms, which is one hour.
        cached.setLastModified(System.currentTimeMillis() - 3600000L);
        AppSettings.baseUrl = "http://127.0.0.1:1";
        // Worked example: the file is one hour (3600 s) old. With an expiry of 60 it is stale, so
        // the dead server's error comes back; with 7200 it is still fresh and the file answers.
        assertTrue(fetch(60, "7") instanceof ApiError);
        assertEquals("Port", ((WebContent) fetch(7200, "7")).getTitle());
        // The test expects -1 to accept the file at any age, while -2 gets the error, as a stale
        // cache does.
        assertEquals("Port", ((WebContent) fetch(-1, "7")).getTitle());
        assertTrue(fetch(-2, "7") instanceof ApiError);
    }

    @Test
    public void imageLoaderLoadsAndKeepsImages() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 6 x 4 PNG of transparent ARGB pixels, drawn with java.awt and then served by the
        // server.
        ImageIO.write(new BufferedImage(6, 4, BufferedImage.TYPE_INT_ARGB), "png", png);
        put("label.png", "image/png", png.toByteArray());
        ImageLoader loader = NetworkManager.getInstance().imageLoader;
        for (String name : new String[] {"label.png", "missing.png"}) {
            final AtomicReference<Object> out = new AtomicReference<Object>();
            loader.get(api.baseUrl() + "/api/files/" + name, new ImageLoader.ImageListener() {
                public void onResponse(ImageLoader.ImageContainer container, boolean immediate) {
                    // Volley's ImageLoader may call onResponse first with a null bitmap while the
                    // load is still running, so only a real bitmap ends the wait.
                    if (container.getBitmap() != null) {
                        out.set(container.getBitmap());
                    }
                }

                public void onErrorResponse(VolleyError error) {
                    out.set(error);
                }
            });
            Object result = await(out);
            if (name.equals("missing.png")) {
                // A 404 reaches onErrorResponse as a VolleyError.
                assertTrue(result instanceof VolleyError);
                continue;
            }
            Bitmap bitmap = (Bitmap) result;
            assertEquals(6, bitmap.getWidth());
            // 0, 0 are the maximum sizes that get(url, listener) uses, so this checks the same
            // cache key.
            assertTrue(loader.isCached(api.baseUrl() + "/api/files/label.png", 0, 0));
            // The cache counts bytes. At 4 bytes per pixel a 6-pixel row is 24 bytes, and 4 rows
            // give 96. This holds only if label.png is the one bitmap in the cache.
            assertEquals(bitmap.getRowBytes() * bitmap.getHeight(), NetworkManager.getInstance().imageCache.size());
        }
    }
}
