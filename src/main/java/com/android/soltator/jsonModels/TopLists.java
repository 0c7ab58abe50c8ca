/*
 * Holds one ranked list as Gson maps it from JSON, keyed by the SerializedName strings, with its
 * items, author and header image as nested models. Most getters return fields as read. The author
 * and header image are filled in lazily so callers always get an object, and the description is
 * rewritten on each read.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class TopLists implements Serializable{

	private static final long serialVersionUID = -7927894289597380650L;
	
	
	@SerializedName(value = "id")
	private int id;
	@SerializedName(value = "name")
	private String name;
	@SerializedName(value = "description")
	private String description;
	@SerializedName(value = "short_description")
	private String shortDescription;
	@SerializedName(value = "intro_header")
	private String introHeader;
	@SerializedName(value = "country")
	private String country;
	@SerializedName(value = "state")
	private String state;
	@SerializedName(value = "updated_at")
	private String updatedAt;
	@SerializedName(value = "level")
	private int level;
	@SerializedName(value = "items")
	private ArrayList<TopListItem> items;
	@SerializedName(value = "author")
	private UserBasic author;
	@SerializedName(value = "image")
	private WineImage topListHeaderImage;
	@SerializedName(value = "seo_name")
	private String seo_name;
	
    
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getDescription() {
		// Turns each literal backslash followed by n in the stored text into the line separator,
		// so text written as a, backslash, n, b comes back as a and b on two lines. The field is
		// left unchanged, and null stays null.
		return description != null? description.replace("\\n", System.getProperty("line.separator")) : null;
	}
	
	public String getShortDescription() {
		return shortDescription;
	}
	
	public String getIntroHeader() {
		return introHeader;
	}
	
	public String getCountry() {
		return country;
	}
	public String getState() {
		return state;
	}
	public String getUpdatedAt() {
		return updatedAt;
	}
	public int getLevel() {
		return level;
	}
	
	public WineImage getTopListHeaderImage() {
		// A missing image is replaced by an empty WineImage that is stored, so repeated calls
		// return the same instance instead of null.
		if(topListHeaderImage == null)
			topListHeaderImage = new WineImage();
		return topListHeaderImage;
	}
	
    public UserBasic getAuthor() {
    	if (author == null) author = new UserBasic();
		return author;
	}
    
    public ArrayList<TopListItem> getItems() {
		// Unlike the author and image, the list is returned as read and is null when the JSON has
		// no items key.
		return items;
	}
	public String getSeo_name() {
		return seo_name;
	}
	
	public void setSeo_name(String seo_name) {
		this.seo_name = seo_name;
	}
}
