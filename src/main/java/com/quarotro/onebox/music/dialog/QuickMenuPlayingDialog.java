/*
 * The dialog is built with the list position it acts on and keeps it unchanged. Each button click
 * closes the dialog first and then reports that button's action together with the position, so the
 * listener runs after dismissal. Without a listener a click only closes the dialog.
 */
package com.quarotro.onebox.music.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.solmedor.stb.R;

/**
 * Asks what to do with the song at a list position: play it, add it to the play queue, or delete
 * it. The choice goes to the listener with that position, and the dialog closes.
 */
public class QuickMenuPlayingDialog extends Dialog implements View.OnClickListener {

	public enum ActionMode {
		PLAY, ADD_PLAYLIST, DELETE
	}

	public interface OnChooseActionDialogDismiss {
		void onActionChosen(ActionMode actionMode, int position);
	}

	/**
	 * The row the menu was opened for, returned unchanged with every action.
	 */
	private final int position;
	private final View playButton;
	private final View addPlaylistButton;
	private final View deleteButton;
	private OnChooseActionDialogDismiss listener;

	public QuickMenuPlayingDialog(Context context, int position) {
		super(context);
		this.position = position;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.music_quick_menu_playing);
		playButton = findViewById(R.id.btnMenuPlay);
		addPlaylistButton = findViewById(R.id.btnMenuAddPlaylist);
		deleteButton = findViewById(R.id.btnMenuDelete);
		playButton.setOnClickListener(this);
		addPlaylistButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
	}

	public void setOnChooseActionDialogDismiss(OnChooseActionDialogDismiss listener) {
		this.listener = listener;
	}

	/**
	 * Hidden buttons use GONE so the remaining ones close up; the play button is never hidden
	 * here.
	 */
	public void updateVisibility(boolean showDelete, boolean showAddPlaylist) {
		deleteButton.setVisibility(showDelete ? View.VISIBLE : View.GONE);
		addPlaylistButton.setVisibility(showAddPlaylist ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		dismiss();
		if (listener == null) {
			return;
		}
		// Buttons are matched by identity against the views found in the constructor.
		if (v == playButton) {
			listener.onActionChosen(ActionMode.PLAY, position);
		} else if (v == addPlaylistButton) {
			listener.onActionChosen(ActionMode.ADD_PLAYLIST, position);
		} else if (v == deleteButton) {
			listener.onActionChosen(ActionMode.DELETE, position);
		}
	}
}
