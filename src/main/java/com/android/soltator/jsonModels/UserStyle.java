/*
 * Per-user statistics for one style: ids, level, rating count and average, plus rankings and extra
 * name, type id and country fields.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserStyle implements Serializable{

    private static final long serialVersionUID = -1094558187698118706L;
    /**
     * These explicit zero initializers equal Java's defaults, so an absent key reads back 0 either
     * way.
     */
    @SerializedName(value = "id")
    private int id = 0;
    @SerializedName(value = "style_id")
    private int styleId = 0;
    @SerializedName(value = "level_id")
    private int levelId = 0;
    @SerializedName(value = "ratings_count")
    private int ratingsCount = 0;
    @SerializedName(value = "ratings_average")
    private double ratingsAverage = 0;

    /**
     * These three fields carry no SerializedName, so with Gson's default naming they bind to keys
     * spelled exactly like the fields. Country has no setter in this class.
     */
    private String styleName;
    private int wine_type_id;
    @SerializedName(value = "rankings")
    private WineStyleRanking winestylerankings;
    private String country;

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getStyleId() {
        return styleId;
    }
    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }
    public int getLevelId() {
        return levelId;
    }
    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }
    public int getRatingsCount() {
        return ratingsCount;
    }
    public void setRatingsCount(int ratingsCount) {
        this.ratingsCount = ratingsCount;
    }
    public double getRatingsAverage() {
        return ratingsAverage;
    }
    public void setRatingsAverage(double ratingsAverage) {
        this.ratingsAverage = ratingsAverage;
    }

    public WineStyleRanking getWinestyleRankings() {
        // Creates and stores an empty WineStyleRanking on the first read of a missing value, so
        // later calls share it.
        if (winestylerankings == null) winestylerankings = new WineStyleRanking();
        return winestylerankings;
    }
    public void setWinestyleRankiings(WineStyleRanking winestylerankings) {
        this.winestylerankings = winestylerankings;
    }

    public WineStyleRanking getWinestylerankings() {
		// Returns the raw field, which can be null, unlike getWinestyleRankings; once that method
		// has run, the two return the same object.
		return winestylerankings;
	}
	public String getStyleName() {
		return styleName;
	}
	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}
	public int getWine_type_id() {
		return wine_type_id;
	}
	public void setWine_type_id(int wine_type_id) {
		this.wine_type_id = wine_type_id;
	}
	public String getCountry() {
		return country;
	}
}
