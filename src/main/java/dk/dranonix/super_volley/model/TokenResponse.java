package dk.dranonix.super_volley.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Field names map to the snake_case keys of the OAuth token JSON.
 */
public class TokenResponse implements Serializable {
	@SerializedName(a="access_token")
	public String accessToken;
	@SerializedName(a="expires_in")
	public long expiresIn;
	@SerializedName(a="refresh_token")
	public String refreshToken;
}
