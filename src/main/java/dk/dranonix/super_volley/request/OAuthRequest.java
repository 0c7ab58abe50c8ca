/*
 * Holds the wire names used for OAuth requests as enums whose toString returns that name. A
 * constant passed to addParam on FormParams or PathParams is stored under its wire string, so
 * GRANT_TYPE becomes the key "grant_type".
 */
package dk.dranonix.super_volley.request;

import com.android.volley.VolleyError;

public class OAuthRequest extends AuthParams {
    private static final String TAG = OAuthRequest.class.getSimpleName();

    public OAuthRequest() {
        super(null);
    }

    public enum TokenKey {
        TOKEN("token");
        private String value;

        TokenKey(String value) {
            this.value = value;
        }

        /**
         * addParam stores this value rather than the constant's name as the key, and the other
         * enums here do the same.
         */
        public final String toString() {
            return this.value;
        }

    }

    public enum OAuthField {
        CLIENT_ID("client_id"),
        CLIENT_SECRET("client_secret"),
        GRANT_TYPE("grant_type"),
        USERNAME("username"),
        PASSWORD("password"),
        REFRESH_TOKEN("refresh_token");
        private String value;

        OAuthField(String value) {
            this.value = value;
        }

        public final String toString() {
            return this.value;
        }
    }

    public enum AuthScope {
        OAUTH("oauth");
        private String value;

        AuthScope(String value) {
            this.value = value;
        }

        public final String toString() {
            return this.value;
        }
    }

    public enum ServiceName {
        API("api");

        private String value;

        ServiceName(String value) {
            this.value = value;
        }

        public final String toString() {
            return this.value;
        }
    }

    /**
     * Leaves every error unhandled, and because the method is final, subclasses cannot add their
     * own handling.
     */
    @Override
    protected final void handleError(VolleyError volleyError) {

    }

}
