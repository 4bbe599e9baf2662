/*
 * Single no-argument callback for when a task finishes.
 */
package com.quarotro.vod.abs;

public interface TaskCallback {
	public void onFinished();	
}
