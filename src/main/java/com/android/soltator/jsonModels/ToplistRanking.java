/*
 * Links a ranked entry to a list reference, with its current and previous rank and a description,
 * all filled by Gson from the annotated keys.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ToplistRanking implements Serializable {
	private static final long serialVersionUID = -4514830807569296170L;

	@SerializedName(value="top_list")
	private ToplistReference top_list;
	@SerializedName(value="rank")
	private int              rank              = 0;
	@SerializedName(value="previous_rank")
	private int              previous_rank     = 0;
	@SerializedName(value="description")
	private String           description;

	public ToplistReference getTop_list() {
		return top_list;
	}

	public int getRank() {
		return rank;
	}

	public int getPrevious_rank() {
		return previous_rank;
	}

	public String getDescription() {
		return description;
	}
}
