/*
 * Small winery record that Gson fills with name, region and country strings. It has no setters,
 * and toString prints all three fields.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LightWinery implements Serializable {
	private static final long serialVersionUID = -207664470533453578L;

	@SerializedName("name")
	private String name;

	@SerializedName("region")
	private String region;

	@SerializedName("country")
	private String country;

	/**
	 * Empty no-arg constructor, which Gson can call before it sets the fields.
	 */
	public LightWinery() {
	}

	public String getName() {
		return name;
	}

	public String getRegion() {
		return region;
	}

	public String getCountry() {
		return country;
	}

    @Override
    public String toString() {
        return "LightWinery [name=" + name + ", region=" + region + ", country=" + country + "]";
    }
	
	
}
