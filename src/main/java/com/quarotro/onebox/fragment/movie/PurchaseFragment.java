/*
 * Asks the user to confirm buying a chapter of a movie in a small translucent dialog whose text is
 * the purchase_title string filled with the chapter price, chapter number and movie name. Confirm
 * calls the caller's callback and then dismisses; cancel or a back press only dismisses.
 */
package com.quarotro.onebox.fragment.movie;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quarotro.onebox.model.movie.Chapter;
import com.quarotro.onebox.model.movie.Movie;
import com.solmedor.stb.R;

@SuppressLint("ValidFragment")
public class PurchaseFragment extends DialogFragment {

	Movie movie;
	Chapter chapter;

	public interface PurchaseCallback {
		public void onConfirm();
	}

	PurchaseCallback callback;

	/**
	 * The callback, movie and chapter are held in fields rather than in the arguments Bundle, and
	 * onCreateDialog reads all three.
	 */
	private PurchaseFragment(PurchaseCallback cb, Movie m, Chapter ch) {
		this.callback = cb;
		this.movie = m;
		this.chapter = ch;
	}

	private static PurchaseFragment newInstance(PurchaseCallback cb, Movie m,
			Chapter ch) {
		return new PurchaseFragment(cb, m, ch);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.vod_view_purchase_dialog, null);
		TextView message = (TextView) view.findViewById(R.id.message);
		String text = String.format(getString(R.string.purchase_title),
				chapter.getPrice(), chapter.getChapterNumber(),
				movie.getName());
		message.setText(text);
		Button btnConfirm = (Button) view.findViewById(R.id.btn_confirm);
		btnConfirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The callback runs before dismiss, so it fires while the dialog is still showing.
				callback.onConfirm();
				dismiss();
			}
		});
		Button btnCancel = (Button) view.findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		final Dialog dialog = new Dialog(getActivity(),
				android.R.style.Theme_Translucent_NoTitleBar);
		dialog.setContentView(view);
		// Fixes the window at 400 by 250 pixels; the translucent theme and the transparent
		// background set in onStart leave only the inflated view visible.
		dialog.getWindow().setLayout(400, 250);
		dialog.setCancelable(true);
		return dialog;
	}

	public void onStart() {
		super.onStart();
		getDialog().getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
	}
}
