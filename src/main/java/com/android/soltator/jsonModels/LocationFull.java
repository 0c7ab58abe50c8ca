/*
 * Adds to LocationBasic a web-only flag, a webpage string and a price, read by Gson and exposed
 * through getters.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationFull extends com.android.soltator.jsonModels.LocationBasic implements Serializable {

	public LocationFull() {
		super();
	}

	private static final long serialVersionUID = -1355147672749703030L;

	@SerializedName("is_web_only")
	private boolean isWebOnly;

	@SerializedName("price")
	private PriceBasic price;

	@SerializedName("webpage")
	private String webpage;

	public boolean isWebOnly() {
		return isWebOnly;
	}

	public String getWebpage() {
		return webpage;
	}

	public PriceBasic getPrice() {
		// Returns a stored empty PriceBasic when none was parsed, so reading the price never
		// yields null.
		if (price == null) {
			price = new PriceBasic();
		}
		return price;
	}

}
