package com.quarotro.onebox.model.live;

import java.io.Serializable;

/**
 * The Class LiveEpg.
 * 
 */

public class LiveEpg implements Serializable, Comparable {
	private static final long serialVersionUID = 8701341318955984887L;
	private String programe;
	/**
	 * startTime is kept as a string and plays no part in ordering; only status decides it.
	 */
	private String startTime;
	private int status;

	/**
	 * Instantiates a new live epg.
	 */
	public LiveEpg() {

	}

	/**
	 * Instantiates a new live epg.
	 * 
	 * @param programe
	 *            the programe
	 * @param startTime
	 *            the start time
	 * @param status
	 *            the status
	 */
	public LiveEpg(String programe, String startTime, int status) {
		// Values go through the setters, so the constructor and the setters store fields the same
		// way.
		this.setPrograme(programe);
		this.setStartTime(startTime);
		this.setStatus(status);
	}

	@Override
	public int compareTo(Object another) {
		// Orders by ascending status. The argument must be a LiveEpg, or the cast throws
		// ClassCastException.
		return compareStatus((LiveEpg) another);
	}

	/**
	 * Gets the programe.
	 * 
	 * @return the programe
	 */
	public String getPrograme() {
		return programe;
	}

	/**
	 * Gets the start time.
	 * 
	 * @return the start time
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * Gets the status.
	 * 
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * Sets the programe.
	 * 
	 * @param programe
	 *            the new programe
	 */
	public void setPrograme(String programe) {
		this.programe = programe;
	}

	/**
	 * Sets the start time.
	 * 
	 * @param startTime
	 *            the new start time
	 */
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * Sets the status.
	 * 
	 * @param status
	 *            the new status
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	private int compareStatus(LiveEpg liveChanel) {
		return status - liveChanel.status;
	}

}
