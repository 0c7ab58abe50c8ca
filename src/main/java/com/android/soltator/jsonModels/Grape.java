/*
 * Describes one grape by id, name, a detailed-info flag, a wine count and a "typically" text.
 * Every field except typically has a setter, so callers can build or adjust grapes outside
 * parsing.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

 public class Grape implements Serializable{

	private static final long serialVersionUID = 9026335772401338532L;
	
	@SerializedName(value="id")
	private int id;
	
	/**
	 * The defaults of "" and false apply when a key is absent, because Gson builds the object
	 * through its no-argument constructor. A JSON null would still set a String field to null.
	 */
	@SerializedName(value="name")
	private String name = "";
	
	@SerializedName(value="has_detailed_info")
	private boolean hasDetailedInfo = false;
	
	/**
	 * The wine count is a String here, unlike the long counts on Country.
	 */
	@SerializedName(value="wines_count")
	private String winesCount = "";

	@SerializedName(value="typically")
	private String typically = "";
	
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isHasDetailedInfo() {
		return hasDetailedInfo;
	}

	public void setHasDetailedInfo(boolean hasDetailedInfo) {
		this.hasDetailedInfo = hasDetailedInfo;
	}
	
	public String getWinesCount() {
		return winesCount;
	}

	public void setWinesCount(String winesCount) {
		this.winesCount = winesCount;
	}

	/**
	 * typically has no setter, so its value only comes from parsing.
	 */
	public String getTypically() {
		return typically;
	}
}
