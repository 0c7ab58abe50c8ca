package dk.dranonix.super_volley.request;

import dk.dranonix.super_volley.MainApplication;
import dk.dranonix.super_volley.util.FileUtils;

import java.io.File;

public class CacheFile {
    public final File file;
    protected static final String TAG = CacheFile.class.getSimpleName();
    final int expiry;

    /**
     * requestExpiry is in seconds; -1 keeps the file for ever. file is null for any other negative
     * expiry, so callers must check it.
     */
    public CacheFile(String cacheKey, int requestExpiry) {
        expiry = requestExpiry;
        // Any other negative expiry means no cache file is used.
        file = requestExpiry >= 0 || isUnlimited() ?
                new File(MainApplication.getContext().getCacheDir(), cacheKey) : null;
    }

    /**
     * Only exactly -1 counts as unlimited.
     */
    public final boolean isUnlimited() {
        return expiry == -1;
    }

    /**
     * The cached content, or null when there is no file or it is older than expiry.
     */
    public final String read() {
        if (file == null || !file.exists()
                || !isUnlimited() && System.currentTimeMillis() - file.lastModified() > expiry * 1000L) {
            return null;
        }
        byte[] bytes = FileUtils.readBytes(file);
        return bytes == null ? null : new String(bytes);
    }

    /**
     * Writes content to the file off the calling thread.
     */
    public final void write(String content) {
        new Thread(new CacheFile$1(this, content)).start();
    }
}
