/*
 * Wraps the "error" object of a response. getError creates and stores an empty Error when the
 * payload lacked one, so callers never receive null.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ErrorResponse implements Serializable {
	
	private static final long serialVersionUID = -575367892779732049L;

	@SerializedName(value="error")
	private Error error;

	public Error getError() {
		if(error == null) {
			error = new Error();
		}
		return error;
	}
	
}
