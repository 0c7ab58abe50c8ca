/*
 * Describes the wine a vintage belongs to, parsed by Gson from the wine key of VintageBasic. It
 * carries the wine's identity, type and style ids, region, winery, statistics, grape and food id
 * lists, sibling vintage references and a light winery. The object getters create and keep a
 * default instance when the value is absent, so repeated calls share it. The three lists start as
 * empty ArrayLists, and their getters re-create one if the field is null, so callers can iterate
 * them without checks.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VintageWine implements Serializable {

    private static final long serialVersionUID = 4635067034741961027L;
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    /**
     * Type and style ids are primitives and read 0 when absent, which callers cannot tell apart
     * from a real 0.
     */
    @SerializedName("type_id")
    private int type_id;
    @SerializedName("region")
    private Region region;
    @SerializedName("winery")
    private WineryFull winery;
    @SerializedName("style_id")
    private int style_id;
    @SerializedName("statistics")
    private Statistics statistics;
    /**
     * The initializer covers a missing key, because Gson builds the object with the no-argument
     * constructor and overwrites only the fields present in the JSON. An explicit JSON null still
     * sets the field to null, and the getter then replaces it.
     */
    @SerializedName("grapes")
    private ArrayList<Integer> grapes = new ArrayList<Integer>();
    @SerializedName("foods")
    private ArrayList<Integer> foods = new ArrayList<Integer>();
    @SerializedName("vintages")
    private ArrayList<VintageReference> vintages = new ArrayList<VintageReference>();
    @SerializedName("light_winery")
    private LightWinery lightWinery;

    public int getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    /**
     * @param name
     *            the name to set
     */
    public void setName(String name)
    {
        this.name = name;
    }

    public Region getRegion()
    {
        if (region == null)
        {
            region = new Region();
        }
        return region;
    }

    /**
     * @param region
     *            the region to set
     */
    public void setRegion(Region region)
    {
        this.region = region;
    }

    public WineryFull getWinery()
    {
        if (winery == null)
        {
            winery = new WineryFull();
        }
        return winery;
    }

    /**
     * @param winery
     *            the winery to set
     */
    public void setWinery(WineryFull winery)
    {
        this.winery = winery;
    }


    
    public int getType_id()
    {
        return type_id;
    }

    public int getStyle_id()
    {
        return style_id;
    }

    public Statistics getStatistics()
    {
        if (statistics == null)
        {
            statistics = new Statistics();
        }
        return statistics;
    }

    public ArrayList<Integer> getGrapes()
    {
        if (grapes == null)
        {
            grapes = new ArrayList<Integer>();
        }
        return grapes;
    }

    public ArrayList<Integer> getFoods()
    {
        if (foods == null)
        {
            foods = new ArrayList<Integer>();
        }
        return foods;
    }

    public ArrayList<VintageReference> getVintages()
    {
        if (vintages == null)
        {
            vintages = new ArrayList<VintageReference>();
        }
        return vintages;
    }

    public String getDescription()
    {
        return this.description;
    }

    public LightWinery getLightWinery()
    {
        if (lightWinery == null)
        {
            lightWinery = new LightWinery();
        }
        return lightWinery;
    }


	@Override
	public String toString() {
		// Uses the fields directly, so it neither creates defaults nor hides nulls for nested
		// objects not yet fetched through a getter.
		return "VintageWine [id=" + id + ", name=" + name + ", description="
				+ description + ", type_id=" + type_id + ", region=" + region
				+ ", winery=" + winery + ", style_id=" + style_id
				+ ", statistics=" + statistics + ", grapes=" + grapes
				+ ", foods=" + foods + ", vintages=" + vintages
				+ ", lightWinery=" + lightWinery + "]";
	}

    

}
