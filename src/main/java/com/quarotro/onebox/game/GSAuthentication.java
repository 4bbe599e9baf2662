/*
 * Splash screen for the game store: two seconds after creation it runs InitGStoreTask, shows the
 * progress bar when the task starts, then either opens GamePlayActivity or shows a long toast,
 * finishing itself in both cases so it does not stay in the back stack.
 */
package com.quarotro.onebox.game;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.quarotro.onebox.base.BaseActivity;
import com.quarotro.onebox.common.MeToast;
import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;
import com.quarotro.onebox.rest.task.game.InitGStoreTask;
import com.solmedor.stb.R;

import org.json.JSONObject;
import org.phemedia.helper.Network;

public class GSAuthentication extends BaseActivity implements OnPostExecuteDelegate, OnPreExecuteDelegate {
	ProgressBar progressBar8;



	@SuppressLint("HandlerLeak")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.movie_splash_activity);
		progressBar8 = (ProgressBar) findViewById(R.id.progress_bar);

		// Created on the main thread, so the task is started from there 2000 ms after onCreate,
		// once the splash layout is already set.
		new Handler() {
			@Override
			public void handleMessage(Message msg) {
				InitGStoreTask task = new InitGStoreTask(GSAuthentication.this);
				task.setOnPostExecuteDelegate(GSAuthentication.this);
				task.setOnPreExecuteDelegate(GSAuthentication.this);
				task.execute();
			}
		}.sendEmptyMessageDelayed(0, 2000);
	}

	@Override
	public void onConnected() {
	}

	@Override
	public void onDisconnected() {
	}


	@Override
	public void onPreExecute2(RestClientTask task) {
		progressBar8.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPostExecute2(RestClientTask task, JSONObject result) {
		super.onPostExecute2(task, result);

		// Shows the toast when the device is offline or the task returned null. Otherwise the
		// store opens.
		if (!Network.connected(this) || result == null) {
			// The bar is hidden only on this path; on success the activity finishes anyway.
			progressBar8.setVisibility(View.GONE);
			MeToast.showLongToast("Không có kết nối internet!");
			finish();
		} else {
			startActivity(new Intent(this, GamePlayActivity.class));
			finish();
		}
	}
}
