/*
 * Core JSON model of a vintage, parsed by Gson and extended by VintageDetails and VintageFull,
 * which add fields under further JSON keys. The getters for image, wine, statistics and
 * prices_average create and store an empty instance on first access when the value was absent, so
 * callers never get null from them. The id, year, name and seo_name values are returned as parsed.
 * Subclasses must not declare a field under one of these JSON names, because Gson rejects a class
 * hierarchy with two fields of the same serialized name.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VintageBasic implements Serializable{

	private static final long serialVersionUID = -2818318513973820259L;
	@SerializedName("id")
	private int id;
	@SerializedName("year")
	private String year;
	@SerializedName("name") 
	private String name;
	@SerializedName("image")
	private WineImage image;
	@SerializedName("statistics")
	private Statistics statistics;
	@SerializedName("wine")
	private VintageWine wine;
    @SerializedName("prices_average")
    private WineAvgPrice prices_average;
    @SerializedName("seo_name")
    private String seo_name;

    public int getId()
	{
		return id;
	}
	public void setId(int id)
	{
		this.id = id;
	}
	public String getYear()
	{
		return year;
	}
	public void setYear(String year)
	{
		this.year = year;
	}
	public String getName()
	{
		return name;
	}
    


	public WineImage getImage()
	{
		if (image == null){
			image = new WineImage();
		}
		
		return image;
	}
	public void setImage(WineImage image)
	{
		this.image = image;
	}
	public VintageWine getWine()
	{
		if (wine == null){
			wine = new VintageWine();
		}
		
		return wine;
	}
	public void setWine(VintageWine wine)
	{
		this.wine = wine;
	}
	
	/**
	 * Statistics about the vintage.
	 * @return Statistics object
	 */
	public Statistics getStatistics()
	{
		if (statistics == null){
			statistics = new Statistics();
		}
		
		return statistics;
	}
	public void setStatistics(Statistics statistics)
	{
		this.statistics = statistics;
	}


    /**
     * @return the prices_average
     */
    public WineAvgPrice getPrices_average()
    {
        if (prices_average == null){
            prices_average = new WineAvgPrice();
        }
        return prices_average;
    }
    /**
     * @param prices_average the prices_average to set
     */
    public void setPrices_average(WineAvgPrice prices_average)
    {
        this.prices_average = prices_average;
    }
     
    
	@Override
    public String toString()
    {
        // Reads fields directly rather than through the getters, so absent nested objects print as
        // null and calling toString creates none.
        return "WineStyleVintage [id=" + id + ", year=" + year + ", name=" + name + ", statistics=" + statistics + ", image="
                + image + ", wine=" + wine + "]";
    }
	/**
	 * @return the seo_name
	 */
	public String getSeo_name()
	{
	    return seo_name;
	}
	/**
	 * @param seo_name the seo_name to set
	 */
	public void setSeo_name(String seo_name)
	{
	    this.seo_name = seo_name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name)
	{
	    this.name = name;
	}

}
