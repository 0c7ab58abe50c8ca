package dk.dranonix.super_volley.request;

import com.android.volley.RequestQueue;

/**
 * Holds the shared Volley queue; it must be set before it is read.
 */
public final class VolleyQueue {
    public static RequestQueue queue;

    /**
     * Throws until queue is assigned, so it never returns null.
     */
    public static RequestQueue getQueue() {
        if (queue == null) {
            throw new IllegalStateException("Not initialized");
        }
        return queue;
    }

}
