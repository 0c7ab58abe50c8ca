/*
 * Reads one country and its percent value from JSON. Both are read-only, with percent at 0 and
 * country null when absent.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopCountriesOfUse implements Serializable {

    private static final long serialVersionUID = -6896126255032352098L;

    @SerializedName(value = "percent")
    private float percent;

    @SerializedName(value = "country")
    private String country;

    public float getPercent() {
        return percent;
    }

    public String getCountry() {
        return country;
    }

}
