package com.android.vivino.views.helpers;

/**
 * The point whose x and y the centring animation runs.
 */
public class PointProperties {
	private float x;
	private float y;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		this.y = y;
	}
}
