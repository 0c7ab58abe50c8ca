/*
 * Adds a winery's Region, read from the "region" key, to the fields of WineryBasic.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WineryExtended extends WineryBasic implements Serializable {

    private static final long serialVersionUID = -3648039680082662211L;

    @SerializedName("region")
    private Region region;

    public Region getRegion() {
        if (region == null) {
            region = new Region();
        }
        return region;
    }

    /**
     * Builds its text through the getters, so printing fills a null region or null statistics with
     * new empty objects as a side effect.
     */
    @Override
    public String toString() {
        return "VintageWineWinery [id=" + getId() + ", name=" + getName() + ", region=" + getRegion() + ", statistics="
                + getStatistics() + "]";
    }
}
