/*
 * Holds a rank, a previous rank and a description, filled by Gson from the keys in @SerializedName
 * or through the setters; the class has no getters.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoRanking implements Serializable {

	private static final long serialVersionUID = -2384511739017744613L;
	@SerializedName(value = "rank")
	private int rank;
	@SerializedName(value = "previous_rank")
	private int previousRank;
	@SerializedName(value = "description")
	private String description;

	public void setRank(int rank) {
		this.rank = rank;
	}

	public void setPreviousRank(int previousRank) {
		this.previousRank = previousRank;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
