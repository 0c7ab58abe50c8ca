/*
 * Base model extended by WineBasic, holding the image, statistics, light winery, vintage list and
 * average price parsed from JSON. The getters for image, light winery, statistics and the vintage
 * list create and store an empty value on first access when the key was absent.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WineExtended implements Serializable{
	private static final long serialVersionUID = -2666583529958283087L;
	@SerializedName("image")
	private WineImage image;
	@SerializedName("statistics")
	private Statistics statistics;
    @SerializedName("light_winery")
    private LightWinery lightWinery;
	/**
	 * The JSON vintages array maps to this list of WineVintageBasic; the getter returns the stored
	 * list itself, so changes to it affect this object.
	 */
	@SerializedName("vintages")
	private ArrayList<WineVintageBasic> wineVintageBasicArrayList;
    @SerializedName("prices_average")
    private WineAvgPrice prices_average;
	
    public WineImage getImage()
	{
		if (image == null){
			image = new WineImage();
		}
		return image;
	}
	public LightWinery getLightWinery()
	{
		if (lightWinery == null){
			lightWinery = new LightWinery();
		}
		return lightWinery;
	}
	public Statistics getStatistics()
	{
		if (statistics == null){
			statistics = new Statistics();
		}
		return statistics;
	}
	public ArrayList<WineVintageBasic> getWineVintageBasicArrayList()
	{
		if (wineVintageBasicArrayList == null){
			wineVintageBasicArrayList = new ArrayList<WineVintageBasic>();
		}
		return wineVintageBasicArrayList;
	}

    /**
     * @return the prices_average
     */
    public WineAvgPrice getPrices_average()
    {
        // Unlike the other getters, returns null when prices_average was absent, so callers must
        // check before use.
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
    public String toString() {
        return "WineExtended [image=" + image + ", lightWinery=" + lightWinery + ", statistics=" + statistics
                + ", wineVintageBasicArrayList=" + wineVintageBasicArrayList + ", prices_average=" + prices_average + "]";
    }

    
}
