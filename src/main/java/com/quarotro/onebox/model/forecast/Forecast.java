/*
 * Holds one weather report as plain serializable data and turns its current condition code into
 * Android string resource ids. A Forecast aggregates a Unit, a Location, an Atmosphere, a Wind,
 * the current Temp and a list of further Temp entries, each stored and returned by plain accessors
 * with no validation or copying. getForecastIcon and getForecastText both read the code of the
 * current Temp and map it through two parallel switch tables, so setTemp must be called before
 * either one or they throw NullPointerException.
 */
package com.quarotro.onebox.model.forecast;

import com.solmedor.stb.R;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Forecast implements Serializable {
	/**
	 * A fixed serialVersionUID keeps earlier serialized Forecast objects readable; changing it
	 * makes Java serialization reject them with InvalidClassException.
	 */
	private static final long serialVersionUID = 4334141777881842957L;
	private Unit unit;
	private Location location;
	private Atmosphere atmosphere;
	/**
	 * Set through setForecast and read through getForecast, which store and return the caller's
	 * list reference as is.
	 */
	private List<Temp> forecasts;
	private Wind wind;
	/**
	 * The current condition that both lookup methods switch on; it must be non-null before either
	 * is called.
	 */
	private Temp temp;

	/**
	 * @return the atmosphere
	 */
	public Atmosphere getAtmosphere() {
		return atmosphere;
	}

	/**
	 * @return the forecast
	 */
	public List<Temp> getForecast() {
		return forecasts;
	}

	/**
	 * Returns an R.string id chosen by the current Temp's code, not a drawable; every code from 0
	 * to 47 has its own case and anything else falls to the default. For example, code 32 gives
	 * fr_day_sunny, and a Temp whose code was never set still holds 100, so it gives fr_cloudy.
	 */
	public int getForecastIcon() {
		int local = R.string.fr_mixed_rain_sleet;

		switch (temp.code) {

		case 0:
			local = R.string.fr_tornado;
			break;
		case 1:
			local = R.string.fr_tropstorm;
			break;
		case 2:
			local = R.string.fr_hurricane;
			break;
		case 3:
			local = R.string.fr_sevestorm;
			break;
		case 4:
			local = R.string.fr_thunderstorms;
			break;
		case 5:
			local = R.string.fr_mixed_rain_snow;
			break;
		// Codes 6 and 7 fall through to one shared entry, as 11 and 12 do below.
		case 6:
		case 7:
			local = R.string.fr_mixed_rain_sleet;
			break;
		case 8:
			local = R.string.fr_freezing_drizzle;
			break;
		case 9:
			local = R.string.fr_drizzle;
			break;
		case 10:
			local = R.string.fr_freezing_rain;
			break;
		case 11:
		case 12:
			local = R.string.fr_showers;
			break;
		case 13:
			local = R.string.fr_snow_flurries;
			break;
		case 14:
			local = R.string.fr_snow_shower_light;
			break;
		case 15:
			local = R.string.fr_blowing_snow;
			break;
		case 16:
			local = R.string.fr_snow;
			break;
		case 17:
			local = R.string.fr_hail;
			break;
		case 18:
			local = R.string.fr_sleet;
			break;
		case 19:
			local = R.string.fr_dust;
			break;
		case 20:
			local = R.string.fr_foggy;
			break;
		case 21:
			local = R.string.fr_haze;
			break;
		// Codes 21 and 22 are separate cases with the same result, fr_haze.
		case 22:
			local = R.string.fr_haze;
			break;
		case 23:
			local = R.string.fr_blustery;
			break;
		case 24:
			local = R.string.fr_windy;
			break;
		case 25:
			local = R.string.fr_cold;
			break;
		case 26:
			local = R.string.fr_cloudy;
			break;
		case 27:
			local = R.string.fr_night_cloudy;
			break;
		case 28:
			local = R.string.fr_day_cloudy;
			break;
		case 29:
			local = R.string.fr_partly_night_cloudy;
			break;
		case 30:
			local = R.string.fr_partly_day_cloudy;
			break;
		case 31:
			local = R.string.fr_night_clear;
			break;
		case 32:
			local = R.string.fr_day_sunny;
			break;
		case 33:
			local = R.string.fr_fair_night;
			break;
		case 34:
			local = R.string.fr_fair_day;
			break;
		case 35:
			local = R.string.fr_rain_hail;
			break;
		case 36:
			local = R.string.fr_hot;
			break;
		case 37:
			local = R.string.fr_thunderstorm;
			break;
		case 38:
			local = R.string.fr_scattered_thunderstorm;
			break;

		case 39:
			local = R.string.fr_scattered2_thunderstorm;
			break;
		// Code 40 reuses fr_showers from 11 and 12, and 44 below reuses fr_day_cloudy from 28;
		// getForecastText follows the same pattern, so a change here needs the matching change
		// there.
		case 40:
			local = R.string.fr_showers;
			break;
		case 41:
			local = R.string.fr_heavy_showers;
			break;
		case 42:
			local = R.string.fr_scattered_snow_showers;
			break;
		case 43:
			local = R.string.fr_heavy_snow;
			break;
		case 44:
			local = R.string.fr_day_cloudy;
			break;
		case 45:
			local = R.string.fr_storm_showers;
			break;
		case 46:
			local = R.string.fr_day_snow;
			break;
		case 47:
			local = R.string.fr_day_storm_showers;
			break;
		// Covers negative codes, codes above 47 and Temp's initial value of 100.
		default:
			local = R.string.fr_cloudy;
		}

		return local;
	}

	/**
	 * Uses the same code keys as getForecastIcon but returns the _text variant of each resource,
	 * so the two tables must be kept in step when a code is added or remapped.
	 */
	public int getForecastText() {
		// This starting value is what codes 6 and 7 return, because their cases below break
		// without assigning anything.
		int local = R.string.fr_mixed_rain_sleet_text;

		switch (temp.code) {

		case 0:
			local = R.string.fr_tornado_text;
			break;
		case 1:
			local = R.string.fr_tropstorm_text;
			break;
		case 2:
			local = R.string.fr_hurricane_text;
			break;
		case 3:
			local = R.string.fr_sevestorm_text;
			break;
		case 4:
			local = R.string.fr_thunderstorms_text;
			break;
		case 5:
			local = R.string.fr_mixed_rain_snow_text;
			break;
		// Both codes reach the break with local still at fr_mixed_rain_sleet_text.
		case 6:
		case 7:
			break;

		case 8:
			local = R.string.fr_freezing_drizzle_text;
			break;
		case 9:
			local = R.string.fr_drizzle_text;
			break;
		case 10:
			local = R.string.fr_freezing_rain_text;
			break;
		case 11:
			local = R.string.fr_showers_text;
			break;
		case 12:
			local = R.string.fr_showers_text;
			break;
		case 13:
			local = R.string.fr_snow_flurries_text;
			break;
		case 14:
			local = R.string.fr_snow_shower_light_text;
			break;
		case 15:
			local = R.string.fr_blowing_snow_text;
			break;
		case 16:
			local = R.string.fr_snow_text;
			break;
		case 17:
			local = R.string.fr_hail_text;
			break;
		case 18:
			local = R.string.fr_sleet_text;
			break;
		case 19:
			local = R.string.fr_dust_text;
			break;
		case 20:
			local = R.string.fr_foggy_text;
			break;
		case 21:
			local = R.string.fr_haze_text;
			break;
		case 22:
			local = R.string.fr_haze_text;
			break;
		case 23:
			local = R.string.fr_blustery_text;
			break;
		case 24:
			local = R.string.fr_windy_text;
			break;
		case 25:
			local = R.string.fr_cold_text;
			break;
		case 26:
			local = R.string.fr_cloudy_text;
			break;
		case 27:
			local = R.string.fr_night_cloudy_text;
			break;
		case 28:
			local = R.string.fr_day_cloudy_text;
			break;
		case 29:
			local = R.string.fr_partly_night_cloudy_text;
			break;
		case 30:
			local = R.string.fr_partly_day_cloudy_text;
			break;
		case 31:
			local = R.string.fr_night_clear_text;
			break;
		case 32:
			local = R.string.fr_day_sunny_text;
			break;
		case 33:
			local = R.string.fr_fair_night_text;
			break;
		case 34:
			local = R.string.fr_fair_day_text;
			break;
		case 35:
			local = R.string.fr_rain_hail_text;
			break;
		case 36:
			local = R.string.fr_hot_text;
			break;
		case 37:
			local = R.string.fr_thunderstorm_text;
			break;
		case 38:
			local = R.string.fr_scattered_thunderstorm_text;
			break;
		case 39:
			local = R.string.fr_scattered2_thunderstorm_text;
			break;
		case 40:
			local = R.string.fr_showers_text;
			break;
		case 41:
			local = R.string.fr_heavy_showers_text;
			break;
		case 42:
			local = R.string.fr_scattered_snow_showers_text;
			break;
		case 43:
			local = R.string.fr_heavy_snow_text;
			break;
		case 44:
			local = R.string.fr_day_cloudy_text;
			break;
		case 45:
			local = R.string.fr_storm_showers_text;
			break;
		case 46:
			local = R.string.fr_day_snow_text;
			break;
		case 47:
			local = R.string.fr_day_storm_showers_text;
			break;
		// Matches the fr_cloudy default in getForecastIcon, so an unknown code gives a consistent
		// icon and text pair.
		default:
			local = R.string.fr_cloudy_text;
		}
		return local;
	}

	/**
	 * @return the location
	 */
	public Location getLocation() {
		return location;
	}

	/**
	 * @return the temp
	 */
	public Temp getTemp() {
		return temp;
	}

	/**
	 * @return the unit
	 */
	public Unit getUnit() {
		return unit;
	}

	/**
	 * @return the wind
	 */
	public Wind getWind() {
		return wind;
	}

	/**
	 * @param atmosphere
	 *            the atmosphere to set
	 */
	public void setAtmosphere(Atmosphere atmosphere) {
		this.atmosphere = atmosphere;
	}

	/**
	 * @param list
	 *            the forecasts to set
	 */
	public void setForecast(List<Temp> list) {
		this.forecasts = list;
	}

	/**
	 * @param location
	 *            the location to set
	 */
	public void setLocation(Location location) {
		this.location = location;
	}

	/**
	 * @param temp
	 *            the temp to set
	 */
	public void setTemp(Temp temp) {
		this.temp = temp;
	}

	/**
	 * @param unit
	 *            the unit to set
	 */
	public void setUnit(Unit unit) {
		this.unit = unit;
	}

	/**
	 * @param wind
	 *            the wind to set
	 */
	public void setWind(Wind wind) {
		this.wind = wind;
	}

	/**
	 * Declares no serialVersionUID, so the JVM computes one from the class shape and any change to
	 * its fields or methods changes it.
	 */
	public static class Atmosphere implements Serializable {
		private int humidity;
		private int rissing;
		private float pressure;
		private float visibility;

		/**
		 * @return the humidity
		 */
		public int getHumidity() {
			return humidity;
		}

		/**
		 * @return the pressure
		 */
		public float getPressure() {
			return pressure;
		}

		/**
		 * @return the rissing
		 */
		public int getRissing() {
			return rissing;
		}

		/**
		 * @return the visibility
		 */
		public float getVisibility() {
			return visibility;
		}

		/**
		 * @param humidity
		 *            the humidity to set
		 */
		public void setHumidity(int humidity) {
			this.humidity = humidity;
		}

		/**
		 * @param pressure
		 *            the pressure to set
		 */
		public void setPressure(float pressure) {
			this.pressure = pressure;
		}

		/**
		 * @param rissing
		 *            the rissing to set
		 */
		public void setRissing(int rissing) {
			this.rissing = rissing;
		}

		/**
		 * @param visibility
		 *            the visibility to set
		 */
		public void setVisibility(float visibility) {
			this.visibility = visibility;
		}

	}

	/**
	 * The Class Temp.
	 */
	public static class Temp implements Serializable {
		private static final long serialVersionUID = -6304651001015753671L;
		/**
		 * The Date is stored by reference, so later changes the caller makes to that object show
		 * through getDate.
		 */
		private Date date;
		/**
		 * Package-private so Forecast can switch on it directly; the initial 100 lies outside 0 to
		 * 47, so an unset code picks the default branch in both lookup methods and builds a
		 * thumbnail name from 100.
		 */
		int code = 100;
		private int high;
		private int low;
		private int temp;
		private String text;

		/**
		 * Gets the code.
		 * 
		 * @return the code
		 */
		public int getCode() {
			return code;
		}

		/**
		 * Gets the date.
		 * 
		 * @return the date
		 */
		public Date getDate() {
			return date;
		}

		/**
		 * @return the high
		 */
		public int getHigh() {
			return high;
		}

		/**
		 * @return the low
		 */
		public int getLow() {
			return low;
		}

		/**
		 * @return the temp
		 */
		public int getTemp() {
			return temp;
		}

		/**
		 * @return the text
		 */
		public String getText() {
			return text;
		}

		/**
		 * @return the thumbnail image URL for the code
		 */
		public String getThumb() {
			// Appends the code in decimal and a .gif suffix to a fixed base address with no range
			// check; for example, code 32 gives a name ending in 32.gif.
			return "http://l.yimg.com/a/i/us/we/52/" + code + ".gif";
		}

		/**
		 * Sets the code.
		 * 
		 * @param code
		 *            the new code
		 */
		public void setCode(int code) {
			this.code = code;
		}

		/**
		 * Sets the date.
		 * 
		 * @param date
		 *            the new date
		 */
		public void setDate(Date date) {
			this.date = date;
		}

		/**
		 * @param high
		 *            the high to set
		 */
		public void setHigh(int high) {
			this.high = high;
		}

		/**
		 * @param low
		 *            the low to set
		 */
		public void setLow(int low) {
			this.low = low;
		}

		/**
		 * @param temp
		 *            the temp to set
		 */
		public void setTemp(int temp) {
			this.temp = temp;
		}

		/**
		 * @param text
		 *            the text to set
		 */
		public void setText(String text) {
			this.text = text;
		}

	}

	/**
	 * Each getter returns its stored string unchanged; nothing here converts values between units.
	 */
	public static class  Unit implements Serializable{
		private static final long serialVersionUID = -6811106332911175223L;
		private String distance;
		private String pressure;
		private String speed;
		private String temperature;
		
		/**
		 * @return the distance
		 */
		public String getDistance() {
			return distance;
		}
		
		/**
		 * @return the pressure
		 */
		public String getPressure() {
			return pressure;
		}
		
		/**
		 * @return the speed
		 */
		public String getSpeed() {
			return speed;
		}
		
		/**
		 * @return the temperature
		 */
		public String getTemperature() {
			return temperature;
		}
		
		/**
		 * @param distance the distance to set
		 */
		public void setDistance(String distance) {
			this.distance = distance;
		}
		
		/**
		 * @param pressure the pressure to set
		 */
		public void setPressure(String pressure) {
			this.pressure = pressure;
		}
		
		/**
		 * @param speed the speed to set
		 */
		public void setSpeed(String speed) {
			this.speed = speed;
		}
		
		/**
		 * @param temperature the temperature to set
		 */
		public void setTemperature(String temperature) {
			this.temperature = temperature;
		}
	}

	/**
	 * Chill, direction and speed are stored as given, with no range checks on direction or sign
	 * checks on speed.
	 */
	public static class Wind implements Serializable {
		private static final long serialVersionUID = 3490491807009720117L;
		private int chill;
		private int direction;
		private double speed;

		public int getChill() {
			return chill;
		}

		public int getDirection() {
			return direction;
		}

		public double getSpeed() {
			return speed;
		}

		public void setChill(int chill) {
			this.chill = chill;
		}

		public void setDirection(int direction) {
			this.direction = direction;
		}

		public void setSpeed(double speed) {
			this.speed = speed;
		}
	}

}
