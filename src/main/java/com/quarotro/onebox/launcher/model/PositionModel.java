/*
 * Mutable holder for a latitude and longitude pair; both are 0.0 until set.
 */
package com.quarotro.onebox.launcher.model;

public class PositionModel {
	private double longitude;
	private double latitude;

	public double getLatitude() {
		return this.latitude;
	}

	public double getLongitude() {
		return this.longitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
}
