/*
 * Runs as a started service that downloads one song's MP3 and subtitle, then reports the result by
 * broadcasting a com.vtc.download.kara intent with the song's media id and a status of 1 or 0. The
 * song is the first entry of DownloadState's items, and the command code comes from the
 * FLAG_DOWNLOAD_KARA extra. The destroyed flag, set in onDestroy, suppresses broadcasts once the
 * service is gone.
 */
package com.quarotro.karaoke.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.quarotro.karaoke.api.MediaResponse;
import com.quarotro.karaoke.background.KaraUtil;

public class DownloadKara extends Service{

	// Set once the service is destroyed; no status broadcast is sent after that.
	boolean destroyed = false;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		destroyed=false;
		super.onCreate();
	}

	@Override
	public void onDestroy(){
		destroyed=true;
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent , int flags, int startId) {		
		String status = "-1";				
		// A null intent returns at once, before the song list is read, so no broadcast is sent.
		if (intent == null)
			return super.onStartCommand(intent, flags, startId);
		if (intent.getStringExtra("FLAG_DOWNLOAD_KARA")!=null)
			status = intent.getStringExtra("FLAG_DOWNLOAD_KARA");
										
		// A missing extra leaves the code at -1, which is the failure path; a non-numeric extra
		// makes Integer.valueOf throw NumberFormatException.
		int key=Integer.valueOf(status);	
		// This is read before branching, so an empty item list throws IndexOutOfBoundsException
		// even for codes other than 0 and -1.
		final MediaResponse song = DownloadState.getInstance().getItems().get(0);
		if (key==0){
			new Thread(new Runnable() {				
				@Override
				public void run() {		
					Intent intent = new Intent("com.vtc.download.kara");										
					String mp3Url = song.getData().getMp3Url();
					String subUrl = song.getData().getTimecode();					
					boolean mp3Result = KaraUtil.getInstance().downloadMp3(mp3Url,Integer.valueOf(song.getData().getMediaId()));
					// Both downloads run before the check, so the subtitle is fetched even when
					// the MP3 download fails.
					boolean subResult = KaraUtil.getInstance().downloadSubtitle(subUrl, Integer.valueOf(song.getData().getMediaId()));
														
					if (mp3Result && subResult) {										
						intent.putExtra("ID_SONG_KARA",Integer.valueOf(song.getData().getMediaId()));	
						intent.putExtra("STATUS_DOWNLOAD_KARA",1);
					}else{						
						intent.putExtra("ID_SONG_KARA",Integer.valueOf(song.getData().getMediaId()));	
						intent.putExtra("STATUS_DOWNLOAD_KARA",0);
					}
					
					if (!destroyed)
						sendBroadcast(intent);
							
				}
			}).start();
		}else if (key==-1){
			Intent broadcast = new Intent("com.vtc.download.kara");		
			broadcast.putExtra("ID_SONG_KARA",Integer.valueOf(song.getData().getMediaId()));	
			broadcast.putExtra("STATUS_DOWNLOAD_KARA",0);
			if (!destroyed)
				sendBroadcast(broadcast);
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
