/*
 * Requests initial data by sending GET /index with action=init and the token from Prefs, read each
 * time runWork runs.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

//请求初始化数据
public class GStore_InitTask extends RestClientTask {

	/**
	 * Holds the constructor's context for the Prefs lookup in runWork.
	 */
	Context context9;
	private GStore_InitTask(Context context) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
		this.context9 = context;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "init");
		client.addParam("token", Prefs.getString2(context9, "token"));
		client.get("/index");
	}

}
