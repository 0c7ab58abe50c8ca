/*
 * A count of wines as a long and an average rate as a float, both returned as parsed and 0 when
 * their keys are missing.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserOpinion implements Serializable {

	private static final long serialVersionUID = -1194471874458707400L;
	@SerializedName(value = "wines_count")
	private long winesCount;
	@SerializedName(value = "avg_rate")
	private float avgRate;
	
	public long getWinesCount() {
		return winesCount;
	}
	public float getAvgRate() {
		return avgRate;
	}


}
