/*
 * Pairs a rank and a previous rank with a nested VintageFull, all read from JSON.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopListItem implements Serializable {

    private static final long serialVersionUID = 8810027845030965617L;

    /**
     * rank and previous_rank are Integer objects, so a missing key leaves null rather than 0, and
     * unboxing that null into an int throws NullPointerException.
     */
    @SerializedName(value = "rank")
    private Integer rank;

    @SerializedName(value = "previous_rank")
    private Integer previous_rank;

    @SerializedName(value = "vintage")
    private VintageFull vintage;

    public Integer getRank() {
        return rank;
    }

    public Integer getPrevious_rank() {
        return previous_rank;
    }

    /**
     * Creates and keeps an empty VintageFull when the JSON had none, so this getter never returns
     * null.
     */
    public VintageFull getVintage() {
        if (vintage == null) {
            vintage = new VintageFull();
        }
        return vintage;
    }

    /**
     * Reads the vintage field directly, not through getVintage, so it prints "vintage=null" when
     * the JSON had no vintage and the getter was never called.
     */
    @Override
    public String toString() {
        return "TopListItem [rank=" + rank + ", previous_rank=" + previous_rank + ", vintage=" + vintage + "]";
    }

}
