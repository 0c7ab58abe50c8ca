/*
 * Holds the basic facts of a winery, read by Gson from JSON: its id, name, seo name and
 * Statistics. It is the base class for WineryExtended. Getters and setters read and write the
 * fields directly, apart from getStatistics.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WineryBasic implements Serializable{

    private static final long serialVersionUID = -2327589433362934100L;
    
    @SerializedName("id")
    private int id;
    
    @SerializedName("name")
    private String name;
    
    @SerializedName("statistics")
    private Statistics statistics;

    @SerializedName("seo_name")
    private String seo_name;
    
    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * Replaces a null statistics field, whether absent from the JSON or cleared through
     * setStatistics, with a new empty Statistics and keeps it, so it never returns null.
     */
    public Statistics getStatistics() {
        if(statistics == null){
            statistics = new Statistics();
        }
        return statistics;
    }
    
    @Override
    public String toString() {
        return "WineryBasic [id=" + id + ", name=" + name + ", statistics=" + statistics + "]";
    }

    public String getSeo_name() {
        return seo_name;
    }

    public void setSeo_name(String seo_name) {
        this.seo_name = seo_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatistics(Statistics statistics) {
        this.statistics = statistics;
    }

}
