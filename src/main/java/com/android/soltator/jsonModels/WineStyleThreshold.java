/*
 * Carries one ratings count, read from the "ratings_count" key.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WineStyleThreshold implements Serializable {

	private static final long serialVersionUID = -3264238125627356756L;
	
	/**
	 * Starts at 0, so a missing key reads as zero; the setter accepts null, and the getter then
	 * returns null unchanged.
	 */
	@SerializedName("ratings_count")	
	private Integer ratings_count = 0; 

	public Integer getRatings_count() {
		return ratings_count;
	}

	public void setRatings_count(Integer ratings_count) {
		this.ratings_count = ratings_count;
	}

}
