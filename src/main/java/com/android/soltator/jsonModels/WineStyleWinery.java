package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A winery as listed with a wine style or country. CountryWinery adds its statistics.
 */
public class WineStyleWinery implements Serializable {

	private static final long serialVersionUID = 6712964015733198172L;
	@SerializedName(value = "id")
	private int id;
	@SerializedName(value = "name")
	private String name;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return "WineStyleWinery [id=" + id + ", name=" + name + "]";
	}
}
