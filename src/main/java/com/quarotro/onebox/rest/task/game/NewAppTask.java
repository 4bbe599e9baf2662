/*
 * Fetches a page of newly released apps: GET /index with action=newapp, type=3, the caller's page
 * number and size, and the Prefs token. NewFreeAppTask and NewPayAppTask send the same action with
 * type 1 and 2 and a fixed page.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

//请求最新发布应用(分页)
public class NewAppTask extends RestClientTask {
	
	private Context context11;
	private int pageNum;
	private int pageSize;
	
	public NewAppTask(Context context, int pageNum, int pagaSize) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
		this.context11 = context;
		this.pageNum = pageNum;
		this.pageSize = pagaSize;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "newapp");
		client.addParam("type", "3");
		client.addParam("pnum", pageNum);
		client.addParam("psize", pageSize);
		client.addParam("token", Prefs.getString2(context11, "token"));
		client.get("/index");
	}

}
