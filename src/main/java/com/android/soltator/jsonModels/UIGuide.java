/*
 * Two int values read by Gson from show_regions and show_grapes, returned unchanged and 0 when the
 * keys are missing.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UIGuide implements Serializable {

	private static final long serialVersionUID = 7062134711995560948L;
	@SerializedName(value = "show_regions")
	private int showRegions;
	@SerializedName(value = "show_grapes")
	private int showGrapes;
	
	public int getShowRegions() {
		return showRegions;
	}
	
	public int getShowGrapes() {
		return showGrapes;
	}
}
