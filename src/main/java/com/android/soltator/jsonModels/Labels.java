/*
 * Gson model of a label search response: a status flag, an error string, a distance, the matched
 * Label list and a UI guide. The getters for the list and the guide create and keep empty values
 * when the response lacked them, so callers never see null there.
 */
package com.android.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Labels implements Serializable {
	private static final long serialVersionUID = 8590153609143951601L;

	@SerializedName("status")
	private boolean status;

	@SerializedName("error")
	private String error;

	@SerializedName("distance")
	private int distance;

	@SerializedName("labels")
	private List<Label> labels;

	@SerializedName("ui_guide")
	private UIGuide uiGuide;

	public boolean isStatus() {
		return status;
	}

	public String getError() {
		return error;
	}

	public int getDistance() {
		return distance;
	}

	public UIGuide getUiGuide() {
		if (this.uiGuide == null) {
			this.uiGuide = new UIGuide();
		}
		return uiGuide;
	}

	public List<Label> getLabels() {
		if (labels == null) {
			labels = new ArrayList<Label>();
		}
		return labels;
	}

}
