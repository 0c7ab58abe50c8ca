/*
 * Carries one long like id from the like_id key; it is 0 when absent, and the setter lets callers
 * change it after parsing.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserContext implements Serializable {

	private static final long serialVersionUID = -8069776481037502322L;
	@SerializedName(value = "like_id")
	private long like_id;

	public long getLike_id() {
		return like_id;
	}

	public void setLike_id(long like_id) {
		this.like_id = like_id;
	}
}
