package com.android.vivino.c;

import android.graphics.Rect;

import java.util.ArrayList;

/**
 * One wine found on a photographed wine list: its rating (null when unrated) and its bounding
 * area, points [x, y] relative to the image (0..1). WineListView sets the rank colour and the
 * rect in image pixels.
 */
public class RankedItem {
	private final Float rating;
	private final ArrayList<ArrayList<Float>> boundingArea;
	private int rankColor;
	private Rect rect;

	public RankedItem(Float rating, ArrayList<ArrayList<Float>> boundingArea) {
		this.rating = rating;
		this.boundingArea = boundingArea;
	}

	public Float getRating() {
		return rating;
	}

	public ArrayList<ArrayList<Float>> getBoundingArea() {
		return boundingArea;
	}

	public int getRankColor() {
		return rankColor;
	}

	public void setRankColor(int rankColor) {
		this.rankColor = rankColor;
	}

	public Rect getRect() {
		return rect;
	}

	public void setRect(Rect rect) {
		this.rect = rect;
	}
}
