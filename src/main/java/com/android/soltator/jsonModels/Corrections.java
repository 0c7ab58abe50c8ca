/*
 * Carries a set of user-supplied wine details that Gson parses from snake_case JSON keys. Each key
 * is mapped by @SerializedName onto a camelCase field and exposed through a read-only getter. The
 * class is Serializable, so instances can be passed between components or stored with Java
 * serialization.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Corrections implements Serializable {

	private static final long serialVersionUID = -295658457838023674L;
	
	@SerializedName(value="vintage_year")
	private String vintageYear;

	@SerializedName(value="wine_name")
	private String wineName;
	
	@SerializedName(value="winery_name")
	private String wineryName;
	
	@SerializedName(value="region")
	private String region;
	
	@SerializedName(value="country")
	private String country;
	
	@SerializedName(value="wine_type_id")
	private int wineTypeId;
	
	/**
	 * Holds plain integers, not Grape objects. It starts as an empty list, so a payload without
	 * the key still yields a list.
	 */
	@SerializedName(value="grapes")
	private ArrayList<Integer> grapes = new ArrayList<Integer>();

	public String getVintageYear() {
		return vintageYear;
	}

	public String getWineName() {
		return wineName;
	}

	public String getWineryName() {
		return wineryName;
	}

	public String getRegion() {
		return region;
	}

	public String getCountry() {
		return country;
	}

	public int getWineTypeId() {
		return wineTypeId;
	}

	/**
	 * Recreates an empty list when the field has become null, so callers can iterate without a
	 * null check.
	 */
	public ArrayList<Integer> getGrapes() {
		if(grapes == null) {
			grapes = new ArrayList<Integer>();
		}
		return grapes;
	}
	
}
