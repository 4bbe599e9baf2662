/*
 * Abstract AsyncTask that runs the subclass's loadData on a background thread, then returns the
 * entries of the DataCache taken in the constructor. The subclass must fill the cache inside
 * loadData, because getEntries reads it straight afterwards. onPostExecute casts the result to a
 * List of SongInfo.
 */
package com.quarotro.karaoke.database;

import android.content.Context;
import android.os.AsyncTask;

import com.quarotro.karaoke.listeners.ProgressListener;
import com.quarotro.karaoke.model.SongInfo;

import java.util.List;

public abstract class SongLoadTask extends AsyncTask<Object, Void, Object>
		implements ProgressListener {
	
	@Override
	protected Object doInBackground(Object... params) {
		// Must finish before getEntries, or the cache would be read before it is filled.
		loadData();		
		return dataSource.getEntries();
	}
	abstract protected void loadData();
	
	@Override
	protected void onPostExecute(Object param) {
		// The cast depends on doInBackground returning getEntries' list.
		super.onPostExecute((List<SongInfo>)param);
		
		if (listener != null) {
			ProgressListener current = listener;
		}
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			ProgressListener current = listener;
		}
		
	}
	public SongLoadTask(Context c) {
		context = c;			
		// Gets the shared cache through DataCache.getInstance, so tasks that use the same cache
		// see the same entries.
		dataSource = DataCache.getInstance(context);
	}
	private void setProgress(int value) {
		progress = value;
	}
	private void setListener(ProgressListener listener) {
		this.listener = listener;
	}
	private void deliverResult(List<SongInfo> songs) {
		super.onPostExecute(songs);
		if (listener != null) {
			ProgressListener current = listener;
		}
	}
		
	
	private void setStopped(boolean param) {
		stopped = param;
	}
	private void setCount(int param) {
		count = param;
	}
	private Context getContext() {
		return context;
	}
	private List<SongInfo> loadSongs() {
		loadData();
		List<SongInfo> songs = dataSource.getEntries();		
		
		return songs;
	}
	private boolean isStopped() {
		return stopped;
	}
	private int getProgress() {
		return progress;
	}
	private int getCount() {
		return count;
	}
	
	private Context context;
	protected String query;
	protected DataCache dataSource;
	private boolean stopped = false;
	protected String message = "";
	protected int progress = 0;
	protected int count = 0;
	private ProgressListener listener;



	
}
