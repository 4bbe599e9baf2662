/*
 * Shows the device's storage directories as a single-choice list. Each directory from
 * Until.getStorageDirectories becomes an unchecked ForderModel row, and tapping a row checks only
 * that row and saves its path through Until.setSdCardPath. While the activity is resumed, a
 * StorageMountReceiver listens for media mount, eject and unmount broadcasts; it is registered in
 * onResume and unregistered in onPause. Media previous and next keys are passed to PlayerService.
 */
package com.quarotro.onebox.music;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quarotro.onebox.adapter.lossless.ForderAdapter;
import com.quarotro.onebox.model.lossless.ForderModel;
import com.quarotro.onebox.music.service.PlayerService;
import com.quarotro.onebox.untils.Until;
import com.solmedor.stb.R;

import java.util.ArrayList;

public class SettingActivity extends MusicBaseActivity {

	// Declare Variables
	private ListView storageList;
	/**
	 * The adapter and the click listener share this list, so a check flag changed here shows in
	 * the list after notifyDataSetChanged.
	 */
	ArrayList<ForderModel> folderModels;
	ForderAdapter folderAdapter;
	public static boolean storageSelected = false;
	private StorageMountReceiver storageReceiver;

	/**
	 * Each call builds a fresh model list and a new adapter, so any earlier check marks are lost.
	 */
	final void loadFolders() {
		folderModels = new ArrayList<ForderModel>();
		folderModels = listStorageFolders();
		// Pass results to the adapter
		folderAdapter = new ForderAdapter(this, folderModels);
		// Binds the Adapter to the ListView
		storageList.setAdapter(folderAdapter);
	}

	private void setupItemClick() {

		storageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long arg3) {
				for (int i = 0; i < folderModels.size(); i++) {
					if (i == position) {
						folderModels.get(i).setCheck(true);
						Until.getInstance().setSdCardPath(
								SettingActivity.this,
								folderModels.get(i).getName());

					} else {
						folderModels.get(i).setCheck(false);
					}
				}
				folderAdapter.notifyDataSetChanged();
			}
		});

	}

	// Get list storage folder in Enviroment
	private static ArrayList<ForderModel> listStorageFolders() {
		ArrayList<ForderModel> folderModels = new ArrayList<ForderModel>();
		ArrayList<String> storageFolders = Until.getInstance()
				.getStorageDirectories();
		for (int i = 0; i < storageFolders.size(); i++) {
			ForderModel folderModel = new ForderModel();
			String strStorageFolder = storageFolders.get(i);
			folderModel.setName(strStorageFolder);
			folderModel.setCheck(false);
			folderModels.add(folderModel);
		}
		return folderModels;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.music_activity_setting);
		// Get ListView from the layout
		storageList = (ListView) findViewById(R.id.lvSetting);
		// Call loadFolders in this action
		loadFolders();
		// Capture button clicks on ListView items
		storageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long arg3) {
				// Single selection: every row is cleared except the tapped one. For example,
				// tapping position 1 of three rows leaves false, true, false, and only that row's
				// path is saved.
				for (int i = 0; i < folderModels.size(); i++) {
					if (i == position) {
						folderModels.get(i).setCheck(true);
						Until.getInstance().setSdCardPath(
								SettingActivity.this,
								folderModels.get(i).getName());

					} else {
						folderModels.get(i).setCheck(false);
					}
				}
				folderAdapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Sends media previous and next keys to PlayerService before the normal key handling.
		if (keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
			Intent previousIntent = new Intent(this, PlayerService.class);
			previousIntent.setAction("com.vtc.ztv.lossless.PREVIOUS");
			startService(previousIntent);
		} else if (keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
			Intent previousIntent = new Intent(this, PlayerService.class);
			previousIntent.setAction("com.vtc.ztv.lossless.NEXT");
			startService(previousIntent);
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Unregistering here matches the registration in onResume, so each pause and resume cycle
		// has one receiver registered.
		unregisterReceiver(storageReceiver);
		storageReceiver = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		storageReceiver = new StorageMountReceiver(this, (byte) 0);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		// Media broadcasts carry a file URI, and a filter with no data scheme does not match
		// intents that have data, so the receiver needs this scheme to fire.
		filter.addDataScheme("file");
		registerReceiver(storageReceiver, filter);
	}

}
