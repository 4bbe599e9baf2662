package com.quarotro.onebox;

import android.os.Handler;
import android.os.Message;

import com.quarotro.onebox.common.MeLog;
import com.quarotro.onebox.rest.task.account.CheckActiveTask;

/**
 * Every message it handles starts a new CheckActiveTask for the stored device code. The message's
 * content is ignored. The same activity receives both the pre-execute and post-execute callbacks.
 */
final class InitCheckActiveHandler extends Handler {
	final InitActivity activity;
	private final String deviceCode;

	InitCheckActiveHandler(InitActivity initActivity, String code) {
		super();
		activity = initActivity;
		deviceCode = code;
	}

	@Override
	public final void handleMessage(Message msg) {
		MeLog.logDebug();
		CheckActiveTask mCheckActiveTask = new CheckActiveTask(activity,
				deviceCode);
		// The delegates must be set before execute() so the activity gets both callbacks.
		mCheckActiveTask.setOnPreExecuteDelegate(activity);
		mCheckActiveTask.setOnPostExecuteDelegate(activity);
		mCheckActiveTask.execute();
	}
}
