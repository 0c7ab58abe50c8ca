/*
 * A response bundling a status flag, an error string and three lists: scan locations, venues and
 * bought-at entries. Each list getter returns a new empty ArrayList when its field is null and
 * does not store it. Two calls then give different objects, and anything added to that empty list
 * is lost.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserLocations implements Serializable {

	private static final long serialVersionUID = -975651350200555325L;
	@SerializedName(value = "status")
	private boolean status;
	@SerializedName(value = "error")
	private String error;
	@SerializedName(value = "location")
	private List<MyScans> locations;
	@SerializedName(value = "venues")
	private List<Places> venues;
	@SerializedName(value = "boughtat")
	private List<BoughtAt> boughtAts;

	public boolean getStatus() {
		return status;
	}

	public String getError() {
		return error;
	}

	public List<MyScans> getLocations() {
		return locations == null ? new ArrayList<MyScans>() : locations;
	}

	public List<Places> getVenues() {
		return venues == null ? new ArrayList<Places>() : venues;
	}

	public List<BoughtAt> getBoughtAts() {
		return boughtAts == null ? new ArrayList<BoughtAt>() : boughtAts;
	}

}
