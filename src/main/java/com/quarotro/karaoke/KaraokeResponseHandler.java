/*
 * Receives the JSON result of each karaoke REST task and updates MenuActivity state,
 * DownloadState, or the broadcasts other components listen for. onPostExecute2 drops null results
 * and handles error responses first, then picks a branch by the task's class: hot songs, the
 * settings video list, search results, MP3 media, stream URLs or favorites. The favorites branch
 * ends by calling loadHotSongs, so the favorites map is filled before hot songs are requested.
 * songId, set by the three-argument constructor, tags the download and stream broadcasts.
 */
package com.quarotro.karaoke;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.quarotro.karaoke.adapter.KaraokeSettingAdapter;
import com.quarotro.karaoke.api.MediaResponse;
import com.quarotro.karaoke.api.ResponseParser;
import com.quarotro.karaoke.api.SongListResponse;
import com.quarotro.karaoke.api.StreamInfo;
import com.quarotro.karaoke.api.VideoItem;
import com.quarotro.karaoke.api.VideoListResponse;
import com.quarotro.karaoke.background.KaraUtil;
import com.quarotro.karaoke.download.DownloadState;
import com.quarotro.karaoke.json.ErrorResponse;
import com.quarotro.karaoke.model.SongInfo;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.task.karaoke.GetFavoriteKaraokeTask;
import com.quarotro.onebox.rest.task.karaoke.GetHotKaraokeTask;
import com.quarotro.onebox.rest.task.karaoke.GetMp3PpvKaraokeTask;
import com.quarotro.onebox.rest.task.karaoke.GetResultSearchKaraokeTask;
import com.quarotro.onebox.rest.task.karaoke.GetTreamingKaraokeTask;
import com.quarotro.onebox.rest.task.karaoke.GetTreamingPpvKaraokeTask;
import com.quarotro.onebox.rest.task.karaoke.GetUrlMp3KaraokeTask;
import com.quarotro.onebox.rest.task.karaoke.GetVideoSetingKaraTask;
import com.quarotro.onebox.widget.PayDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

// Handle response
final class KaraokeResponseHandler implements OnPostExecuteDelegate {
	final MenuActivity act;
	/**
	 * Sent as ID_SONG_KARA in the MP3 and stream broadcasts; it stays 0 when the one-argument
	 * constructor is used.
	 */
	private int songId;
	private int position;

	public KaraokeResponseHandler(MenuActivity act) {
		this.act = act;
	}

	public KaraokeResponseHandler(MenuActivity act, int songId, int position) {
		this.act = act;
		this.songId = songId;
		this.position = position;
	}

	/**
	 * Registers this handler as the task's delegate, so the reply returns to onPostExecute2 and
	 * takes the MP3 branch; the broadcast there uses the songId field, not this parameter.
	 */
	private void loadMp3Ppv(int songId) {
		GetMp3PpvKaraokeTask task = new GetMp3PpvKaraokeTask(act, songId);
		task.setOnPostExecuteDelegate(this);
		task.execute();
	}

	/**
	 * Same as loadMp3Ppv, but the reply takes the streaming branch.
	 */
	private void loadStreamingPpv(int songId) {
		GetTreamingPpvKaraokeTask task = new GetTreamingPpvKaraokeTask(act, songId);
		task.setOnPostExecuteDelegate(this);
		task.execute();
	}

