/*
 * Reads a whole file into memory, returning null instead of throwing.
 */
package dk.dranonix.super_volley.util;

import android.util.Log;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileUtils {
    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * The whole file as bytes, or null when it can't be read.
     */
    public static byte[] readBytes(File file) {
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            // The array is sized from the file's length when read; readFully throws EOFException
            // if fewer bytes arrive, and the catch turns that into null. An empty file gives a
            // zero-length array.
            byte[] bytes = new byte[(int) file.length()];
            in.readFully(bytes);
            return bytes;
        } catch (Exception e) {
            Log.e(TAG, "Exception reading file: " + e);
            return null;
        } finally {
            // in stays null when the open fails, so there is nothing to close.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Log.e(TAG, "Exception while closing in: " + e);
                }
            }
        }
    }
}
