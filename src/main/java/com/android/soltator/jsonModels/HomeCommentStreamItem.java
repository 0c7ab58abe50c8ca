/*
 * Models one entry of the home stream as Gson reads it: who posted it (user, friend, alias,
 * image), the wine shown (vintage, label, winery, region, rates, average price) and the entry's
 * own state (likes, wishlist, scans, comment, stream actions). Scalar fields start as empty
 * strings, zero or false, so a key missing from the JSON still reads as a usable value and not as
 * null. The avgPrice and premiumSubscription objects start null and are created on first read by
 * their getters. Every field except wineryId has a setter, so code can change an item in place
 * after parsing.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeCommentStreamItem implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("user_id")
	private int userId = 0;

	@SerializedName("friend_id")
	private int friendId = 0;

	@SerializedName("alias")
	private String alias = "";

	@SerializedName("user_image")
	private String userImage = "";

	/**
	 * Rates are floats, so fractional JSON values such as 3.5 keep their fraction.
	 */
	@SerializedName("user_rate")
	private float userRate = 0.0F;

	@SerializedName("own_rate")
	private float ownRate = 0.0F;

	@SerializedName("vintage_id")
	private int vintageId = 0;

	@SerializedName("photo_id")
	private String photoId = "";

	@SerializedName("label_id")
	private int labelId = 0;

	@SerializedName("label")
	private String label = "";

	@SerializedName("country_code")
	private String countryCode = "";

	@SerializedName("name")
	private String name = "";

	@SerializedName("wine_name")
	private String wineName = "";

	@SerializedName("winery_name")
	private String wineryName = "";

	@SerializedName("winery_id")
	private int wineryId = 0;

	@SerializedName("vintage_name")
	private String vintageName = "";

	@SerializedName("wine_type")
	private String wineType = "";

	@SerializedName("country")
	private String country = "";

	@SerializedName("region")
	private String region = "";

	@SerializedName("location")
	private String location = "";

	@SerializedName("avg_rate")
	private float avgRate = 0.0F;

	@SerializedName("total_rating")
	private int totalRating = 0;

	@SerializedName("own_like")
	private boolean ownLike = false;

	@SerializedName("user_comment")
	private String userComment = "";

	/**
	 * Both scan date forms are kept as the raw strings received. Nothing here parses or compares
	 * them, so any date arithmetic falls to the caller.
	 */
	@SerializedName("scan_date")
	private String scanDate = "";

	@SerializedName("scan_date_timestamp")
	private String scanDateTimestamp = "";

	/**
	 * Unlike the integer ids above, location_id is held as a string, so comparing it with an int
	 * id needs a conversion first.
	 */
	@SerializedName("location_id")
	private String locationId = "";

	@SerializedName("scans")
	private int scans = 0;

	@SerializedName("wishlist")
	private boolean wishlist = false;

	@SerializedName("featured")
	private boolean featured = false;

	/**
	 * Starts null. Read it through getAvgPrice, which supplies an empty price. toString prints
	 * this raw field and can show null.
	 */
	@SerializedName("avg_price")
	private WineAvgPrice avgPrice;

	/**
	 * The initializer gives a non-null list when the key is absent. A JSON null or
	 * setStreamActions(null) can still store null, which is why getStreamActions checks again.
	 */
	@SerializedName("stream_actions")
	private ArrayList<StreamActions> streamActions = new ArrayList<StreamActions>();

	@SerializedName("premium_subscription")
	private PremiumSubscription premiumSubscription;

	/**
	 * These two counts carry no SerializedName, unlike every other field above, and hold 0 until
	 * they are set.
	 */
	private int totalLikeCount;

	private int totalCommentCount;

	/**
	 * Creates and stores an empty PremiumSubscription on first read when none was parsed or set,
	 * so callers never get null. Calling setPremiumSubscription(null) brings back this first-read
	 * behaviour.
	 */
	public PremiumSubscription getPremiumSubscription() {
		if (premiumSubscription == null) {
			premiumSubscription = new PremiumSubscription();
		}
		return premiumSubscription;
	}

	public void setPremiumSubscription(
			PremiumSubscription premiumSubscriptionIn) {
		this.premiumSubscription = premiumSubscriptionIn;
	}

	public int getUserId() {
		return userId;
	}

	public void setUserId(int userId) {
		this.userId = userId;
	}

	public int getFriendId() {
		return friendId;
	}

	public void setFriendId(int friendId) {
		this.friendId = friendId;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getUserImage() {
		return userImage;
	}

	public void setUserImage(String userImage) {
		this.userImage = userImage;
	}

	public float getUserRate() {
		return userRate;
	}

	public void setUserRate(float userRate) {
		this.userRate = userRate;
	}

	public float getOwnRate() {
		return ownRate;
	}

	public void setOwnRate(float ownRate) {
		this.ownRate = ownRate;
	}

	public int getVintageId() {
		return vintageId;
	}

	public void setVintageId(int vintageId) {
		this.vintageId = vintageId;
	}

	public String getPhotoId() {
		return photoId;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public int getLabelId() {
		return labelId;
	}

	public void setLabelId(int labelId) {
		this.labelId = labelId;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getWineName() {
		return wineName;
	}

	public void setWineName(String wineName) {
		this.wineName = wineName;
	}

	public String getWineryName() {
		return wineryName;
	}

	public void setWineryName(String wineryName) {
		this.wineryName = wineryName;
	}

	/**
	 * winery_id has no setter, so its value comes only from deserialization.
	 */
	public int getWineryId() {
		return wineryId;
	}

	public String getVintageName() {
		return vintageName;
	}

	public void setVintageName(String vintageName) {
		this.vintageName = vintageName;
	}

	public String getWineType() {
		return wineType;
	}

	public void setWineType(String wineType) {
		this.wineType = wineType;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getRegion() {
		return region;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public float getAvgRate() {
		return avgRate;
	}

	public void setAvgRate(float avgRate) {
		this.avgRate = avgRate;
	}

	public int getTotalRating() {
		return totalRating;
	}

	public void setTotalRating(int totalRating) {
		this.totalRating = totalRating;
	}

	public boolean isOwnLike() {
		return ownLike;
	}

	public void setOwnLike(boolean ownLike) {
		this.ownLike = ownLike;
	}

	public String getUserComment() {
		return userComment;
	}

	public void setUserComment(String userComment) {
		this.userComment = userComment;
	}

	public String getScanDate() {
		return scanDate;
	}

	public void setScanDate(String scanDate) {
		this.scanDate = scanDate;
	}

	public String getScanDateTimestamp() {
		return scanDateTimestamp;
	}

	public void setScanDateTimestamp(String scanDateTimestamp) {
		this.scanDateTimestamp = scanDateTimestamp;
	}

	public String getLocationId() {
		return locationId;
	}

	public void setLocationId(String locationId) {
		this.locationId = locationId;
	}

	public int getScans() {
		return scans;
	}

	public void setScans(int scans) {
		this.scans = scans;
	}

	public boolean isWishlist() {
		return wishlist;
	}

	public void setWishlist(boolean wishlist) {
		this.wishlist = wishlist;
	}

	public boolean isFeatured() {
		return featured;
	}

	public void setFeatured(boolean featured) {
		this.featured = featured;
	}

	/**
	 * Never returns null. An empty WineAvgPrice is created and kept, so later reads see the
	 * same object.
	 */
	public WineAvgPrice getAvgPrice() {
		if (avgPrice == null) {
			avgPrice = new WineAvgPrice();
		}
		return avgPrice;
	}

	public void setAvgPrice(WineAvgPrice avgPrice) {
		this.avgPrice = avgPrice;
	}

	/**
	 * Follows the same pattern as getAvgPrice: a null list is replaced by a stored empty one. The
	 * returned list is the field itself, so adding to it changes this item.
	 */
	public ArrayList<StreamActions> getStreamActions() {
		if (streamActions == null) {
			streamActions = new ArrayList<StreamActions>();
		}
		return streamActions;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to that list show up in
	 * this item.
	 */
	public void setStreamActions(ArrayList<StreamActions> streamActions) {
		this.streamActions = streamActions;
	}

	public int getTotalLikeCount() {
		return totalLikeCount;
	}

	public void setTotalLikeCount(int totalLikeCount) {
		this.totalLikeCount = totalLikeCount;
	}

	public int getTotalCommentCount() {
		return totalCommentCount;
	}

	public void setTotalCommentCount(int totalCommentCount) {
		this.totalCommentCount = totalCommentCount;
	}

	@Override
	public String toString() {
		// Reads the fields directly and not through the getters, so it creates no default objects
		// and prints null for an unset avgPrice or premiumSubscription. Labels follow the JSON key
		// names, except premiumSubscription and the two counts.
		return "HomeCommentStreamItem [user_id=" + userId + ", friend_id="
				+ friendId + ", alias=" + alias + ", user_image=" + userImage
				+ ", user_rate=" + userRate + ", own_rate=" + ownRate
				+ ", vintage_id=" + vintageId + ", photo_id=" + photoId
				+ ", label_id=" + labelId + ", label=" + label
				+ ", country_code=" + countryCode + ", name=" + name
				+ ", wine_name=" + wineName + ", winery_name=" + wineryName
				+ ", winery_id=" + wineryId + ", vintage_name=" + vintageName
				+ ", wine_type=" + wineType + ", country=" + country
				+ ", region=" + region + ", location=" + location
				+ ", avg_rate=" + avgRate + ", total_rating=" + totalRating
				+ ", own_like=" + ownLike + ", user_comment=" + userComment
				+ ", scan_date=" + scanDate + ", scan_date_timestamp="
				+ scanDateTimestamp + ", location_id=" + locationId
				+ ", scans=" + scans + ", wishlist=" + wishlist + ", featured="
				+ featured + ", avg_price=" + avgPrice + ", stream_actions="
				+ streamActions + ", total_like_count=" + totalLikeCount
				+ ", total_comment_count=" + totalCommentCount
				+ ", premiumSubscription=" + premiumSubscription + "]";
	}
}
