package dk.dranonix.super_volley.request;

import com.android.volley.toolbox.ImageLoader;

import dk.dranonix.super_volley.cache.BitmapLruCache;

/**
 * Holds the image loader and the image cache shared by the app.
 */
public final class NetworkManager {

    public BitmapLruCache imageCache;
    public ImageLoader imageLoader;

    private static NetworkManager instance;

    /**
     * Created on first call without locking. imageCache and imageLoader start null until assigned.
     */
    public static NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }
}
