/*
 * Pairs a tip with the profile data of the user who wrote it: user id, image, alias, follower and
 * rating counts, the user's rate, and the tip's text, time and vintage id. Gson fills every field.
 * Only the premium subscription getter does any work beyond returning a field.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeaturedUsersTip implements Serializable {

	private static final long serialVersionUID = -7740014566675497701L;

	@SerializedName(value="user_id")
	private int userId;

	@SerializedName(value="user_image")
	private String userImage;

	@SerializedName(value="featured")
	private boolean featured;

	@SerializedName(value="rates")
	private int rates;

	@SerializedName(value="followers")
	private int followers;

	@SerializedName(value="alias")
	private String alias;

	/**
	 * A double that stays 0.0 when the key is absent.
	 */
	@SerializedName(value="user_rate")
	private double userRate;

	@SerializedName(value="tip_id")
	private int tipId;

	@SerializedName(value="comment")
	private String comment;

	/**
	 * time is a String and timestamp is a long. Each is parsed on its own, so nothing here keeps
	 * the two in step.
	 */
	@SerializedName(value="time")
	private String time;

	@SerializedName(value="timestamp")
	private long timestamp;

	@SerializedName(value="vintage_id")
	private int vintageId;

	@SerializedName(value="premium_subscription")
	private PremiumSubscription premiumSubscription;

	/**
	 * Creates and stores an empty PremiumSubscription when the key was absent, so callers can read
	 * its properties directly.
	 */
	public PremiumSubscription getPremiumSubscription() {
		if(premiumSubscription == null) {
			premiumSubscription = new PremiumSubscription();
		}
		return premiumSubscription;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserImage() {
		return userImage;
	}

	public boolean isFeatured() {
		return featured;
	}

	public int getRates() {
		return rates;
	}

	public int getFollowers() {
		return followers;
	}

	public String getAlias() {
		return alias;
	}

	public double getUserRate() {
		return userRate;
	}

	public int getTipId() {
		return tipId;
	}

	public String getComment() {
		return comment;
	}

	public String getTime() {
		return time;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public int getVintageId() {
		return vintageId;
	}

}
