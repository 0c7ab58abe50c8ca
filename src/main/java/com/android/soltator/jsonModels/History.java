/*
 * Holds one history entry that Gson fills from the JSON keys type, count, date, cellar_id and
 * comment. Every value, count and date included, stays the raw string received and is parsed
 * nowhere here. With getters only, all state comes from deserialization.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class History implements Serializable {
	private static final long serialVersionUID = 2848989848961930423L;

	@SerializedName("type")
	private String type;

	@SerializedName("count")
	private String count;

	@SerializedName("date")
	private String date;

	@SerializedName("cellar_id")
	private String cellarId;

	@SerializedName("comment")
	private String comment;

	/**
	 * Empty no-arg constructor, which Gson can call before it sets the fields.
	 */
	public History() {

	}

	public String getType() {
		return type;
	}

	public String getCount() {
		return count;
	}

	public String getDate() {
		return date;
	}

	public String getCellarId() {
		return cellarId;
	}

	public String getComment() {
		return comment;
	}

	@Override
	public String toString() {
		return "History [type=" + type + ", count=" + count + ", date=" + date
				+ ", cellarId=" + cellarId + ", comment=" + comment + "]";
	}

}
