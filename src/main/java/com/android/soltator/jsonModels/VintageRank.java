/*
 * Holds a vintage's rank out of a total, with a description, read from JSON by Gson. Total and
 * rank are primitives and read 0 when their keys are absent, while description may be null.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VintageRank implements Serializable {

    private static final long serialVersionUID = 3430697654323781978L;
    @SerializedName("total") 
    private int total;
    @SerializedName("rank") 
    private int rank;
    @SerializedName("description") 
    private String description;

    
    public String getDescription() {
        return description;
    }
    
    public int getTotal()
    {
        return total;
    }
    public int getRank()
    {
        return rank;
    }
    
    
}
