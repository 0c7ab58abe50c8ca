/*
 * Wraps the Wine list from the "wishlist_stream" key; getStream stores and returns an empty list
 * when none was read, so it never returns null.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class WishlistStream implements Serializable {

	private static final long serialVersionUID = 7078243771193808765L;

	@SerializedName("wishlist_stream")
	private ArrayList<Wine> stream;

	public ArrayList<Wine> getStream() {
		if (stream == null) {
			stream = new ArrayList<Wine>();
		}
		return stream;
	}
}
