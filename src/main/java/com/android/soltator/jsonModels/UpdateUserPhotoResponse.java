/*
 * A reply to a photo update carrying the server time, image and thumb strings and a message, each
 * exposed read-only after Gson fills them.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateUserPhotoResponse implements Serializable {


	private static final long serialVersionUID = 6647250171239693615L;
	
	@SerializedName(value = "servertime")
	private String servertime;
	@SerializedName(value = "image")
	private String image;
	@SerializedName(value = "thumb")
	private String thumb;
	@SerializedName(value = "message")
	private String message;
	
	public String getServertime() {
		return servertime;
	}
	
	public String getImage() {
		return image;
	}
	
	public String getThumb() {
		return thumb;
	}

	
	public  String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		// Prints the raw fields under the label UpdateUserPhoto, with any missing value shown as
		// the word null.
		return "UpdateUserPhoto [servertime=" + servertime + ", image="
				+ image + ", thumb=" + thumb + ", message=" + message + "]";
	}
	
	

}
