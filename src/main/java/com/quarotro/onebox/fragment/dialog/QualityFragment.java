/*
 * Dialog fragment that lists the quality_items array resource under the quality_title heading.
 * Tapping any item calls onQualitySelected and closes the list.
 */
package com.quarotro.onebox.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.solmedor.stb.R;

/**
 * Lets the user pick the playback quality; a pick goes to the callback, which replays the stream.
 */
public class QualityFragment extends DialogFragment {

	public interface QualityCallback {
		void onQualitySelected();
	}

	private QualityCallback callback;

	/**
	 * The callback is kept only in a field, not in the arguments, so only instances made here have
	 * it.
	 */
	public static DialogFragment newWideInstance(QualityCallback callback) {
		QualityFragment fragment = new QualityFragment();
		fragment.callback = callback;
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity()).setTitle(R.string.quality_title)
				.setItems(R.array.quality_items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which holds the index of the tapped item, but it is not passed on; the
						// callback learns only that an item was picked.
						callback.onQualitySelected();
					}
				}).create();
	}
}
