/*
 * Models one JSON item combining user data (id, alias, image, follower count, featured flag,
 * premium subscription) with a vintage id, wine name, rating, comment, photo, like and comment
 * counts, year and location. Every field has a getter and a setter; setter parameters use the
 * snake_case JSON names but store into camelCase fields. Only getPremiumSubscription guards
 * against null. It does so by creating an object on demand, which means a read can change the
 * instance.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Social implements Serializable {
    private static final long serialVersionUID = -7887674928967091520L;

    /**
     * Filled from a nested JSON object; null until the key is present or the getter creates a
     * default.
     */
    @SerializedName(value = "premium_subscription")
    private PremiumSubscription premiumSubscription;
    
    @SerializedName(value = "user_id")
    private int userId;

    /**
     * comment, year and location start as "", while the other reference fields start null. alias,
     * dateTime, wineName, userImage and photoId must be null-checked when their key may be
     * missing.
     */
    @SerializedName(value = "comment")
    private String comment = "";

    /**
     * Kept as the raw text of the JSON value; nothing here parses it into a date.
     */
    @SerializedName(value = "date_time")
    private String dateTime;

    /**
     * vintageId is an int here, whereas StreamWishlistChangeLogResponse keeps its "vintage_id" as
     * a String.
     */
    @SerializedName(value = "vintage_id")
    private int vintageId;

    @SerializedName(value = "wine_name")
    private String wineName;

    /**
     * userRate is a float: 4.5 is stored exactly, but 3.7 becomes 3.7000000476837158 once widened
     * to double.
     */
    @SerializedName(value = "user_rate")
    private float userRate;

    @SerializedName(value = "followers")
    private int followers;

    @SerializedName(value = "featured")
    private boolean featured;

    @SerializedName(value = "user_image")
    private String userImage;

    @SerializedName(value = "alias")
    private String alias;

    @SerializedName(value = "stream_id")
    private int streamId;

    @SerializedName(value = "photo_id")
    private String photoId;

    @SerializedName(value = "likes")
    private int likes;

    /**
     * comments (an int count) is separate from comment (the text); the two keys differ only by the
     * trailing "s".
     */
    @SerializedName(value = "comments")
    private int comments;

    @SerializedName(value = "year")
    private String year = "";

    @SerializedName(value = "location")
    private String location = "";

    /**
     * ownLike and wishlist default to false, so a missing key and an explicit false look the same.
     */
    @SerializedName(value = "own_like")
    private boolean ownLike = false;

    @SerializedName(value = "wishlist")
    private boolean wishlist = false;

    /**
     * Creates an empty PremiumSubscription on first access when the JSON had none and keeps it, so
     * later calls return the same object and never null.
     */
    public PremiumSubscription getPremiumSubscription() {
        if (premiumSubscription == null) {
            premiumSubscription = new PremiumSubscription();
        }
        return premiumSubscription;
    }

    /**
     * Passing null is accepted. The next getPremiumSubscription call then replaces it with a fresh
     * empty object.
     */
    public void setPremiumSubscription(PremiumSubscription premiumSubscription) {
        this.premiumSubscription = premiumSubscription;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int user_id) {
        this.userId = user_id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String date_time) {
        this.dateTime = date_time;
    }

    public int getVintageId() {
        return vintageId;
    }

    public void setVintageId(int vintage_id) {
        this.vintageId = vintage_id;
    }

    public String getWineName() {
        return wineName;
    }

    public void setWineName(String wine_name) {
        this.wineName = wine_name;
    }

    public float getUserRate() {
        return userRate;
    }

    public void setUserRate(float user_rate) {
        this.userRate = user_rate;
    }

    public int getFollowers() {
        return followers;
    }

    public void setFollowers(int followers) {
        this.followers = followers;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String user_image) {
        this.userImage = user_image;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public int getStreamId() {
        return streamId;
    }

    public void setStreamId(int stream_id) {
        this.streamId = stream_id;
    }

    public String getPhotoId() {
        return photoId;
    }

    public void setPhotoId(String photo_id) {
        this.photoId = photo_id;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getComments() {
        return comments;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public boolean isOwnLike() {
        return ownLike;
    }

    public void setOwnLike(boolean ownLike) {
        this.ownLike = ownLike;
    }

    public boolean isWishlist() {
        return wishlist;
    }

    public void setWishlist(boolean wishlist) {
        this.wishlist = wishlist;
    }

}
