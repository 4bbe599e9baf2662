/*
 * Receives the finished LocalMusicTask and its result after the background work completes.
 */
package com.quarotro.onebox.rest.task.music;

public interface LocalMusicTask$OnLocalPostExecuteDelegate {
	public void onLocalPostExecute(LocalMusicTask task, Object result);
}
