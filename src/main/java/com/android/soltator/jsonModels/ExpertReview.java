/*
 * Holds one expert score as parsed by Gson: the points, an id and the reviewer. Points and
 * reviewer can be replaced through setters, while id stays as parsed.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExpertReview implements Serializable {

	private static final long serialVersionUID = -4496867050133375603L;

	@SerializedName(value="points")
	private int points;

	@SerializedName(value="id")
	private int id;

	@SerializedName(value="expert_reviewer")
	private ExpertReviewer expertReviewer;

	public int getId() {
		return id;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	/**
	 * Lazily supplies an empty ExpertReviewer and keeps it, so repeated calls share one instance.
	 */
	public ExpertReviewer getExpertReviewer() {
		if(expertReviewer == null) {
			expertReviewer = new ExpertReviewer();
		}
		return expertReviewer;
	}

	public void setExpertReviewer(ExpertReviewer expertReviewer) {
		this.expertReviewer = expertReviewer;
	}

}
