/*
 * Two strings read from the small_square and large keys, each null when absent. The setters let
 * callers replace them after parsing, and nothing checks their format.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserImageVariations implements Serializable {

	private static final long serialVersionUID = -1081227788592622598L;
	@SerializedName(value = "small_square")
	private String small_square;
	@SerializedName(value = "large")
	private String large;

	public String getLarge() {
		return large;
	}

	public void setLarge(String large) {
		this.large = large;
	}

	public String getSmall_square() {
		return small_square;
	}

	public void setSmall_square(String small_square) {
		this.small_square = small_square;
	}

}
