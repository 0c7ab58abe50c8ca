/*
 * Holds string values for the size variants of one image, keyed by the JSON names large, medium,
 * medium_square and small_square. Each field starts as an empty string, so a key missing from the
 * JSON leaves "". An explicit JSON null still overwrites a field with null, and the getters add no
 * guard against it.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Variations implements Serializable{

	private static final long serialVersionUID = -3375915622996660442L;
	@SerializedName("large")
	private String large = "";
	@SerializedName("medium")
	private String medium = "";
	@SerializedName("medium_square")
	private String medium_square = "";
	@SerializedName("small_square")
	private String smallSquare = "";
	
	
	
	public String getLarge()
	{
		return large;
	}
	public void setLarge(String large)
	{
		this.large = large;
	}
	public String getMedium()
	{
		return medium;
	}
	public void setMedium(String medium)
	{
		this.medium = medium;
	}
	public String getMedium_square()
	{
		return medium_square;
	}
	public void setMedium_square(String medium_square)
	{
		this.medium_square = medium_square;
	}


    /**
     * @return the smallSquare
     */
    public String getSmallSquare()
    {
        return smallSquare;
    }
    /**
     * @param smallSquare the smallSquare to set
     */
    public void setSmall_square(String smallSquare)
    {
        this.smallSquare = smallSquare;
    }

    @Override
    public String toString()
    {
        return "Variations [large=" + large + ", medium=" + medium + ", medium_square=" + medium_square + ", smallSquare="
                + smallSquare + "]";
    }
	
	
}
