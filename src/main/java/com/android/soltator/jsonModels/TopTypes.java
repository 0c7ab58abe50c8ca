/*
 * A name with a float percent read by Gson; percent is returned without scaling and stays 0 when
 * its key is absent.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopTypes implements Serializable {

	private static final long serialVersionUID = -6393917099967230235L;
	@SerializedName(value = "name")
	private String name;
	@SerializedName(value = "percent")
	private float percent;
	
	public String getName() {
		return name;
	}
	
	public float getPercent() {
		return percent;
	}
	 
}
