package com.samsung.accessory.transfer.model;

/**
 * Holds a session state and timestamp, starting at -1 and 0.
 */
public final class SessionInfo {
    public int state = -1;
    public long timestamp = 0;
}
