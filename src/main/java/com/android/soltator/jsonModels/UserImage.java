/*
 * An image with a location string and a set of size variations. The variations getter creates and
 * keeps an empty UserImageVariations when none was parsed or null was set, so callers can read its
 * strings without a null check.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserImage implements Serializable {

	private static final long serialVersionUID = 858467973250376562L;
	@SerializedName(value = "location")
	private String location;
	@SerializedName(value = "variations")
	private UserImageVariations variations;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public UserImageVariations getVariations() {
		if(variations == null)
			variations = new UserImageVariations();
		return variations;
	}

	public void setVariations(UserImageVariations variations) {
		this.variations = variations;
	}
	
	
	

}
