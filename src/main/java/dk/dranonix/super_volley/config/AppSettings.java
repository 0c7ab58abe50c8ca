package dk.dranonix.super_volley.config;

/**
 * Settings of the network library. baseUrl is the API's base URL: runs and tests point it at their
 * server.
 */
public final class AppSettings {

    /** The API's base URL, without a trailing slash. */
    public static String baseUrl = "http://127.0.0.1:8080";

    /** Dates in the API's JSON, e.g. 2015-03-01T12:30:00.000Z. */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    public static final String JSON_MEDIA_TYPE = "application/json";

    /** The app's OAuth client, sent with every token request. */
    public static String CLIENT_ID = "android-app";
    public static String CLIENT_SECRET = "android-app-secret";

    /**
     * PLAIN sends each auth param as its own header; BASIC sends them as one Basic Authorization
     * header.
     */
    public enum AuthMode {
        PLAIN, BASIC
    }

    public static AuthMode authMode = AuthMode.PLAIN;
}
