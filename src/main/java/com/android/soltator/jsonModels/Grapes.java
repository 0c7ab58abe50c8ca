/*
 * Top-level grape list response with a server time string. getGrapes substitutes and stores an
 * empty list when the key was absent, so callers can iterate directly.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Grapes implements Serializable {

	private static final long serialVersionUID = -5196083630005653108L;
	
	@SerializedName(value="servertime")
	private String serverTime;
	
	@SerializedName(value="grapes")
	private List<Grape> grapes;

	public String getServerTime() {
		return serverTime;
	}

	public List<Grape> getGrapes() {
		if(grapes == null) {
			grapes = new ArrayList<Grape>();
		}
		return grapes;
	}
	
}
