/*
 * Describes a country as the service returns it: identity, currency, aggregate counts, its largest
 * region, its most used grapes and its featured wineries. Gson fills the annotated fields. The
 * getters for nested objects and lists create an empty instance on first access when the JSON
 * lacked them, so UI code can chain calls without null checks. Code, name, currency and display
 * name also have setters, while the counts are read-only.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Country implements Serializable {

	private static final long serialVersionUID = 1564843546724274042L;

	@SerializedName(value="code")
	private String code;

	@SerializedName(value="name")
	private String name;

	@SerializedName(value="currency")
	private Currency currency;

	private String displayName;

	@SerializedName(value="most_used_grapes")
	private List<Grape> mostUsedGrapes;

	/**
	 * The counts are long values and stay 0 when their key is absent.
	 */
	@SerializedName(value="regions_count")
	private long regionsCount;

	@SerializedName(value="users_count")
	private long usersCount;

	@SerializedName(value="wineries_count")
	private long wineriesCount;

	@SerializedName(value="wines_count")
	private long winesCount;
	
	@SerializedName(value="largest_region")
	private Region largestRegion;
	
	@SerializedName(value="featured_wineries")
	private List<CountryWinery> featuredWineries;
	
	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The created Currency is stored in the field, so later calls return the same instance and any
	 * changes made to it persist.
	 */
	public Currency getCurrency() {
		if(currency == null) {
			currency = new Currency();
		}
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public List<Grape> getMostUsedGrapes() {
		if(mostUsedGrapes == null) {
			mostUsedGrapes = new ArrayList<Grape>();
		}
		return mostUsedGrapes;
	}

	public long getRegionsCount() {
		return regionsCount;
	}

	public long getUsersCount() {
		return usersCount;
	}

	public long getWineriesCount() {
		return wineriesCount;
	}

	public long getWinesCount() {
		return winesCount;
	}

	public Region getLargestRegion() {
		if(largestRegion == null) {
			largestRegion = new Region();
		}
		return largestRegion;
	}

	public List<CountryWinery> getFeaturedWineries() {
		if(featuredWineries == null) {
			featuredWineries = new ArrayList<CountryWinery>();
		}
		return featuredWineries;
	}

	@Override
	public String toString() {
		// Reads the raw fields rather than the getters. Absent nested values therefore print as
		// null, and calling toString never triggers lazy creation.
		return "Country [code=" + code + ", name=" + name + ", currency="
				+ currency + ", displayName=" + displayName
				+ ", mostUsedGrapes=" + mostUsedGrapes + ", regionsCount="
				+ regionsCount + ", usersCount=" + usersCount
				+ ", wineriesCount=" + wineriesCount + ", winesCount="
				+ winesCount + ", largestRegion=" + largestRegion
				+ ", featuredWineries=" + featuredWineries + "]";
	}

}
