/*
 * Holds one featured user's profile as parsed by Gson: alias, bio, logo, privacy, follow state,
 * social counts and premium subscription. Every member is a read-only getter over a parsed field.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FeaturedUser implements Serializable {

	private static final long serialVersionUID = 5112554425170863214L;

	@SerializedName(value="logo")
	private String logo;

	@SerializedName(value="user_id")
	private String userId;

	@SerializedName(value="alias")
	private String alias;

	@SerializedName(value="featured")
	private boolean featured;

	@SerializedName(value="bio")
	private String bio;

	/**
	 * The follow state is kept as a String rather than a boolean, so its text is passed through
	 * exactly as it was received.
	 */
	@SerializedName(value="is_follow")
	private String isFollow;

	@SerializedName(value="privacy")
	private int privacy;

	/**
	 * Followers, followings and ratings are Strings here, unlike the int counts in
	 * FeaturedUsersTip.
	 */
	@SerializedName(value="followers")
	private String followers;

	@SerializedName(value="followings")
	private String followings;

	@SerializedName(value="ratings")
	private String ratings;

	@SerializedName(value="premium_subscription")
	private PremiumSubscription premiumSubscription;

	public String getUserId() {
		return userId;
	}

	public boolean isFeatured() {
		return featured;
	}

	public String getAlias() {
		return alias;
	}

	public String getBio() {
		return bio;
	}

	public String getLogo() {
		return logo;
	}

	public int getPrivacy() {
		return privacy;
	}

	public String getIsFollow() {
		return isFollow;
	}

	public String getFollowers() {
		return followers;
	}

	public String getFollowings() {
		return followings;
	}

	public String getRatings() {
		return ratings;
	}

	/**
	 * Unlike most nested getters in these models, this one returns null when the key was absent,
	 * so callers must check the result.
	 */
	public PremiumSubscription getPremiumSubscription() {
		return premiumSubscription;
	}

}
