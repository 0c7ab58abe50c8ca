/*
 * Wraps a description and a list of Rank entries that Gson reads from the "description" and
 * "rankings" keys, and offers only getters.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WineStyleFriendsRankings implements Serializable {

    private static final long serialVersionUID = -7650383417020084234L;

    @SerializedName("description")
    private String description;

    @SerializedName("rankings")
    private List<Rank> rankings;

    public String getDescription() {
        return description;
    }

    /**
     * Stores and returns a new empty list when no rankings were read, so callers can loop over the
     * result without a null check.
     */
    public List<Rank> getRankings() {
        if (rankings == null) {
            rankings = new ArrayList<Rank>();
        }
        return rankings;
    }

    @Override
    public String toString() {
        return "WineStyleFriendsRankings [description=" + description + ", rankings=" + rankings + "]";
    }
}
