/*
 * The result of an upload: server and photo ids kept as strings, plus an int wait value that stays
 * 0 when the wait key is missing.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadResponse implements Serializable{
	private static final long serialVersionUID = 8784480600237000964L;
	@SerializedName("server_id")
	private String serverId;
	@SerializedName("photo_id")
	private String photoId;
	@SerializedName("wait")
	private int    wait;
	
	public String getServerId() {
		return serverId;
	}
	public String getPhotoId() {
		return photoId;
	}
	public int getWait() {
		return wait;
	}
	
	

}
