/*
 * Dialog fragment that wraps an AlertDialog with the given title and message and two buttons. The
 * positive button calls onAgree and the negative button calls onCancel on the callback passed to
 * newInstance.
 */
package com.quarotro.onebox.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asks the user to agree before an action; the answer goes to the callback.
 */
public class ConfirmFragment extends DialogFragment {

	public interface ConfirmCallback {
		void onAgree();

		void onCancel();
	}

	/**
	 * Set only in newInstance and not stored in the arguments bundle, so these fields hold values
	 * only in an instance created there.
	 */
	private ConfirmCallback callback;
	private String title;
	private String message;

	/**
	 * Title and message may be null; AlertDialog then shows no text for that part.
	 */
	public static ConfirmFragment newInstance(ConfirmCallback callback, String title, String message) {
		ConfirmFragment fragment = new ConfirmFragment();
		fragment.callback = callback;
		fragment.title = title;
		fragment.message = message;
		return fragment;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// Each button runs its callback and the AlertDialog then dismisses itself; closing the
		// dialog another way, such as with BACK, calls neither method.
		return new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message)
				.setPositiveButton("Đồng ý", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onAgree();
					}
				}).setNegativeButton("Hủy", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancel();
					}
				}).create();
	}
}
