/*
 * Loads one page of locally stored playlists in the background through LocalMusicTask. It reads
 * through the shared DatabaseWriter instance, using the context given at construction.
 */
package com.quarotro.onebox.rest.task.music;

import android.content.Context;

import com.app.data.storage.local.database.helper.DatabaseWriter;

public class GetLocalPlaylistTask extends LocalMusicTask {
	private Context context;
	/**
	 * The page size defaults to 10. The constructor sets the page number, and setItemOfPage can
	 * change the size, but only before the task executes.
	 */
	private int itemOfPage = 10;
	private int pageNumber = 1;

	public GetLocalPlaylistTask(Context context, int pageNumber) {
		this.context = context;
		this.pageNumber = pageNumber;
	}

	public int getItemOfPage() {
		return itemOfPage;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	@Override
	public Object getResult() {
		DatabaseWriter writer = DatabaseWriter.getInstance();
		return writer.loadPlaylistsPage(context, itemOfPage, pageNumber);
	}

	public void setItemOfPage(int itemOfPage) {
		this.itemOfPage = itemOfPage;
	}

	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}
}
