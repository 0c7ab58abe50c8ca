/*
 * Builds a URL path from an insertion-ordered map. toString emits each entry as a /name/value
 * segment with the value URL-encoded, or as a bare /name when the value is null, so {"user"->42,
 * "items"->null} yields "/user/42/items".
 */
package dk.dranonix.super_volley.request;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class PathParams extends LinkedHashMap<String, Object> implements Map<String, Object> {

    private static final String TAG = PathParams.class.getSimpleName();

    /**
     * Encodes one path segment as /name/value, or /name when the value is null.
     *
     * @param name
     * @param value
     * @return
     */
    private static String encodePathSegment(String name, Object value) {
        if (value == null)
            return "/" + name;

        try {
            String encoded = URLEncoder.encode(value.toString(), "UTF-8");
            // Only the value is encoded; the name is inserted as given, so a name containing / or
            // spaces passes through unchanged.
            return String.format("/%s/%s", name, encoded);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException: " + e);
        }

        return String.format("/%s/%s", name, value.toString());
    }

    @Override
    public String toString() {
        final StringBuffer buffer = new StringBuffer(120);
        for (Map.Entry<String, Object> entry : this.entrySet()) {
            buffer.append(encodePathSegment(entry.getKey(), entry.getValue()));
        }

        return buffer.toString();
    }

    /**
     * Putting an existing key again replaces its value but keeps its first position in the path.
     */
    public final void addParam(Enum<?> param, Object value) {
        super.put(param.toString(), value);
    }

    public final void addEmptyParam(Enum<?> value) {
        super.put(value.toString(), null);
    }

}