	/**
	 * On an error response only code 900 acts, opening a PayDialog kept on the activity; other
	 * error codes are dropped without any UI change.
	 */
	@Override
	public final void onPostExecute2(RestClientTask task, JSONObject json) {
		Log.e("json kara", "" + json);
		if (json == null)
			return;
		ErrorResponse error = new ErrorResponse(json);
		if (error.isError()) {
			if (error.getErrorCode() == 900) {
				act.payDialog = new PayDialog(act);
				act.payDialog.show();
			}
		} else {
			if (task instanceof GetHotKaraokeTask) {

				SongListResponse res = ResponseParser.parseSongList(json);
				act.singingSongs = new ArrayList<SongInfo>();
				act.singingSongs = res.getSongs();
				// A non-empty hot list is shared through DownloadState and marked finished before
				// the progress bar hides and the pages show; an empty list only shows a message.
				if (act.singingSongs.size() != 0) {
					DownloadState.getInstance().setSongs(act.singingSongs);
					DownloadState.getInstance().setFinished(true);
					act.progressBar.setVisibility(View.GONE);
					act.showSingingPages();
				} else
					act.showMessage("Không có dữ liệu mời bạn quay lại trong ít phút");
			} else if (task instanceof GetVideoSetingKaraTask) {

				VideoListResponse res = ResponseParser.parseVideoList(json);
				List<VideoItem> list = new ArrayList<VideoItem>();
				list = res.getData();
				// A null list keeps whatever adapter the settings grid already had.
				if (list != null) {
					act.videoAdapter = new KaraokeSettingAdapter(act, list);
					act.settingGrid.setAdapter(act.videoAdapter);
				}
			} else if (task instanceof GetResultSearchKaraokeTask) {
				act.progressBar.setVisibility(View.GONE);
				SongListResponse res = ResponseParser.parseSongList(json);
				act.searchSongs = new ArrayList<SongInfo>();
				act.searchSongs = res.getSongs();
				// Found songs hide the no-result label and disallow keyboard focus; no songs hide
				// the results, show the label and allow keyboard focus again.
				if (act.searchSongs.size() != 0) {
					act.noSearchResultLabel.setVisibility(View.GONE);
					act.showSearchPages();
					act.keyboardFocusAllowed = false;
				} else {
					act.searchResultLayout.setVisibility(View.INVISIBLE);
					act.noSearchResultLabel.setVisibility(View.VISIBLE);
					act.keyboardFocusAllowed = true;
				}

			} else if (task instanceof GetUrlMp3KaraokeTask || task instanceof GetMp3PpvKaraokeTask) {
				MediaResponse res = new MediaResponse();
				res = ResponseParser.parseMediaResponse(json);
				// With media data the reply is queued for download; without it a broadcast reports
				// status 0 for songId.
				if (res.getData() != null) {

					KaraUtil.getInstance().addToDownloadQueue(act, res);

				} else {
					Intent intent = new Intent("com.vtc.download.kara");

					intent.putExtra("ID_SONG_KARA", songId);
					intent.putExtra("STATUS_DOWNLOAD_KARA", 0);
					act.sendBroadcast(intent);
				}

			} else if (task instanceof GetTreamingKaraokeTask || task instanceof GetTreamingPpvKaraokeTask) {
				StreamInfo streamInfo = ResponseParser.parseStreamResponse(json).getData();
				// A null stream info sends nothing; otherwise the broadcast carries the stream URI
				// with status 1.
				if (streamInfo != null) {
					String streamUri = streamInfo.getStreamUri();
					Intent intent = new Intent("com.vtc.stream.kara");

					intent.putExtra("ID_SONG_KARA", songId);
					intent.putExtra("URL_SONG_KARA", streamUri);
					intent.putExtra("STATUS_STREAM_KARA", 1);
					act.sendBroadcast(intent);
				}

			} else if (task instanceof GetFavoriteKaraokeTask) {
				SongListResponse res = ResponseParser.parseSongList(json);
				act.singingSongs = new ArrayList<SongInfo>();
				act.singingSongs = res.getSongs();
				// Favorites are keyed by song id, so songs with ids 5 and 7 give keys 5 and 7, and
				// a repeated id keeps the later song. A null list stores an empty map.
				if (act.singingSongs != null) {
					HashMap<Integer, SongInfo> favoriteById = new HashMap<Integer, SongInfo>();
					for (SongInfo songInfo : act.singingSongs) {
						favoriteById.put(Integer.valueOf(songInfo.getId()), songInfo);
					}
					DownloadState.getInstance().setSongsById(favoriteById);
				} else {
					DownloadState.getInstance().setSongsById(new HashMap<Integer, SongInfo>());
				}
				// Reached on every successful favorites reply, whether the list was null or not.
				act.loadHotSongs();
			}
		}

	}
}
