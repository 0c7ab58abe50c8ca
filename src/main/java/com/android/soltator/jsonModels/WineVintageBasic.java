/*
 * Summarizes one vintage, read by Gson from JSON: its id, its year kept as a string, its
 * Statistics and its average price. Only getters are declared. The two object getters create and
 * store an empty instance when their field is null, so they never return null.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WineVintageBasic implements Serializable {

	private static final long serialVersionUID = 6693668839642303517L;

	@SerializedName("id")
	private int id;

	@SerializedName("year")
	private String year;

	@SerializedName("statistics")
	private Statistics statistics;

	@SerializedName("prices_average")
	private WineAvgPrice prices_average;

	public int getId() {
		return id;
	}

	public String getYear() {
		return year;
	}

	public Statistics getStatistics() {
		if (statistics == null) {
			statistics = new Statistics();
		}
		return statistics;
	}

	public WineAvgPrice getPrices_average() {
		if (prices_average == null) {
			prices_average = new WineAvgPrice();
		}
		return prices_average;
	}

	@Override
	public String toString() {
		return "WineVintageBasic [id=" + id + ", year=" + year + ", statistics=" + statistics + ", prices_average="
				+ prices_average + "]";
	}
}
