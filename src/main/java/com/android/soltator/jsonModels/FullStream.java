/*
 * Holds the review list parsed from the "reviews" key. getStream returns that list and substitutes
 * and stores an empty one when the key was absent.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FullStream implements Serializable {

	private static final long serialVersionUID = -5635708616459976451L;
	
	@SerializedName(value="reviews")
	private List<ReviewExtended> reviews;

	public List<ReviewExtended> getStream() {
		if(reviews == null) {
			reviews = new ArrayList<ReviewExtended>();
		}
		return reviews;
	}

	
}
