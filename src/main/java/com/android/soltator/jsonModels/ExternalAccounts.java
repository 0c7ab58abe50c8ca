/*
 * Groups a user's linked Facebook, Twitter and Google account entries, each parsed by Gson into an
 * ExternalAccount. Every getter creates and stores an empty ExternalAccount when its slot is null,
 * so a caller can inspect any provider without null checks. A setter can replace a slot even with
 * null, and the next get then turns it back into an empty object.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExternalAccounts implements Serializable {

	private static final long serialVersionUID = -5678648146010538768L;

	@SerializedName(value="facebook")
	private ExternalAccount facebook;

	@SerializedName(value="twitter")
	private ExternalAccount twitter;

	@SerializedName(value="google")
	private ExternalAccount google;

	public ExternalAccount getFacebook() {
		if(facebook == null) {
			facebook = new ExternalAccount();
		}
		return facebook;
	}

	public void setFacebook(ExternalAccount facebook) {
		this.facebook = facebook;
	}

	public ExternalAccount getTwitter() {
		if(twitter == null) {
			twitter = new ExternalAccount();
		}
		return twitter;
	}

	public void setTwitter(ExternalAccount twitter) {
		this.twitter = twitter;
	}

	public ExternalAccount getGoogle() {
		if(google == null) {
			google = new ExternalAccount();
		}
		return google;
	}

	public void setGoogle(ExternalAccount google) {
		this.google = google;
	}

	@Override
	public String toString() {
		// Reads the fields directly, so providers that were never set print as null instead of
		// being created.
		return "ExternalAccounts [facebook=" + facebook + ", twitter="
				+ twitter + ", google=" + google + "]";
	}
	
}
