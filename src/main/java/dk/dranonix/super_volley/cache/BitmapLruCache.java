package dk.dranonix.super_volley.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Memory cache for {@link android.graphics.Bitmap}s that uses the Android v4 Compatability Package.
 * <p/>
 * The size limit is given in bytes; each entry counts with the byte size of its bitmap.
 */
public final class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    /**
     * maxSize is in bytes, matching sizeOf.
     */
    public BitmapLruCache(final int maxSize) {
        super(maxSize);
    }

    @Override
    public Bitmap getBitmap(String url) {
        return super.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        super.put(url, bitmap);
    }

    @Override
    protected int sizeOf(final String key, final Bitmap value) {
        // Bytes per row times height gives the byte size, e.g. 100 pixels of 4 bytes at height 50
        // is 400 * 50 = 20000.
        return value.getRowBytes() * value.getHeight();
    }
}
