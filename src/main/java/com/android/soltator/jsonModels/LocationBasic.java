/*
 * Extends Location with a place as Gson reads it: numeric id, name, foursquare_id, category,
 * distance, counts of wines and scans, a verified wine list flag and an Address. Every field is
 * read-only through getters, and only the address is built lazily.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationBasic extends com.android.soltator.jsonModels.Location implements Serializable {

	public LocationBasic() {
	}

	private static final long serialVersionUID = 3538232916484371804L;

	@SerializedName("id")
	private int id;

	@SerializedName("name")
	private String name;

	@SerializedName("foursquare_id")
	private String foursquareId;

	@SerializedName("category")
	private String category;

	@SerializedName("distance")
	private int distance;

	@SerializedName("has_verified_wine_list")
	private boolean hasVerifiedWineList;

	@SerializedName("wines_count")
	private int winesCount;

	@SerializedName("scans_count")
	private int scansCount;

	@SerializedName("address")
	private Address address;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getFoursquareId() {
		return foursquareId;
	}

	public String getCategory() {
		return category;
	}

	public int getDistance() {
		return distance;
	}

	public boolean isHasVerifiedWineList() {
		return hasVerifiedWineList;
	}

	public int getWinesCount() {
		return winesCount;
	}

	public int getScansCount() {
		return scansCount;
	}

	public Address getAddress() {
		// Creates and stores an empty Address when none was parsed, so callers can read address
		// parts without a null check.
		if (address == null) {
			address = new Address();
		}
		return address;
	}

}
