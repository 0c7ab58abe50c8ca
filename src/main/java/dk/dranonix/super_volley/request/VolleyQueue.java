package dk.dranonix.super_volley.request;

import com.android.volley.m;

/**
 * Holds the shared Volley queue; it must be set before it is read.
 */
public final class VolleyQueue {
    public static m queue;

    /**
     * Throws until queue is assigned, so it never returns null.
     */
    public static m getQueue() {
        if (queue == null) {
            throw new IllegalStateException("Not initialized");
        }
        return queue;
    }

}
