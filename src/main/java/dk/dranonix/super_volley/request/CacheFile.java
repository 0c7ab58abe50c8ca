package dk.dranonix.super_volley.request;

import dk.dranonix.super_volley.MainApplication;

import java.io.File;

public class CacheFile {
    public final File file;
    protected static final String TAG = CacheFile.class.getSimpleName();
    final int expiry;

    /**
     * file is null for any negative expiry, so callers must check it.
     */
    public CacheFile(String cacheKey, int requestExpiry) {
        expiry = requestExpiry;
        // A negative expiry means no cache file is used.
        file = requestExpiry >= 0 ?
                new File(MainApplication.getContext().getCacheDir(), cacheKey) : null;
    }

    /**
     * Only exactly -1 counts as unlimited.
     */
    public final boolean isUnlimited() {
        return expiry == -1;
    }
}
