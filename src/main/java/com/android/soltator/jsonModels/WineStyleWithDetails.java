/*
 * Extends WineStyle with the detail fields of a style, all mapped by Gson from snake_case JSON
 * keys. These are pairing foods, grapes, related style ids, description and blurb texts,
 * interesting facts, body and acidity levels with their descriptions, region, country and wine
 * type id. The list getters and getRegion replace a null field with a new empty object and store
 * it, so those getters never return null. The string and int getters return the raw values.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WineStyleWithDetails extends WineStyle implements Serializable {

	private static final long serialVersionUID = -6189300764534131322L;

	/**
	 * The list fields start empty, but a setter can store null, which is why each list getter
	 * checks for null again.
	 */
	@SerializedName("food")
	private ArrayList<Food> food = new ArrayList<Food>();

	@SerializedName("grapes")
	private ArrayList<Grape> grapes = new ArrayList<Grape>();

	/**
	 * Holds only the integer ids of related styles, not WineStyle objects.
	 */
	@SerializedName("related_wine_styles")
	private ArrayList<Integer> relatedWineStyles = new ArrayList<Integer>();

	@SerializedName("description")
	private String description;

	@SerializedName("blurb")
	private String blurb;

	@SerializedName("interesting_facts")
	private ArrayList<String> interestingFacts = new ArrayList<String>();

	/**
	 * body and acidity are ints, so a missing key leaves them at 0; the text for each level is
	 * kept separately in the matching description field.
	 */
	@SerializedName("body")
	private int body;

	@SerializedName("body_description")
	private String bodyDescription;

	@SerializedName("acidity")
	private int acidity;

	@SerializedName("acidity_description")
	private String acidityDescription;

	@SerializedName("region")
	private Region region;

	/**
	 * country is a plain string here, while region is a Region object.
	 */
	@SerializedName("country")
	private String country;

	@SerializedName("wine_type_id")
	private int wineTypeId;

	public ArrayList<Food> getFood() {
		if (food == null) {
			food = new ArrayList<Food>();
		}
		return food;
	}

	public void setFood(ArrayList<Food> food) {
		this.food = food;
	}

	public ArrayList<Grape> getGrapes() {
		if (grapes == null) {
			grapes = new ArrayList<Grape>();
		}
		return grapes;
	}

	public void setGrapes(ArrayList<Grape> grapes) {
		this.grapes = grapes;
	}

	public ArrayList<Integer> getRelatedWineStyles() {
		if (relatedWineStyles == null) {
			relatedWineStyles = new ArrayList<Integer>();
		}
		return relatedWineStyles;
	}

	public void setRelatedWineStyles(ArrayList<Integer> relatedWineStyles) {
		this.relatedWineStyles = relatedWineStyles;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getBlurb() {
		return blurb;
	}

	public void setBlurb(String blurb) {
		this.blurb = blurb;
	}

	public ArrayList<String> getInterestingFacts() {
		if (interestingFacts == null) {
			interestingFacts = new ArrayList<String>();
		}
		return interestingFacts;
	}

	public void setInterestingFacts(ArrayList<String> interestingFacts) {
		this.interestingFacts = interestingFacts;
	}

	public int getBody() {
		return body;
	}

	public void setBody(int body) {
		this.body = body;
	}

	public String getBodyDescription() {
		return bodyDescription;
	}

	public void setBodyDescription(String bodyDescription) {
		this.bodyDescription = bodyDescription;
	}

	public int getAcidity() {
		return acidity;
	}

	public void setAcidity(int acidity) {
		this.acidity = acidity;
	}

	public String getAcidityDescription() {
		return acidityDescription;
	}

	public void setAcidityDescription(String acidityDescription) {
		this.acidityDescription = acidityDescription;
	}

	/**
	 * Like the list getters, returns a new Region when none is set and keeps it, so later calls
	 * and toString see the same object.
	 */
	public Region getRegion() {
		if (region == null) {
			region = new Region();
		}
		return region;
	}

	public void setRegion(Region region) {
		this.region = region;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public int getWineTypeId() {
		return wineTypeId;
	}

	public void setWineTypeId(int wineTypeId) {
		this.wineTypeId = wineTypeId;
	}

	/**
	 * Prints only the fields declared in this class; id and the names inherited from WineStyle are
	 * not part of the text.
	 */
	@Override
	public String toString() {
		return "WineStyleWithDetails [food=" + food + ", grapes=" + grapes + ", relatedWineStyles=" + relatedWineStyles
				+ ", description=" + description + ", blurb=" + blurb + ", interestingFacts=" + interestingFacts
				+ ", body=" + body + ", bodyDescription=" + bodyDescription + ", acidity=" + acidity
				+ ", acidityDescription=" + acidityDescription + ", region=" + region + ", country=" + country
				+ ", wineTypeId=" + wineTypeId + "]";
	}
}
