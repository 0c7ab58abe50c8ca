/*
 * Holds one wine entry as parsed by Gson. It covers vintage and winery identity, origin, drinking
 * window, ratings, prices, the user's own notes, label and photo data, grapes, food, expert
 * reviews, promotional headlines and texts, and cellar and wishlist state. Every method is a
 * getter, and after parsing nothing writes to the fields except the lazy defaults. The two price
 * objects and the expert review list are created empty when missing, while grapes and food are
 * returned as parsed, so those two can be null.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FirstUpdateWineItem implements Serializable {

	private static final long serialVersionUID = 7379023553326690845L;

	/**
	 * serverId, photoId, vintageId and tipId are Strings here, although FeaturedUsersTip reads
	 * vintage and tip ids as ints, so the two models cannot share these values without conversion.
	 */
	@SerializedName(value="server_id")
	private String serverId;

	@SerializedName(value="added_timestamp")
	private long addedTimestamp;

	@SerializedName(value="photo_id")
	private String photoId;

	@SerializedName(value="vintage_id")
	private String vintageId;

	@SerializedName(value="vintage_name")
	private String vintageName;

	@SerializedName(value="wine_name")
	private String wineName;

	@SerializedName(value="country_code")
	private String countryCode;

	@SerializedName(value="winery_name")
	private String wineryName;

	@SerializedName(value="name")
	private String name;

	@SerializedName(value="official_label")
	private String officialLabel;

	/**
	 * The drinking window bounds are Strings, unlike the int years in DrinkingWindow, so a caller
	 * must parse them and handle null or non-numeric text.
	 */
	@SerializedName(value="dr_startyear")
	private String drStartYear;

	@SerializedName(value="dr_endyear")
	private String drEndYear;

	@SerializedName(value="country")
	private String country;

	@SerializedName(value="region")
	private String region;

	/**
	 * The average rate arrives as a String, while the user's own rate is a double that stays 0.0
	 * when absent.
	 */
	@SerializedName(value="avg_rate")
	private String avgRate;

	@SerializedName(value="user_rate")
	private double userRate;

	@SerializedName(value="wine_type")
	private String wineType;

	@SerializedName(value="label_status")
	private String labelStatus;

	@SerializedName(value="location_name")
	private String locationName;

	@SerializedName(value="avg_price")
	private WineAvgPrice avgPrice;

	@SerializedName(value="my_price")
	private MyPrice myPrice;

	@SerializedName(value="personal_note")
	private String personalNote;

	@SerializedName(value="own_label")
	private String ownLabel;

	@SerializedName(value="grapes")
	private ArrayList<Grape> grapes;

	@SerializedName(value="food")
	private ArrayList<Food> food;

	/**
	 * Starts as an empty list, so a payload without the key keeps a list. A JSON null would still
	 * leave the field null, and getExpertReviews covers that case.
	 */
	@SerializedName(value="expert_reviews")
	private ArrayList<ExpertReview> expertReviews = new ArrayList<ExpertReview>();

	@SerializedName(value="winelist_headline")
	private String winelistHeadline;

	@SerializedName(value="winelist_text")
	private String winelistText;

	@SerializedName(value="winepage_headline")
	private String winepageHeadline;

	@SerializedName(value="winepage_text")
	private String winepageText;

	@SerializedName(value="go_pro_headline")
	private String goProHeadline;

	@SerializedName(value="go_pro_text")
	private String goProText;

	@SerializedName(value="tasting_note")
	private String tastingNote;

	@SerializedName(value="tip_id")
	private String tipId;

	/**
	 * cellar is an int, while wishlist is a boolean exposed through getWishlist rather than an
	 * is-prefixed getter.
	 */
	@SerializedName(value="cellar")
	private int cellar;

	@SerializedName(value="wishlist")
	private boolean wishlist;

	@SerializedName(value="wine_style_id")
	private int wineStyleId;

	@SerializedName(value="location_id")
	private String locationId;
	
	public long getAddedTimestamp() {
		return addedTimestamp;
	}

	public String getServerId() {
		return serverId;
	}

	public String getPhotoId() {
		return photoId;
	}

	public String getVintageId() {
		return vintageId;
	}

	/**
	 * Creates and stores an empty MyPrice on first access when it is absent. The same instance
	 * then comes back on every call, and edits to it stay on this item.
	 */
	public MyPrice getMyPrice() {
		if(myPrice == null) {
			myPrice = new MyPrice();
		}
		return myPrice;
	}

	/**
	 * Uses the same lazy default as getMyPrice, giving an empty WineAvgPrice instead of
	 * null.
	 */
	public WineAvgPrice getAvgPrice() {
		if(avgPrice == null) {
			avgPrice = new WineAvgPrice();
		}
		return avgPrice;
	}

	public ArrayList<ExpertReview> getExpertReviews() {
		if(expertReviews == null) {
			expertReviews = new ArrayList<ExpertReview>();
		}
		return expertReviews;
	}

	/**
	 * Returns the parsed list as it is, which is null when the key was absent, unlike
	 * getExpertReviews.
	 */
	public ArrayList<Grape> getGrapes() {
		return grapes;
	}

	/**
	 * Behaves like getGrapes and returns null when the key was absent.
	 */
	public ArrayList<Food> getFood() {
		return food;
	}

	public String getTastingNote() {
		return tastingNote;
	}

	public String getTipId() {
		return tipId;
	}

	public int getCellar() {
		return cellar;
	}

	public boolean getWishlist() {
		return wishlist;
	}

	public String getDrStartYear() {
		return drStartYear;
	}

	public String getDrEndYear() {
		return drEndYear;
	}

	public String getWineName() {
		return wineName;
	}

	public String getWineryName() {
		return wineryName;
	}

	public String getVintageName() {
		return vintageName;
	}

	public String getName() {
		return name;
	}

	public String getOfficialLabel() {
		return officialLabel;
	}

	public String getCountry() {
		return country;
	}

	public String getRegion() {
		return region;
	}

	public String getAvgRate() {
		return avgRate;
	}

	public double getUserRate() {
		return userRate;
	}

	public String getWineType() {
		return wineType;
	}

	public String getLabelStatus() {
		return labelStatus;
	}

	public String getLocationName() {
		return locationName;
	}

	public String getLocationId() {
		return locationId;
	}

	public String getPersonalNote() {
		return personalNote;
	}

	public String getOwnLabel() {
		return ownLabel;
	}

	public String getGoProHeadline() {
		return goProHeadline;
	}

	public String getGoProText() {
		return goProText;
	}

	public String getWinelistHeadline() {
		return winelistHeadline;
	}

	public String getWinepageHeadline() {
		return winepageHeadline;
	}

	public String getWinelistText() {
		return winelistText;
	}

	public String getWinepageText() {
		return winepageText;
	}

	public int getWineStyleId() {
		return wineStyleId;
	}

	public String getCountryCode() {
		return countryCode;
	}

	

}
