/*
 * Holds an error code and message in private fields with no accessors.
 */
package com.quarotro.onebox.launcher.model;

public class ErrorModel {
	private String errorCode;
	private String errorMessage;
}
