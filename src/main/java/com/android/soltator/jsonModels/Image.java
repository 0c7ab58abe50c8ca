/*
 * Gson model of an image: a location string, empty by default, and a Variations object that is
 * built lazily.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Image implements Serializable {
	private static final long serialVersionUID = 4720938922248977095L;

	@SerializedName("location")
	private String location = "";
	@SerializedName("variations")
	private Variations variations;

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public Variations getVariations() {
		// Builds and keeps an empty Variations when none was parsed or set, so callers never get
		// null and repeated calls share one object.
		if (variations==null) {
			variations = new Variations();
		}
		return variations;
	}

	public void setVariations(Variations variations) {
		this.variations = variations;
	}

	@Override
	public String toString() {
		return "Image [location=" + location + ", variations=" + variations
				+ "]";
	}

}
