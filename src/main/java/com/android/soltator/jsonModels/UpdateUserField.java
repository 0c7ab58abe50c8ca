/*
 * A reply holding a server time string and a message, both read by Gson and returned as they are,
 * or null if their keys are absent.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateUserField implements Serializable {

	private static final long serialVersionUID = -8286770212468509394L;
	@SerializedName(value = "servertime")
	private String servertime;
	@SerializedName(value = "message")
	private String message;
	
	public String getServertime() {
		return servertime;
	}
	
	public String getMessage() {
		return message;
	}
	
	

}
