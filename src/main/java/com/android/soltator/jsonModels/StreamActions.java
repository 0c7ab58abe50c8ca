/*
 * Represents one JSON entry pairing user data (id, alias, image, featured flag, premium
 * subscription) with a comment, its id, a timestamp and a like flag. photo_id, is_offline_comment,
 * local_comment_id and isUpdated carry no @SerializedName. Gson still reads and writes them under
 * their own field names, because without an annotation it uses the field name as the key.
 * isUpdated has only a getter, so it stays "N" unless JSON supplies another value.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StreamActions implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized copies readable after compatible changes such as
	 * adding a field.
	 */
	private static final long serialVersionUID = 1L;

	@SerializedName(value = "premium_subscription")
	private PremiumSubscription premiumSubscription;
	
    @SerializedName(value = "user_id")
    private int user_id = 0;

    @SerializedName(value = "alias")
    private String alias = "";

    @SerializedName(value = "user_image")
    private String user_image = "";

    @SerializedName(value = "featured")
    private boolean featured = false;

    @SerializedName(value = "comment")
    private String comment = "";

    @SerializedName(value = "comment_id")
    private int comment_id = 0;

    /**
     * A long, so a JSON number beyond the int range fits; this class does not set a unit for it.
     */
    @SerializedName(value = "date_time")
    private long date_time = 0;

    @SerializedName(value = "like")
    private boolean like = false;

    /**
     * Unlike the other strings here, photo_id starts null.
     */
    private String photo_id;
    
    /**
     * Both ints default to 0 and are written only through their setters or by a JSON key of the
     * same name.
     */
    private int is_offline_comment = 0;
    
    private int local_comment_id = 0;
    
    /**
     * Defaults to "N". It has no setter, so only JSON can change it.
     */
    private String isUpdated = "N";

    

    /**
     * Creates an empty PremiumSubscription the first time it is needed and keeps it, so callers
     * never get null.
     */
    public PremiumSubscription getPremiumSubscription() {
		if(premiumSubscription == null){
			premiumSubscription = new PremiumSubscription();
		}
		return premiumSubscription;
	}

	public void setPremiumSubscription(PremiumSubscription premiumSubscription) {
		this.premiumSubscription = premiumSubscription;
	}

	public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public long getDate_time() {
        return date_time;
    }

    public void setDate_time(long date_time) {
        this.date_time = date_time;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
    
    public void setPhoto_id(String photo_id){
    	this.photo_id = photo_id;
    }
    
    public String getPhoto_id(){
    	return this.photo_id;
    }

    public void setIs_offline_comment(int is_offline_comment) {
        this.is_offline_comment = is_offline_comment;
    }

    public int getIs_offline_comment() {
        return is_offline_comment;
    }

    /**
     * The accessor names differ from the field, but Gson uses the field, so the JSON key is
     * "local_comment_id".
     */
    public void setLocalCommentId(int local_comment_id) {
        this.local_comment_id = local_comment_id;
    }

    public int getLocalCommentId() {
        return local_comment_id;
    }
    public String getIsUpdated(){
    	return isUpdated;
    }

}
