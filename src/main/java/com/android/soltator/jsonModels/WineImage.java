/*
 * Holds an image location string and its size Variations. getLocation turns null into an empty
 * string and getVariations creates an empty Variations, each storing the default so later calls
 * and toString see it.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WineImage implements Serializable{

	private static final long serialVersionUID = -2911317942424267674L;
	@SerializedName("location")
	private String location;
	@SerializedName("variations")
	private Variations variations;

	public String getLocation()
	{
		if (location == null){
			location = "";
		}
		return location;
	}
	public void setLocation(String location)
	{
		this.location = location;
	}
	public Variations getVariations()
	{
		if (variations == null){
			variations = new Variations();
		}
		return variations;
	}
	public void setVariations(Variations variations)
	{
		this.variations = variations;
	}
    @Override
    public String toString() {
        return "WineImage [location=" + location + ", variations=" + variations + "]";
    }
	
}
