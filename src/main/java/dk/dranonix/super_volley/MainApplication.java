/*
 * Keeps a static handle to the running Application so that static helpers can reach a Context. The
 * handle is set in the constructor, before onCreate runs. OAuth and refresh tokens are stored in
 * the private "supervolley" SharedPreferences, and the access token is also mirrored into
 * AuthParams as an Authorization header. onCreate saves the files directory, creates the Volley
 * request queue, and builds an ImageLoader whose LRU cache is sized to one full screen of pixels.
 */
package dk.dranonix.super_volley;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

import dk.dranonix.super_volley.cache.BitmapLruCache;
import dk.dranonix.super_volley.request.AuthParams;
import dk.dranonix.super_volley.request.NetworkManager;
import dk.dranonix.super_volley.request.VolleyQueue;

import java.io.File;

public class MainApplication extends Application {
    private static final String TAG = MainApplication.class.getSimpleName();
    public static MainApplication instance;
    public static File filesDir;
    
    public MainApplication() {
        super();
        instance = this;
    }

    private static SharedPreferences prefs() {
        // This dereferences instance, so every token helper needs the application to have been
        // constructed first.
        return instance.getSharedPreferences("supervolley", MODE_PRIVATE);
    }

    public static String getOauthToken() {
        // Returns null when no token has been saved.
        return prefs().getString("oauth_token", null);
    }

    public static void setOauthToken(String oauthToken) {
        prefs().edit().putString("oauth_token", oauthToken).apply();
        // The same token becomes the header value "Bearer " plus the token.
        AuthParams.addParam("Authorization", "Bearer " + oauthToken);
    }

    public static String getRefreshToken() {
        return prefs().getString("refresh_token", null);
    }

    public static void setRefreshToken(String refreshToken) {
        prefs().edit().putString("refresh_token", refreshToken).apply();
    }

    public static void clearTokens() {
        // Each key is removed in its own edit, and each edit is applied asynchronously. The
        // Authorization entry is then dropped from AuthParams.
        prefs().edit().remove("oauth_token").apply();
        prefs().edit().remove("refresh_token").apply();
        AuthParams.getParams().remove("Authorization");
    }

    private static Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
    private static int quality = 100;
    /**
     * Four bytes per pixel matches the ARGB_8888 bitmap layout.
     */
    private static int bytesPerPixel = 4;

    @Override
    public void onCreate() {
        filesDir = getFilesDir();
        
        // Init volley queue
        VolleyQueue.queue = Volley.newRequestQueue(this);
        
        // Configure image loader
        
        // Screen dimensions
        int screenWidth, screenHeight;
        Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		// Display.getSize exists from API 13 (HONEYCOMB_MR2). Older releases only offer getWidth
		// and getHeight.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		} else {
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}

		// Memory cache size derived from the screen size
        int maxImageMemoryCache = screenWidth * screenHeight * bytesPerPixel;
        NetworkManager networkManager = NetworkManager.getInstance();
        // For example, a 1080×1920 screen gives 1080 * 1920 * 4 = 8,294,400.
        networkManager.imageCache = new BitmapLruCache(maxImageMemoryCache);
        // The queue must be assigned before this line, because the loader is built from getQueue.
        networkManager.imageLoader = new ImageLoader(VolleyQueue.getQueue(), networkManager.imageCache);

        // super.onCreate runs only after filesDir, the queue and the image loader have been set
        // up.
        super.onCreate();
    }

    public static Context getContext() {
        return instance;
    }
}
