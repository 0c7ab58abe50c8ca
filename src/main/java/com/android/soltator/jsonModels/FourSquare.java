/*
 * Holds a venue lookup result: a status flag, an error string, a cache flag and the venues as
 * Places entries. Only the venue list has a lazy default, so getVenues never returns null while
 * getError can.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FourSquare implements Serializable {

	private static final long serialVersionUID = 8602352332007896064L;

	@SerializedName(value="status")
	private boolean status;

	@SerializedName(value="error")
	private String error;

	@SerializedName(value="cache")
	private boolean cache;

	@SerializedName(value="venues")
	private List<Places> venues;

	public boolean isStatus() {
		return status;
	}

	public String getError() {
		return error;
	}

	public boolean isCache() {
		return cache;
	}

	public List<Places> getVenues() {
		if(venues == null) {
			venues = new ArrayList<Places>();
		}
		return venues;
	}

}
