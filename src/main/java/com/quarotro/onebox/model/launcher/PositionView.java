/*
 * Holds a current point (x, y) and an earlier one (preX, preY), all starting at 0. No setter
 * updates another field, so moving the current point into preX and preY is left to the caller.
 */
package com.quarotro.onebox.model.launcher;

public class PositionView {
	private float preX = 0F;
	private float preY = 0F;
	private float x = 0F;
	private float y = 0F;

	public float getPreX() {
		return preX;
	}

	public float getPreY() {
		return preY;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setPreX(float preX) {
		this.preX = preX;
	}

	public void setPreY(float preY) {
		this.preY = preY;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

}
