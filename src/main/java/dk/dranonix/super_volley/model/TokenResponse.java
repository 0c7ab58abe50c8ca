/*
 * Holds the OAuth token reply, which Gson fills from the JSON keys access_token, expires_in and
 * refresh_token.
 */
package dk.dranonix.super_volley.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TokenResponse implements Serializable {
	@SerializedName("access_token")
	public String accessToken;
	@SerializedName("expires_in")
	public long expiresIn;
	@SerializedName("refresh_token")
	public String refreshToken;
}
