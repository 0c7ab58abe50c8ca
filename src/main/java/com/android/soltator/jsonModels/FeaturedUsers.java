/*
 * Top-level response that lists featured users together with the server time string. The list
 * getter substitutes and stores an empty ArrayList when the key is missing, so the result can be
 * iterated without a null check.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeaturedUsers implements Serializable {

	private static final long serialVersionUID = 3433518711562513318L;
	
	@SerializedName(value="servertime")
	private String servertime;
	
	/**
	 * The elements are UserExtended, not FeaturedUser.
	 */
	@SerializedName(value="featured_users")
	private List<UserExtended> featuredUsers;

	public String getServertime() {
		return servertime;
	}

	public List<UserExtended> getFeaturedUsers() {
		if(featuredUsers == null) {
			featuredUsers = new ArrayList<UserExtended>();
		}
		return featuredUsers;
	}
	
}
