/*
 * Describes one shop from JSON: name, type, location id, a nested Price, coordinates and a boolean
 * under "has_verified_wine_list". All fields are read-only to callers.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Shop implements Serializable {

    private static final long serialVersionUID = 9016871554076854416L;

    @SerializedName(value = "shop_name")
    private String shopName;

    @SerializedName(value = "type")
    private String type;

    @SerializedName(value = "location_id")
    private String locationId;

    @SerializedName(value = "price")
    private Price price;

    /**
     * Both coordinates default to 0, so an entry without "lat" or "long" reads as 0,0 and cannot
     * be told apart from a real zero.
     */
    @SerializedName(value = "lat")
    private double latitude = 0;

    @SerializedName(value = "long")
    private double longitude = 0;
    
    @SerializedName(value = "has_verified_wine_list")
    private boolean hasVerifiedWineList;

    public String getShopName() {
        return shopName;
    }

    public String getType() {
        return type;
    }

    public String getLocationId() {
        return locationId;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * When the JSON had no "price", this creates an empty Price on the first call and keeps it.
     * Callers therefore never get null, and later calls return that same object.
     */
    public Price getPrice() {
        if (price == null) {
            price = new Price();
        }
        return price;
    }
    
    public boolean getHasVerifiedWineList()
    {
    	return hasVerifiedWineList;
    }
}
