/*
 * Adds a wine's id, name, type, region and winery to the image, statistics, vintages and price
 * data inherited from WineExtended; Gson fills both levels from one JSON object. The region and
 * winery getters create and keep empty objects when those keys are absent.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WineBasic extends WineExtended implements Serializable{
	private static final long serialVersionUID = 431589674412275339L;
	
	@SerializedName("id")
	private int id;
	@SerializedName("name")
	private String name;
	@SerializedName("type_id")
	private int type_id;
	@SerializedName("region")
	private Region region;
	@SerializedName("winery")
	private WineryBasic winery;
	
	/**
	 * These three fields are not annotated, so Gson maps them only from keys spelled exactly like
	 * the fields; the setters let app code fill them after parsing.
	 */
	private String year;
    private String minAmount;
    private String maxAmount;

	
	public int getId()
	{
		return id;
	}
	public String getName()
	{
		return name;
	}
	public int getType_id()
	{
		return type_id;
	}
	public Region getRegion()
	{
		if (region == null){
			region = new Region();
		}
		return region;
	}
	
	public WineryBasic getWinery()
	{
		if (winery == null){
			winery = new WineryBasic();
		}
		return winery;
	}
	public String getYear()
	{
		return year;
	}
	public void setYear(String year)
	{
		this.year = year;
	}
	
    /**
     * @return the minAmount
     */
    public String getMinAmount()
    {
        return minAmount;
    }
    /**
     * @param minAmount the minAmount to set
     */
    public void setMinAmount(String minAmount)
    {
        this.minAmount = minAmount;
    }
    /**
     * @return the maxAmount
     */
    public String getMaxAmount()
    {
        return maxAmount;
    }
    /**
     * @param maxAmount the maxAmount to set
     */
    public void setMaxAmount(String maxAmount)
    {
        this.maxAmount = maxAmount;
    }
    @Override
    public String toString() {
        // Lists only this class's fields; the inherited image, statistics, vintages and prices are
        // left out.
        return "WineBasic [id=" + id + ", name=" + name + ", type_id=" + type_id + ", region=" + region + ", winery="
                + winery + ", year=" + year + ", minAmount=" + minAmount + ", maxAmount=" + maxAmount + "]";
    }
	
	
	
	
}
