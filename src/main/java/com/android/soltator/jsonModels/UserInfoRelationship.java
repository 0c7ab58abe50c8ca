/*
 * The follow state between two users, read by Gson as three booleans and two in-common counts.
 * Absent keys leave the booleans false and the counts 0, so the empty object that
 * UserExtended.getRelationship creates reads as no relationship at all. Each setter changes one
 * field and leaves the others as they are.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoRelationship implements Serializable {

	private static final long serialVersionUID = 4800353986045948890L;
	@SerializedName(value = "is_followed_by_me")
	private boolean isFollowedByMe;
	@SerializedName(value = "followers_in_common_count")
	private int followersInCommonCount;
	@SerializedName(value = "follows_in_common_count")
	private int followsInCommonCount;
	@SerializedName(value = "is_following_me")
	private boolean isFollowingMe;
	@SerializedName(value = "follow_requested")
	private boolean followRequested;
	
	
	
	/**
	 * The accessor names differ from the field spellings, but Gson binds to the fields by their
	 * annotations, so only the key strings must match the JSON.
	 */
	public boolean isFollowedByMe() {
		return isFollowedByMe;
	}
	public void setIsFollowedByMe(boolean isFollowedByMe) {
		this.isFollowedByMe = isFollowedByMe;
	}
	public boolean isFollowingMe() {
		return isFollowingMe;
	}
	public void setIsFollowingMe(boolean isFollowingMe) {
		this.isFollowingMe = isFollowingMe;
	}
	public boolean isFollowRequested() {
		return followRequested;
	}
	public void setFollowRequested(boolean followRequested) {
		this.followRequested = followRequested;
	}
	public int getFollowersInCommonCount() {
		return followersInCommonCount;
	}
	public void setFollowersInCommonCount(int followersInCommonCount) {
		this.followersInCommonCount = followersInCommonCount;
	}
	public int getFollowsInCommonCount() {
		return followsInCommonCount;
	}
	public void setFollowsInCommonCount(int followsInCommonCount) {
		this.followsInCommonCount = followsInCommonCount;
	}
	
	
	
	

}
