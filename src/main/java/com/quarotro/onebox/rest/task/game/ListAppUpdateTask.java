/*
 * Asks for apps that have updates by sending GET /index with action=hasup and a fixed first page
 * of 100 entries, and adds no token.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

//应用升级暂时没有如果校验登录
public class ListAppUpdateTask extends RestClientTask {

	public ListAppUpdateTask(Context context) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "hasup");
		client.addParam("pnum", "1");
		client.addParam("psize", "100");
		client.get("/index");
	}

}
