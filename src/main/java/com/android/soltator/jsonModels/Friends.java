/*
 * Wraps a response together with its server time string. getResponse creates and stores an empty
 * Response when it is absent, so callers can read it without checking.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Friends implements Serializable {

	private static final long serialVersionUID = -6132348939788973233L;

	@SerializedName(value="servertime")
	private String serverTime;

	@SerializedName(value="response")
	private Response response;

	public String getServerTime() {
		return serverTime;
	}

	public Response getResponse() {
		if(response == null) {
			response = new Response();
		}
		return response;
	}

}
