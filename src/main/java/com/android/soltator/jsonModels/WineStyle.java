/*
 * Holds one wine style as read from JSON through Gson, matching each field to its JSON key by its
 * SerializedName annotation; the getters and setters only read and write those fields, and the
 * class can also be stored through Java serialization.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WineStyle implements Serializable {

	/**
	 * Changing this number makes instances serialized before the change fail to read back, with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4131986805229181874L;

	@SerializedName("id")
	private int id;

	@SerializedName("regional_name")
	private String regionalName;

	@SerializedName("varietal_name")
	private String varietalName;

	@SerializedName("name")
	private String name;

	@SerializedName("seo_name")
	private String seo_name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getRegionalName() {
		return regionalName;
	}

	public void setRegionalName(String regionalName) {
		this.regionalName = regionalName;
	}

	public String getVarietalName() {
		return varietalName;
	}

	public void setVarietalName(String varietalName) {
		this.varietalName = varietalName;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Prints id and the three name fields; seo_name is not part of the text.
	 */
	@Override
	public String toString() {
		return "WineStyle [id=" + id + ", regionalName=" + regionalName + ", varietalName=" + varietalName + ", name="
				+ name + "]";
	}

	public String getSeo_name() {
		return seo_name;
	}

	public void setSeo_name(String seo_name) {
		this.seo_name = seo_name;
	}

}
