/*
 * Short reference to one vintage, with id, year, statistics and average price, used as the element
 * type of VintageWine's vintages list. The statistics and price getters create and store empty
 * objects when those keys were absent. When their keys are missing, id reads 0 and year reads
 * null.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VintageReference implements Serializable{

    private static final long serialVersionUID = 3284546719541191089L;
    @SerializedName("id")
    private int id;
    @SerializedName("year")
    private String year;
    @SerializedName("statistics")
    private Statistics statistics;
    /**
     * Maps the JSON key prices_average to a field named price_averages; the getter name follows
     * the field, not the key.
     */
    @SerializedName("prices_average")
    private WineAvgPrice price_averages;
    
    /**
     * @return the id
     */
    public int getId()
    {
        return id;
    }
    /**
     * @return the year
     */
    public String getYear()
    {
        return year;
    }
    /**
     * @return the statistics
     */
    public Statistics getStatistics()
    {
        if (statistics == null){
            statistics = new Statistics();
        }
        return statistics;
    }
    /**
     * @return the price_averages
     */
    public WineAvgPrice getPrice_averages()
    {
        if (price_averages == null){
            price_averages = new WineAvgPrice();
        }
        return price_averages;
    }
    
    
}
