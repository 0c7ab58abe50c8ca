package com.soltator.accessory.net;

/**
 * The messages between the phone and the watch. Each one is a JSON object on channel 14:
 * {"msgId": 7, "msgType": "REQ_MY_WINES", "payload": ...}.
 */
public final class WireProtocol {
    public static final int CHANNEL_ID = 14;

    public enum MessageType {
        // Requests from the watch
        REQ_ANALYZE_WINE_PHOTO,
        REQ_GET_IMAGE,
        REQ_MY_WINES,
        REQ_RATE_WINE,
        REQ_GET_WINE_DETAILS,
        REQ_CHANGE_VINTAGE,
        REQ_MARK_PHOTO_AS_JUNK,
        REQ_MORE_TASTING_NOTES,
        REQ_DELETE_WINE,
        // Replies to the watch
        RSP_IMAGE,
        RSP_MY_WINES,
        RSP_WINE_DETAILS,
        RSP_VINTAGE_CHANGED,
        RSP_TASTING_NOTES,
        RSP_ERROR,
        // Analysis status sent to the watch (see SearchListener)
        ANALYSIS_CANCELLED,
        PHOTO_UPLOADED,
        WINE_MATCHED,
        MATCH_PENDING
    }
}
