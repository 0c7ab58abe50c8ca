/*
 * Gson fills the private fields from the JSON keys named in @SerializedName, and the class offers
 * only getters, so values change only through parsing or Java deserialization. A key missing from
 * the JSON leaves its field at the Java default: 0 for the id and counts, false for isFeatured,
 * and null for the strings and the image.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The user fields that UserExtended builds on. The getters return the fields as parsed.
 */
public class UserBasic implements Serializable {

	private static final long serialVersionUID = 4417609437062911530L;
	/**
	 * Keys use snake_case, so for example first_name fills firstName and is_featured fills
	 * isFeatured.
	 */
	@SerializedName(value = "id")
	private int id;
	@SerializedName(value = "alias")
	private String alias;
	@SerializedName(value = "first_name")
	private String firstName;
	@SerializedName(value = "last_name")
	private String lastName;
	@SerializedName(value = "image")
	private UserImage image;
	@SerializedName(value = "is_featured")
	private boolean isFeatured;
	@SerializedName(value = "followers_count")
	private int followersCount;
	@SerializedName(value = "following_count")
	private int followingCount;
	@SerializedName(value = "ratings_count")
	private int ratingsCount;

	public int getId() {
		return id;
	}

	public String getAlias() {
		return alias;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public UserImage getImage() {
		return image;
	}

	public boolean isFeatured() {
		return isFeatured;
	}

	public int getFollowersCount() {
		return followersCount;
	}

	public int getFollowingCount() {
		return followingCount;
	}

	public int getRatingsCount() {
		return ratingsCount;
	}
}
