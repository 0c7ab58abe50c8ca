/*
 * Flat JSON model of a wine entry with names, ids, label, wishlist flag, average rating, rating
 * count, average price and origin. Values arrive as plain strings and numbers rather than nested
 * objects, except avg_price, whose getter creates and keeps an empty WineAvgPrice when it is
 * missing. Primitive fields read 0 or false for absent keys, so a vintageId of 0 may mean the key
 * was missing.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Wine implements Serializable{

	private static final long serialVersionUID = -8308365712950736669L;
	@SerializedName("vintage_name")
	private String vintageName;
	@SerializedName("wine_name")
	private String wineName;
	@SerializedName("winery_name")
	private String wineryName;
	@SerializedName("vintage_id")
	private int vintageId;
	@SerializedName("label_id")
	private int labelId;
	@SerializedName("label")
	private String label;
	@SerializedName("wishlist")
	private boolean wishlist;
	@SerializedName("avg_rate")
	private float avgRate;
	@SerializedName("total_rating")
	private int totalRating;
	@SerializedName("avg_price")
	private WineAvgPrice avgPrice;
	@SerializedName("region")
	private String region;
	@SerializedName("country")
	private String country;
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("winery_id")
    private int wineryId;

    public String getVintageName()
	{
		return vintageName;
	}
	public String getWineName()
	{
		return wineName;
	}
	public String getWineryName()
	{
		return wineryName;
	}
	public int getVintageId()
	{
		return vintageId;
	}
	public String getLabel()
	{
		return label;
	}
	public int getLabelId()
	{
		return labelId;
	}
	/**
	 * Follows the boolean is-prefix naming; returns false when the JSON lacks wishlist.
	 */
	public boolean isWishlist()
	{
		return wishlist;
	}
	public float getAvgRate()
	{
		return avgRate;
	}
	public int getTotalRating()
	{
		return totalRating;
	}
	
	
	public WineAvgPrice getAvgPrice()
	{
		if (avgPrice == null){
			avgPrice = new WineAvgPrice();
		}
		return avgPrice;
	}
	public String getRegion()
	{
		return region;
	}
	public String getCountry()
	{
		return country;
	}
    public String getCountryCode() {
        return countryCode;
    }
    public int getWineryId() {
        return wineryId;
    }

    
    
}
