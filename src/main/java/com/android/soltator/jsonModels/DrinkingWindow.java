/*
 * Holds a start year and an end year, which Gson parses as ints. A missing key leaves that year at
 * 0, so 0 cannot be told apart from an absent value.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DrinkingWindow implements Serializable {
	
	private static final long serialVersionUID = -5962841669266215706L;

	@SerializedName(value="start_year")
	private int startYear;
	
	@SerializedName(value="end_year")
	private int endYear;

	public int getStartYear() {
		return startYear;
	}

	public int getEndYear() {
		return endYear;
	}

}
