/*
 * Holds one entry of a user's wine list as Gson parses it from JSON: scan location, image, review,
 * price, personal note, id and creation time. The getters for location, image, review and price
 * each replace a missing value with a new empty instance and store it, so later calls return that
 * same object and callers need no null checks. The id and created_at values are returned as
 * parsed.
 */
package com.android.soltator.jsonModels;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserWineListItem implements Serializable {

	private static final long serialVersionUID = -8686490949001968253L;
	@SerializedName("id")
	private long id;
	@SerializedName("scan_location")
	private LocationBasic location;
	@SerializedName("image")
	private WineImage image;
	@SerializedName("created_at")
	private String created_at;
	@SerializedName("personal_note")
	private String personal_note;
	@SerializedName("review")
	private ReviewBasic review;
	@SerializedName("price")
	private PriceExtended myPrice;

	public long getId() {
		return id;
	}

	public WineImage getImage() {
		if (image == null) {
			image = new WineImage();
		}
		return image;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getPersonal_note() {

		// TextUtils.isEmpty is true for both null and a zero-length string, so a missing note is
		// stored and returned as an empty string.
		if (TextUtils.isEmpty(personal_note)) {
			personal_note = "";
		}
		return this.personal_note;
	}

	public ReviewBasic getReview() {
		if (review == null) {
			review = new ReviewBasic();
		}
		return review;
	}

	public PriceExtended getMyPrice() {
		if (myPrice == null) {
			myPrice = new PriceExtended();
		}
		return myPrice;
	}

	public LocationBasic getLocation() {
		if (location == null) {
			location = new LocationBasic();
		}
		return location;
	}

}
