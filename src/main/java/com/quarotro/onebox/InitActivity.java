/*
 * Runs the startup activation flow. It shows an SMS number, an SMS code and a matching QR code,
 * then drives a chain of REST tasks whose results all arrive in onPostExecute2, which picks the
 * next step by the task's class. registerNetworkReceiver starts the chain: with no device code it
 * runs MakeDeviceIdTask before login, otherwise it logs in directly. An active login fetches the
 * balance and opens HomeActivity. An inactive one shows the activation details and queues a
 * delayed active check. The destroyed flag and onDestroy keep handler messages from outliving the
 * activity.
 */
package com.quarotro.onebox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.a.a.e;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quarotro.crypto.DeviceIdHelper;
import com.quarotro.onebox.base.BaseActivity;
import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.imageloader.LoaderConfig;
import com.quarotro.onebox.model.auth.ActivateEntry;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;
import com.quarotro.onebox.rest.parser.DataParser;
import com.quarotro.onebox.rest.task.account.ACGetBalanceTask;
import com.quarotro.onebox.rest.task.account.CheckActiveTask;
import com.quarotro.onebox.rest.task.account.LoginAccountTask;
import com.quarotro.onebox.rest.task.account.MakeDeviceIdTask;
import com.solmedor.stb.R;

import java.net.URLEncoder;

import org.json.JSONObject;

