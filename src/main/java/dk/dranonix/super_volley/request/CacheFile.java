package dk.dranonix.super_volley.request;

import android.util.Log;

import dk.dranonix.super_volley.MainApplication;
import dk.dranonix.super_volley.util.FileUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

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
        new Thread(new ContentWriter(this, content)).start();
    }

    /**
     * Writes content into cacheFile.file. A null file throws inside the try and is only logged.
     */
    private static final class ContentWriter implements Runnable {
        final CacheFile cacheFile;
        final String content;

        ContentWriter(CacheFile cacheFile, String content) {
            this.cacheFile = cacheFile;
            this.content = content;
        }

        public void run() {
            // Overwrites the cache file with the content.
            BufferedWriter writer = null;
            try {
                // The false flag truncates instead of appending; 512 is the buffer size in chars.
                writer = new BufferedWriter(new FileWriter(this.cacheFile.file.getAbsolutePath(), false), 512);
                writer.write(this.content);
            } catch (Exception e) {
                Log.e("FileUtils", "Exceptioin writing file:" + e);
            } finally {
                // Flush and close failures are only logged, so run never rethrows.
                if (writer != null) {
                    try {
                        writer.flush();
                    } catch (IOException e) {
                        Log.e("FileUtils", "Exception while flushing out: " + e);
                    }
                }
                if (writer != null) {
                    try {
                        writer.close();
                    } catch (IOException e) {
                        Log.e("FileUtils", "Exception while closing out: " + e);
                    }
                }
            }
        }
    }
}
