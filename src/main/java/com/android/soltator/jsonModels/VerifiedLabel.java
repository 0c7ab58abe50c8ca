/*
 * Pairs a label location string with its size Variations; getVariations creates and keeps an empty
 * Variations when none was parsed, while location may be null.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifiedLabel implements Serializable {

	private static final long serialVersionUID = 410451101133727224L;
	@SerializedName("location")
	private String location;
	@SerializedName("variations")
	private Variations variations;

	public String getLocation() {
		return location;
	}

	public Variations getVariations() {
		if (variations == null) {
			variations = new Variations();
		}

		return variations;
	}
}
