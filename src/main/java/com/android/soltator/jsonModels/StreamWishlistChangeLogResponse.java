/*
 * Holds one entry of the wishlist list in a changelog reply: start and end years as ints, and
 * vintage, photo and server ids as strings. Only getters exist, so values come from Gson alone;
 * missing years read 0 and missing ids null.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StreamWishlistChangeLogResponse implements Serializable {

	private static final long serialVersionUID = 1L;

	@SerializedName(value = "end_year")
	private int endYear;

	@SerializedName(value = "vintage_id")
	private String vintageId;

	@SerializedName(value = "photo_id")
	private String photoId;
	
	@SerializedName(value = "start_year")
	private int startYear;
	
	@SerializedName(value = "server_id")
	private String serverId;

	public int getStartYear() {
		return startYear;
	}

	public int getEndYear() {
		return endYear;
	}

	public String getServerId() {
		return serverId;
	}

	public String getVintageId() {
		return vintageId;
	}

	public String getPhotoId() {
		return photoId;
	}
}
