/*
 * Builds a form-style parameter string from an insertion-ordered map. toString formats each
 * non-null entry through pattern, using its name and its URL-encoded value. It joins the pieces
 * with nothing between them, so pattern must carry any separator.
 */
package dk.dranonix.super_volley.request;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class FormParams extends LinkedHashMap<String, Object> implements Map<String, Object> {

    private static final String TAG = FormParams.class.getSimpleName();
    /**
     * A format with two %s slots, name first and then the encoded value; "&%s=%s" with q -> "a b"
     * gives "&q=a+b".
     */
    String pattern;


    private static String encodeParam(String name, Object value, String pattern) {
        try {
            String encoded = URLEncoder.encode(value.toString(), "UTF-8");
            return String.format(pattern, name, encoded);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException: " + e);
        }

        // Reached only when UTF-8 is unsupported; the value goes in unencoded.
        return String.format(pattern, name, value.toString());
    }

    @Override
    public String toString() {
        final StringBuffer buffer = new StringBuffer(120);
        for (Map.Entry<String, Object> entry : this.entrySet()) {
            if (entry.getValue() == null) {
                Log.w(TAG, "Input value is null for key: " + entry.getKey());
                continue;
            }
            buffer.append(encodeParam(entry.getKey(), entry.getValue(), pattern));
        }

        return buffer.toString();
    }

    public final void addParam(Enum<?> param, Object value) {
        super.put(param.toString(), value);
    }

}
