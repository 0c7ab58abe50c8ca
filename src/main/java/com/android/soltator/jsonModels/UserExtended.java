/*
 * A full user profile that adds account, image, address, linked accounts, counts, visibility,
 * ranking and relationship data to the fields inherited from UserBasic. Most getters for nested
 * objects fill a missing value with a fresh default on first read and keep it, so later reads
 * share that instance. Visibility is the exception: it falls back to UNKNOWN without storing it.
 * Setters assign directly, even null, which the next lazy getter refills.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserExtended extends UserBasic implements Serializable {

	private static final long serialVersionUID = -6968390383098631103L;
	@SerializedName(value = "error")
	private Error error;
	@SerializedName(value = "email")
	private String email;
	@SerializedName(value = "background_image")
	private UserImage backgroundImage;
	@SerializedName(value = "bio")
	private String bio;
	@SerializedName(value = "is_age_verified")
	private boolean isAgeVerified;

	@SerializedName(value = "website")
	private String website;
	@SerializedName(value = "address")
	private Address address;
	@SerializedName(value = "external_ids")
	private ExternalAccounts externalAccounts;
	@SerializedName(value = "follow_facebook_friends")
	private boolean followFacebookFriends;
	@SerializedName(value = "scans_count")
	private int scansCount;
	@SerializedName(value = "badges_count")
	private int badgesCount;
	@SerializedName(value = "visibility")
	private Visibility visibility;
	@SerializedName(value = "registered_at")
	private String registeredAt;
	@SerializedName(value = "profile_completed_at")
	private String profileCompletedAt;
	@SerializedName(value = "ranking")
	private UserInfoRanking ranking;
	@SerializedName(value = "relationship")
	private UserInfoRelationship relationship;
	
	/**
	 * Has no SerializedName, so under Gson's default naming it binds to a key spelled
	 * updatedSettings. It reads "N" until JSON or the setter changes it, because the implicit
	 * no-argument constructor runs this initializer.
	 */
	private String updatedSettings = "N";

	public String getUpdatedSettings() {
		return updatedSettings;
	}

	public void setUpdatedSettings(String updatedSettings) {
		this.updatedSettings = updatedSettings;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public UserImage getBackgroundImage() {
		if (backgroundImage == null)
			backgroundImage = new UserImage();
		return backgroundImage;
	}

	public void setBackgroundImage(UserImage backgroundImage) {
		this.backgroundImage = backgroundImage;
	}

	public String getBio() {
		return bio;
	}

	public void setBio(String bio) {
		this.bio = bio;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public Address getAddress() {
		if (address == null)
			address = new Address();
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public ExternalAccounts getExternalAccounts() {
		if (externalAccounts == null)
			externalAccounts = new ExternalAccounts();
		return externalAccounts;
	}

	public void setExternalAccounts(ExternalAccounts externalAccounts) {
		this.externalAccounts = externalAccounts;
	}

	public boolean isFollowFacebookFriends() {
		return followFacebookFriends;
	}

	public void setFollowFacebookFriends(boolean followFacebookFriends) {
		this.followFacebookFriends = followFacebookFriends;
	}

	public int getScansCount() {
		return scansCount;
	}

	public void setScansCount(int scansCount) {
		this.scansCount = scansCount;
	}

	public int getBadgesCount() {
		return badgesCount;
	}

	public void setBadgesCount(int badgesCount) {
		this.badgesCount = badgesCount;
	}

	public Visibility getVisibility() {
		// The UNKNOWN fallback is returned but not stored, so the field stays null and toString
		// still prints null for it.
		return visibility != null ? visibility : Visibility.UNKNOWN;
	}

	public void setVisibility(Visibility visibility) {
		this.visibility = visibility;
	}

	public String getRegisteredAt() {
		return registeredAt;
	}

	public void setRegisteredAt(String registeredAt) {
		this.registeredAt = registeredAt;
	}

	public String getProfileCompletedAt() {
		return profileCompletedAt;
	}

	public void setProfileCompletedAt(String profileCompletedAt) {
		this.profileCompletedAt = profileCompletedAt;
	}
	
	

	public UserInfoRanking getRanking() {
		// A missing ranking is replaced, and kept, by one with an empty description and both ranks
		// set to -1, so a profile without ranking data reads -1 here.
		if(ranking == null){
			ranking = new UserInfoRanking();
			ranking.setDescription("");
			ranking.setPreviousRank(-1);
			ranking.setRank(-1);
		}
		return ranking;
	}

	public void setRanking(UserInfoRanking ranking) {
		this.ranking = ranking;
	}

	public UserInfoRelationship getRelationship() {
		if(relationship == null)
			relationship = new UserInfoRelationship();
		return relationship;
	}

	public void setRelationship(UserInfoRelationship relationship) {
		this.relationship = relationship;
	}

	public Error getError() {
		if (error == null)
			error = new Error();
		return error;
	}

	public void setError(Error error) {
		this.error = error;
	}
	
	

	public boolean isAgeVerified()
    {
        // The field is named isAgeVerified, but the JSON key comes from its annotation, so
        // renaming the field or this accessor does not change what is parsed.
        return isAgeVerified;
    }

    public void setIsAgeVerified(boolean isAgeVerified)
    {
        this.isAgeVerified = isAgeVerified;
    }



	/**
	 * Gson reads the annotated strings all, none and authorized. A value matching none of them
	 * makes Gson's enum handling yield null, which getVisibility reports as UNKNOWN. UNKNOWN has
	 * no annotation, so it would be written under its constant name.
	 */
	public enum Visibility {
		@SerializedName(value = "all")
		ALL, @SerializedName(value = "none")
		NONE, @SerializedName(value = "authorized")
		AUTHORIZED, UNKNOWN;

		@Override
		public final String toString() {
			// Lowercases the constant name, so AUTHORIZED gives "authorized" and UNKNOWN gives
			// "unknown"; Gson uses the annotations, not this method, for JSON.
			return super.toString().toLowerCase();
		}
	}
	
	
	

	@Override
	public String toString() {
		// Reads the nested fields directly rather than through the lazy getters, so printing never
		// creates defaults and shows null for anything not yet set. The inherited values come from
		// the UserBasic getters.
		return "UserInfo [id=" + getId() + ", alias=" + getAlias()
				+ ", firstName=" + getFirstName() + ", lastName="
				+ getLastName() + ", email=" + email + ", isFeatured="
				+ isFeatured() + ", image=" + getImage()
				+ ", backgroundImage=" + backgroundImage + ", bio=" + bio
				+ ", website=" + website + ", address=" + address
				+ ", externalAccounts=" + externalAccounts
				+ ", followFacebookFriends=" + followFacebookFriends
				+ ", followersCount=" + getFollowersCount() + ", followingCount="
				+ getFollowingCount() + ", ratingsCount=" + getRatingsCount()
				+ ", scansCount=" + scansCount + ", badgesCount=" + badgesCount
				+ ", visibility=" + visibility + ", registeredAt="
				+ registeredAt + ", profileCompletedAt=" + profileCompletedAt
				+ ", ranking=" + ranking + ", relationship=" + relationship
				+ ", error=" + error + "]";
	}
}
