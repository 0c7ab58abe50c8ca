/*
 * Gson model of one wine label result: the verified label object, place and wine names, vintage
 * and wine ids, ratings, prices, reviews and grapes. Most scalars, ids and rates included, stay
 * raw strings, and type is the only int. The list getters and getLabel create and keep empty
 * values when nothing was parsed, so callers can iterate without null checks. Equality and hashing
 * rest on vintageId alone, so collections treat results that share a vintage as one.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Label implements Serializable {
	private static final long serialVersionUID = 4612045627426481773L;

	@SerializedName("label")
	private VerifiedLabel label;

	@SerializedName("country")
	private String country;

	@SerializedName("country_code")
	private String countryCode;

	@SerializedName("region")
	private String region;

	@SerializedName("winery_name")
	private String wineryName;

	@SerializedName("wishlist")
	private String wishlist;

	@SerializedName("wine_name")
	private String wineName;

	@SerializedName("vintage_name")
	private String vintageName;

	@SerializedName("wine_id")
	private String wineId;

	@SerializedName("vintage_id")
	private String vintageId;

	@SerializedName("avg_rate")
	private String avgRate;

	@SerializedName("ratings")
	private String ratings;

	@SerializedName("prices")
	private List<PriceBasic> prices;

	@SerializedName("wine_type")
	private String wineType;

	@SerializedName("type")
	private int type;

	@SerializedName("spottings")
	private String spottings;

	@SerializedName("user_rate")
	private String userRate;

	@SerializedName("reviews")
	private List<ReviewExtended> reviews;

	@SerializedName("region_group_name")
	private String regionGroupName;

	@SerializedName("wine_grapes")
	private List<Grape> wineGrapes;

	/**
	 * Starts prices and reviews as empty lists, which remain when the JSON lacks those keys.
	 * wineGrapes and label get no such start and rely on their getters.
	 */
	public Label() {
		super();
		this.prices = new ArrayList<PriceBasic>();
		this.reviews = new ArrayList<ReviewExtended>();
	}

	public List<Grape> getWineGrapes() {
		if (wineGrapes == null) {
			wineGrapes = new ArrayList<Grape>();
		}
		return wineGrapes;
	}

	public VerifiedLabel getLabel() {
		if (label == null) {
			label = new VerifiedLabel();
		}
		return label;
	}

	public String getCountry() {
		return country;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public String getRegion() {
		return region;
	}

	public String getWineryName() {
		return wineryName;
	}

	public String getWishlist() {
		return wishlist;
	}

	public String getWineName() {
		return wineName;
	}

	public String getVintageName() {
		return vintageName;
	}

	public String getWineId() {
		return wineId;
	}

	public String getVintageId() {
		return vintageId;
	}

	public String getAvgRate() {
		return avgRate;
	}

	public String getRatings() {
		return ratings;
	}

	public List<PriceBasic> getPrices() {
		if (prices == null) {
			prices = new ArrayList<PriceBasic>();
		}
		return prices;
	}

	public String getWineType() {
		return wineType;
	}

	public int getType() {
		return type;
	}

	public String getSpottings() {
		return spottings;
	}

	public String getUserRate() {
		return userRate;
	}

	public List<ReviewExtended> getReviews() {
		if (reviews == null) {
			reviews = new ArrayList<ReviewExtended>();
		}
		return reviews;
	}

	public String getRegionGroupName() {
		return regionGroupName;
	}
	
	/**
	 * Only the vintage id feeds the hash, as it alone decides equals.
	 */
	@Override
	public int hashCode() {
		// A null vintageId hashes to 0.
		return vintageId == null ? 0 : vintageId.hashCode();
	}
	
	@Override
	public boolean equals(Object obj) {
		// instanceof is false for null, so equals(null) returns false here.
		if (!(obj instanceof Label)) {
			return false;
		}
		// Compares the other label's vintage id with this one's using string equality and ignores
		// every other field. For example, two results with vintage_id "42" but different prices
		// are equal, and a HashSet keeps only one of them.
		return ((Label)obj).getVintageId().equals(vintageId);
	}
}
