package com.quarotro.onebox.model.forecast;

import java.io.Serializable;

/**
 * Place with city, country, region and coordinates. It is serializable so it can be stored inside
 * a serialized Forecast.
 */
public class Location implements Serializable {
	private static final long serialVersionUID = 8785262939701142159L;
	private String city;
	private String country;
	private String region;
	private double latitude;
	private double longitude;


	/**
	 * @return the city
	 */
	public String getCity() {
		return city;
	}

	/**
	 * @return the country
	 */
	public String getCountry() {
		// country must be non-null, because equalsIgnoreCase is called on it. Any casing of
		// "Vietnam" is returned with the Vietnamese spelling, and other values come back
		// unchanged.
		if (country.equalsIgnoreCase("Vietnam"))
			return "Việt Nam";
		return country;
	}

	/**
	 * @return the latitude
	 */
	public double getLatitude() {
		return latitude;
	}

	/**
	 * @return the longitude
	 */
	public double getLongtitude() {
		return longitude;
	}

	/**
	 * @return the region
	 */
	public String getRegion() {
		return region;
	}

	/**
	 * @param city
	 *            the city to set
	 */
	public void setCity(String city) {
		this.city = city;
	}

	/**
	 * @param country
	 *            the country to set
	 */
	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * @param latitude
	 *            the latitude to set
	 */
	public void setLatitude(Double latitude) {
		// The Double is unboxed into a primitive field, so passing null throws
		// NullPointerException. The same holds for setLongtitude.
		this.latitude = latitude;
	}

	/**
	 * @param longitude
	 *            the longitude to set
	 */
	public void setLongtitude(Double longitude) {
		this.longitude = longitude;
	}

	/**
	 * @param region
	 *            the region to set
	 */
	public void setRegion(String region) {
		this.region = region;
	}

	public Location() {

	}

	/**
	 * Sets only the coordinates. city, country and region stay null, so getCountry throws until
	 * setCountry has been called.
	 */
	public Location(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	private Location(String city, String country) {
		this.city = city;
		this.country = country;

	}
}