public class InitActivity extends BaseActivity implements OnPostExecuteDelegate,
		OnPreExecuteDelegate {
	TextView smsView;
	TextView numberView;
	TextView copyrightView;
	ImageView qrCodeView;
	ProgressBar progressBar7;
	private Handler activationHandler;
	private Handler checkActiveHandler;
	/**
	 * Set in onDestroy and checked by scheduleCheckActive, so a reply that arrives after
	 * destruction queues no further check.
	 */
	private boolean destroyed;

	private void scheduleCheckActive(String deviceCode) {
		if (destroyed) {
			return;
		}
		checkActiveHandler = new InitCheckActiveHandler(this, deviceCode);
		// Message 0 is delivered after 25,000 ms. The field holds only the latest handler, which
		// is the one onDestroy clears.
		checkActiveHandler.sendEmptyMessageDelayed(0, 1000 * 25);

	}

	private void showQrCode(String smsNumber, String smsCode) {
		try {
			// The number and the URL-encoded code form an SMSTO payload for a 150x150 QR chart.
			// Any failure is printed and leaves the image view unchanged.
			String qrcodeUrl = RestClientFactory.resolve("https://chart.googleapis.com/chart?chs=150x150&cht=qr&chl=SMSTO:"
					+ smsNumber + ":" + URLEncoder.encode(smsCode, "UTF-8"));
			ImageLoader.getInstance().displayImage(qrcodeUrl, qrCodeView,
					LoaderConfig.getLoaderVerticalConfig());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void bindViews() {
		smsView = (TextView) findViewById(R.id.tv_sms);
		numberView = (TextView) findViewById(R.id.tv_number);
		qrCodeView = (ImageView) findViewById(R.id.qrcode);
		copyrightView = (TextView) findViewById(R.id.copyright);
		progressBar7 = (ProgressBar) findViewById(R.id.progress_bar);
		// The activation content starts hidden and is made visible only when login reports an
		// inactive account.
		findViewById(R.id.content).setVisibility(View.GONE);
	}

	/**
	 * Hien thi Activate
	 */
	private void showActivation() {
		// Fills the views from whatever activation data prefs hold, then sends message 0 to
		// InitNetworkCheckHandler after 3 s.
		ActivateEntry entry = new ActivateEntry(this);
		entry.loadFromPrefs();
		numberView.setText(entry.getSmsNumb());
		smsView.setText(entry.getSmsCode());
		copyrightView.setText("\u00a9" + getString(R.string.copyright));
		showQrCode(entry.getSmsNumb(), entry.getSmsCode());
		activationHandler = new InitNetworkCheckHandler(this);
		activationHandler.sendEmptyMessageDelayed(0, 3000);
	}

	private void loginAccount() {
		LoginAccountTask mLogin = new LoginAccountTask(InitActivity.this);
		mLogin.setOnPostExecuteDelegate(this);
		mLogin.execute();
	}

	/**
	 * Lay thong tin so tien trong tai khoan
	 */
	private void getBalance() {
		ACGetBalanceTask getBlance = new ACGetBalanceTask(InitActivity.this);
		getBlance.setOnPostExecuteDelegate(this);
		getBlance.execute();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		e.a(this);
		setContentView(R.layout.splash_activity);
		bindViews();
		showActivation();
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		if (activationHandler != null) {
			activationHandler.removeCallbacksAndMessages(null);
		}
		if (checkActiveHandler != null) {
			checkActiveHandler.removeCallbacksAndMessages(null);
		}
		super.onDestroy();
	}

	@Override
	public void onPreExecute2(RestClientTask task) {
		progressBar7.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPostExecute2(RestClientTask task, JSONObject jsonObj) {
		progressBar7.setVisibility(View.GONE);
		// A null result from any task skips the rest of the chain, opens HomeActivity and finishes
		// this activity.
		if (jsonObj == null) {
			startActivity(new Intent(this, HomeActivity.class));
			finish();
		} else {
			DataParser parser = new DataParser(jsonObj);
			// Dispatch by task class: a new device id leads to login, a check leads to the balance
			// or a new delayed check, login leads to the balance or the activation screen, and the
			// balance leads to HomeActivity.
			if (task instanceof MakeDeviceIdTask) {
				Log.e("InitAccountTask", "Gen device : " + parser.getDeviceId());
				// Stored under device_code, which later active checks read back.
				Prefs.putValue(this, "device_code", parser.getDeviceId());
				loginAccount();
			} else if (task instanceof CheckActiveTask) {
				findViewById(R.id.title).setVisibility(View.VISIBLE);
				// Only status 1 counts as activated. Any other value stores activate=false and
				// queues one more check 25 s later, so each inactive reply schedules the next one.
				if (parser.getInt("status") == 1) {
					Log.e("CheckActiveTask", "Da kich hoat");
					Prefs.putValue(InitActivity.this, "activate", true);
					getBalance();
				} else {
					Log.e("CheckActiveTask", "Chua dc kich hoat");
					Prefs.putValue(InitActivity.this, "activate", false);
					scheduleCheckActive(Prefs.getString2(InitActivity.this,
							"device_code"));
				}

			} else if (task instanceof LoginAccountTask) {
				// Login succeeds only with status 1, and the session values are saved only if the
				// account is also active.
				if (parser.getStatus() == 1) {
					if (parser.isActive()) {
						Prefs.putValue(InitActivity.this, "activate", true);
						Prefs.putValue(InitActivity.this, "login_status",
								true);
						Prefs.putValue(InitActivity.this, "login_username",
								parser.getUsername());
						Prefs.putValue(InitActivity.this, "login_token",
								parser.getToken());
						Prefs.putValue(InitActivity.this, "network_ip",
								parser.getIp());
						getBalance();
					} else {
						// set thong tin kich hoat di
						findViewById(R.id.content).setVisibility(View.VISIBLE);
						findViewById(R.id.title).setVisibility(View.VISIBLE);
						// Activation details taken from the login reply are saved to prefs, where
						// showActivation reads them on the next start.
						ActivateEntry entry = new ActivateEntry(this, parser);
						entry.saveToPrefs();
						// set number and sms
						smsView.setText(entry.getSmsCode());
						numberView.setText(entry.getSmsNumb());
						showQrCode(entry.getSmsNumb(), entry.getSmsCode());
						scheduleCheckActive(Prefs.getString2(InitActivity.this,
								"device_code"));
					}
				} else {
					// On a status other than 1, only a toast is shown; no next task or navigation
					// follows.
					Toast.makeText(this, parser.getErrorMessage(),
							Toast.LENGTH_SHORT).show();
				}
			} else if (task instanceof ACGetBalanceTask) {
				// Last step of the chain: the balance is saved before HomeActivity opens and this
				// activity finishes.
				Prefs.putValue(InitActivity.this, "balance",
						parser.getBalance());
				startActivity(new Intent(this, HomeActivity.class));
				finish();
			}
		}
	}

	protected void registerNetworkReceiver() {
		// An empty device code means one must be generated first. Only this task gets the
		// pre-execute delegate, so the progress bar is shown only for it, while every result hides
		// it.
		if (DeviceIdHelper.getInstance().getDeviceCode(InitActivity.this)
				.isEmpty()) {
			MakeDeviceIdTask mMakeDeviceIdTask = new MakeDeviceIdTask(this);
			mMakeDeviceIdTask.setOnPostExecuteDelegate(this);
			mMakeDeviceIdTask.setOnPreExecuteDelegate(this);
			mMakeDeviceIdTask.execute();
		} else {
			loginAccount();
		}
	}
}
