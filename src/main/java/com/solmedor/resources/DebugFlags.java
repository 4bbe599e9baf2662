package com.solmedor.resources;

/**
 * Holds a compile-time false flag, so the compiler can omit branches it guards.
 */
public final class DebugFlags {
	public static final boolean debugEnabled = false;
}
