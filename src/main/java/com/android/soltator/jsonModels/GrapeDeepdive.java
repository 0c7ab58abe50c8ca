/*
 * Extends Grape with a full grape profile. It adds a description, a main region, acidity, color
 * and body values with their descriptions, a user opinion and a flavor profile. It also holds
 * lists of top types, top countries of use, food, originating grapes and aliases. Gson fills the
 * inherited Grape fields and these fields from one JSON object. Every object and list getter
 * creates and stores an empty instance when its key is missing, so each section can be bound
 * without null checks. Strings and ints come back as parsed, null or 0 when absent.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GrapeDeepdive extends Grape implements Serializable {

	private static final long serialVersionUID = 7866543807510590942L;

	@SerializedName(value="description")
	private String description;
	
	@SerializedName(value="main_region")
	private Region mainRegion;
	
	/**
	 * acidity, color and body are ints that stay 0 when absent. Only acidity and body have
	 * matching description strings.
	 */
	@SerializedName(value="acidity")
	private int acidity;
	
	@SerializedName(value="acidity_description")
	private String acidityDescription;
	
	@SerializedName(value="color")
	private int color;
	
	@SerializedName(value="body")
	private int body;
	
	@SerializedName(value="body_description")
	private String bodyDescription;
	
	@SerializedName(value="user_opinion")
	private UserOpinion userOpinion;
	
	@SerializedName(value="top_types")
	private ArrayList<TopTypes> topTypes;
	
	@SerializedName(value="top_countries_of_use")
	private ArrayList<TopCountriesOfUse> topCountriesOfUse;
	
	@SerializedName(value="food")
	private ArrayList<Food> food;
	
	/**
	 * Originating grapes and aliases reuse the plain Grape type, so they carry only the base
	 * fields.
	 */
	@SerializedName(value="originating_grapes")
	private ArrayList<Grape> originatingGrapes;
	
	@SerializedName(value="aliases")
	private ArrayList<Grape> aliases;
	
	@SerializedName(value="flavor_profile")
	private String flavorProfile;

	public String getFlavorProfile() {
		return flavorProfile;
	}

	public String getDescription() {
		return description;
	}

	public Region getMainRegion() {
		if(mainRegion == null) {
			mainRegion = new Region();
		}
		return mainRegion;
	}

	public int getAcidity() {
		return acidity;
	}

	public String getAcidityDescription() {
		return acidityDescription;
	}

	public int getColor() {
		return color;
	}

	public int getBody() {
		return body;
	}

	public String getBodyDescription() {
		return bodyDescription;
	}

	public UserOpinion getUserOpinion() {
		if(userOpinion == null) {
			userOpinion = new UserOpinion();
		}
		return userOpinion;
	}

	/**
	 * Each list getter returns the stored list itself, so items a caller adds remain in this
	 * object.
	 */
	public ArrayList<TopTypes> getTopTypes() {
		if(topTypes == null) {
			topTypes = new ArrayList<TopTypes>();
		}
		return topTypes;
	}

	public ArrayList<TopCountriesOfUse> getTopCountriesOfUse() {
		if(topCountriesOfUse == null) {
			topCountriesOfUse = new ArrayList<TopCountriesOfUse>();
		}
		return topCountriesOfUse;
	}

	public ArrayList<Food> getFood() {
		if(food == null) {
			food = new ArrayList<Food>();
		}
		return food;
	}

	public ArrayList<Grape> getOriginatingGrapes() {
		if(originatingGrapes == null) {
			originatingGrapes = new ArrayList<Grape>();
		}
		return originatingGrapes;
	}

	public ArrayList<Grape> getAliases() {
		if(aliases == null) {
			aliases = new ArrayList<Grape>();
		}
		return aliases;
	}
	
	
	
}
