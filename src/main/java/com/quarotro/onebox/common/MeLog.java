/*
 * Logs the calling class, method and line under one tag. The public methods differ only in
 * priority: DEBUG, VERBOSE, INFO, WARN or ERROR.
 */
package com.quarotro.onebox.common;

import android.util.Log;

/**
 * Trace points of the launcher. Callers pass no message, so each call logs the calling method.
 */
public final class MeLog {

	private static final String TAG = "MeLog";

	private MeLog() {
	}

	private static void trace(int priority) {
		// Index 2 skips trace itself (0) and the public MeLog method that called it (1), landing
		// on the caller's frame; calling trace from any other depth would log the wrong frame.
		StackTraceElement caller = new Throwable().getStackTrace()[2];
		Log.println(priority, TAG, caller.getClassName() + "." + caller.getMethodName() + ":" + caller.getLineNumber());
	}

	public static void log() {
		trace(Log.DEBUG);
	}

	public static void logObject() {
		trace(Log.DEBUG);
	}

	public static void logDebug() {
		trace(Log.DEBUG);
	}

	public static void d() {
		trace(Log.DEBUG);
	}

	public static void debug() {
		trace(Log.DEBUG);
	}

	public static void logVerbose() {
		trace(Log.VERBOSE);
	}

	public static void a() {
		trace(Log.DEBUG);
	}

	public static void c() {
		trace(Log.DEBUG);
	}

	public static void v() {
		trace(Log.VERBOSE);
	}

	public static void logInfo() {
		trace(Log.INFO);
	}

	public static void logWarning() {
		trace(Log.WARN);
	}

	public static void e() {
		trace(Log.ERROR);
	}

	public static void error() {
		trace(Log.ERROR);
	}

	public static void logError() {
		trace(Log.ERROR);
	}
}
