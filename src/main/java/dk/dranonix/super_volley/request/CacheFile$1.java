package dk.dranonix.super_volley.request;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Writes content into cacheFile.file. A null file throws inside the try and is only logged.
 */
final class CacheFile$1 implements java.lang.Runnable {
    final CacheFile cacheFile;
    final String content;

    CacheFile$1(CacheFile cacheFile, String content) {
        super();
        this.cacheFile = cacheFile;
        this.content = content;
        return;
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
