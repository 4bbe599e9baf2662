package com.quarotro.onebox.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.solmedor.stb.R;

/**
 * The player's menu: save the play queue as a playlist, delete the selected song from it, or
 * download the playing song. The choice goes to the listener, and the dialog closes.
 */
public class QuickMenuDialog extends Dialog implements View.OnClickListener {

	public enum ActionMode {
		SAVE_PLAYLIST, DELETE, DONWLOAD
	}

	public interface OnChooseActionDialogDismiss {
		void onActionChosen(ActionMode actionMode);
	}

	private final Button savePlaylistButton;
	private final View deleteButton;
	private final View downloadButton;
	private OnChooseActionDialogDismiss listener;

	public QuickMenuDialog(Context context) {
		super(context);
		// This must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.music_quick_menu);
		// The layout must hold all three ids, or setting the listeners below fails.
		savePlaylistButton = (Button) findViewById(R.id.btnMenuSavePlaylist);
		deleteButton = findViewById(R.id.btnMenuDelete);
		downloadButton = findViewById(R.id.btnMenuDownload);
		savePlaylistButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
	}

	public void setOnChooseActionDialogDismiss(OnChooseActionDialogDismiss listener) {
		this.listener = listener;
	}

	/**
	 * Delete is offered only while a song of the queue is selected.
	 */
	public void setDeleteSongMode(boolean deleteSong) {
		// GONE, not INVISIBLE, so the remaining buttons close up.
		deleteButton.setVisibility(deleteSong ? View.VISIBLE : View.GONE);
	}

	/**
	 * True saves the queue as a new playlist; false saves it into the playlist being played.
	 */
	public void setSavePlaylistMode(boolean newPlaylist) {
		savePlaylistButton.setText(newPlaylist ? R.string.music_save_playlist : R.string.music_save_old_playlist);
	}

	@Override
	public void onClick(View v) {
		// The dialog closes on every click, even when no listener is set.
		dismiss();
		if (listener == null) {
			return;
		}
		// Buttons are matched by identity with the views found in the constructor.
		if (v == savePlaylistButton) {
			listener.onActionChosen(ActionMode.SAVE_PLAYLIST);
		} else if (v == deleteButton) {
			listener.onActionChosen(ActionMode.DELETE);
		} else if (v == downloadButton) {
			listener.onActionChosen(ActionMode.DONWLOAD);
		}
	}
}
