/*
 * Extends VintageBasic with a description, the vintage's reviews, related reviews and the user's
 * list entry, all parsed by Gson under their annotated keys. The two list getters create and keep
 * an empty ArrayList when the key was absent, and getUserWineList does the same with an empty
 * UserWineListBasic, so none of them returns null.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class VintageFull extends VintageBasic implements Serializable{

	private static final long serialVersionUID = 2281332367313348547L;
	@SerializedName("description")
	private String description;
	@SerializedName("vintage_reviews")
	private ArrayList<ReviewBasic> vintage_reviews;
	@SerializedName("user_wine_list")
	private UserWineListBasic userWineList;

	@SerializedName("related_reviews")
	private ArrayList<ReviewBasic> relatedReviews;
	
	
	
	/**
	 * Get description of the vintage.
	 * @return String description
	 */
	public String getDescription()
	{
		return description;
	}
	
	public UserWineListBasic getUserWineList() {
		if (userWineList == null){
			userWineList = new UserWineListBasic();
		}
		return userWineList;
	}
	public void setUserWineList(UserWineListBasic userWineList) {
		this.userWineList = userWineList;
	}
	public ArrayList<ReviewBasic> getVintage_reviews() {
		if (vintage_reviews == null){
			vintage_reviews = new ArrayList<ReviewBasic>();
		}
		return vintage_reviews;
	}
	public void setVintage_reviews(ArrayList<ReviewBasic> vintage_reviews) {
		this.vintage_reviews = vintage_reviews;
	}

	public ArrayList<ReviewBasic> getRelatedReviews() {
		if (relatedReviews == null){
			relatedReviews = new ArrayList<ReviewBasic>();
		}
		return relatedReviews;
	}

	@Override
	public String toString() {
		// Calls the inherited lazy getters, so printing this object creates and stores empty
		// image, wine, statistics and prices_average objects where they were missing, and
		// super.toString then shows those new instances. hashCode is Object's identity hash, as
		// neither this class nor VintageBasic overrides it.
		return "VintageFull [description=" + description
				+ ", prices_average=" + getPrices_average() + ", userWineList="
				+ userWineList + ", vintage_reviews=" + vintage_reviews
				+ ", relatedReviews=" + relatedReviews + ", getId()=" + getId()
				+ ", getYear()=" + getYear() + ", getName()=" + getName()
				+ ", getImage()=" + getImage() + ", getWine()=" + getWine()
				+ ", getStatistics()=" + getStatistics() + ", toString()="
				+ super.toString() + ", getClass()=" + getClass()
				+ ", hashCode()=" + hashCode() + "]";
	}


	
}
