/*
 * Gson model of a home stream response: an update time string, a low friend activity integer and
 * the list of stream items.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeCommentStream implements Serializable {
	private static final long serialVersionUID = 1L;

	@SerializedName("last_updated_at")
	private String lastUpdatedAt;

	@SerializedName("low_friend_activity")
	private int lowFriendActivity;

	@SerializedName("stream")
	private ArrayList<HomeCommentStreamItem> stream;

	public int getLowFriendActivity() {
		return lowFriendActivity;
	}

	public String getLastUpdatedAt() {
		return lastUpdatedAt;
	}

	public ArrayList<HomeCommentStreamItem> getStream() {
		// A missing stream is replaced by an empty list that is kept, so callers iterate without
		// null checks and every later call returns that same list.
		if (stream == null) {
			stream = new ArrayList<HomeCommentStreamItem>();
		}
		return stream;
	}

}
