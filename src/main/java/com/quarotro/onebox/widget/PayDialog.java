/*
 * A dialog with no window title, its own title text and two buttons, all handled by onClick
 * through view id. Pay dismisses the dialog, starts HomeAccountTabManager with a tabSelected extra
 * in a new task, and then calls the pay listener. Cancel dismisses the dialog and then calls the
 * cancel listener. Both listeners are optional and checked for null.
 */
package com.quarotro.onebox.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.quarotro.onebox.account.tabs.HomeAccountTabManager;
import com.solmedor.stb.R;

public class PayDialog extends Dialog implements View.OnClickListener {
	/**
	 * Kept so that onClick can start the account activity.
	 */
	private Context context;
	private TextView titleView;
	private Button payPackageButton;
	private Button cancelButton;
	private PayDialog$OnPayPackageClick payPackageListener;
	private PayDialog$OnCancelClick cancelListener;

	public PayDialog(Context context) {
		super(context);
		this.context = context;
		// Must come before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_pay);

		titleView = (TextView) findViewById(R.id.tv_title);
		payPackageButton = (Button) findViewById(R.id.btn_pay_package);
		cancelButton = (Button) findViewById(R.id.btn_pay_cancel);

		payPackageButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	private void initViews() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_pay);

		titleView = (TextView) findViewById(R.id.tv_title);
		payPackageButton = (Button) findViewById(R.id.btn_pay_package);
		cancelButton = (Button) findViewById(R.id.btn_pay_cancel);

		payPackageButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Clicks are matched by view id; any other id falls through and does nothing.
		switch (v.getId()) {
		case R.id.btn_pay_package:
			this.dismiss();
			Intent account = new Intent(context, HomeAccountTabManager.class);
			account.putExtra("tabSelected", 2);
			// Needed so that startActivity works when the context is not an Activity.
			account.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(account);
			// The listener runs only after the activity has been started.
			if (payPackageListener != null) {
				payPackageListener.onPayPackage();
			}
			break;
		case R.id.btn_pay_cancel:
			this.dismiss();
			if (cancelListener != null) {
				cancelListener.onCancel();
			}
			break;
		}

	}

	public void setOnCancelClickListener(PayDialog$OnCancelClick listener) {
		this.cancelListener = listener;
	}

	public void setOnPayPackageClickListener(PayDialog$OnPayPackageClick listener) {
		this.payPackageListener = listener;
	}

	@Override
	public void setTitle(int resId) {
		titleView.setText(resId);
	}
}
