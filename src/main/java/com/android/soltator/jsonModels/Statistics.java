/*
 * Holds aggregate numbers parsed from JSON: counts of ratings, wines, likes and comments plus a
 * ratings average. Every field has a getter and a setter, and a missing key leaves 0.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Statistics implements Serializable {

    private static final long serialVersionUID = -1954912516371497070L;

    @SerializedName(value = "ratings_count")
    private int ratingsCount;

    /**
     * Stored as a float: 4.35 reads back as the nearest float, 4.3499999, when widened to double.
     */
    @SerializedName(value = "ratings_average")
    private float ratingsAverage;

    @SerializedName(value = "wines_count")
    private int winesCount;

    @SerializedName(value = "likes_count")
    private int likes_count;

    @SerializedName(value = "comments_count")
    private int comments_count;

    public int getRatingsCount() {
        return ratingsCount;
    }

    public void setRatingsCount(int ratingsCount) {
        this.ratingsCount = ratingsCount;
    }

    public float getRatingsAverage() {
        return ratingsAverage;
    }

    public void setRatingsAverage(float ratingsAverage) {
        this.ratingsAverage = ratingsAverage;
    }

    public int getWinesCount() {
        return winesCount;
    }

    /**
     * Lists only ratingsCount, ratingsAverage and winesCount, for example "Statistics
     * [ratingsCount=3, ratingsAverage=4.5, winesCount=2]". likes_count and comments_count are left
     * out.
     */
    @Override
    public String toString() {

        return "Statistics [ratingsCount=" + ratingsCount + ", ratingsAverage=" + ratingsAverage + ", winesCount="
                + winesCount + "]";
    }

    public int getLikes_count() {
        return likes_count;
    }

    public void setLikes_count(int likes_count) {
        this.likes_count = likes_count;
    }

    public int getComments_count() {
        return comments_count;
    }

    public void setComments_count(int comments_count) {
        this.comments_count = comments_count;
    }

    public void setWinesCount(int winesCount) {
        this.winesCount = winesCount;
    }

}
