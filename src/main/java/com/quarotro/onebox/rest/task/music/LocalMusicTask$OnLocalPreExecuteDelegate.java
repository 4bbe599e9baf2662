/*
 * Called just before a LocalMusicTask starts its background work.
 */
package com.quarotro.onebox.rest.task.music;

public interface LocalMusicTask$OnLocalPreExecuteDelegate {
	public void onLocalPreExecute();
}
