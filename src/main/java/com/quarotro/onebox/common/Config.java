package com.quarotro.onebox.common;

/**
 * Base of the database writers, and the switch that the player service turns on.
 */
public class Config {

	/**
	 * Process-wide and back to false on every process start.
	 */
	public static boolean enabled = false;
}
