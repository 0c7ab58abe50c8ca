/*
 * Holds a share link string, a status flag and an error object, all read by Gson from JSON.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WishlistShareLink implements Serializable {

	private static final long serialVersionUID = -5385991156517894260L;

	@SerializedName("error")
	private Error error;

	@SerializedName("shareLink")
	private String shareLink;

	@SerializedName("status")
	private boolean status;

	/**
	 * Never returns null: a missing error is replaced by a new Error, which is stored for later
	 * calls.
	 */
	public Error getError() {
		if (error == null) {
			error = new Error();
		}
		return error;
	}

	public String getShareLink() {
		return shareLink;
	}

	public boolean isStatus() {
		return status;
	}

}
