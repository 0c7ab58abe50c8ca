/*
 * Adds a statistics block to the WineStyleWinery fields it inherits. Gson fills both levels from
 * the same JSON object.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountryWinery extends WineStyleWinery implements Serializable {
	
	private static final long serialVersionUID = -3339885004491844433L;
	
	@SerializedName(value="statistics")
	private Statistics statistics;

	/**
	 * Creates and keeps an empty Statistics on first access when the key was absent or null.
	 */
	public Statistics getStatistics() {
		if(statistics == null) {
			statistics = new Statistics();
		}
		return statistics;
	}

	@Override
	public String toString() {
		return "CountryWinery [statistics=" + statistics + ", toString()="
				+ super.toString() + "]";
	}
	
}
