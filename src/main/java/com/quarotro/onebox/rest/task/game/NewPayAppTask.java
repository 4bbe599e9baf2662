/*
 * Same request as NewFreeAppTask but with type=2: GET /index, action=newapp, first page of 20, and
 * the Prefs token read at run time.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

//请求最新发布收费应用
public class NewPayAppTask extends RestClientTask {

	/**
	 * Stored so runWork can read the token from Prefs.
	 */
	Context context13;
	public NewPayAppTask(Context context) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
		this.context13 = context;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "newapp");
		client.addParam("type", "2");
		client.addParam("pnum", "1");
		client.addParam("psize", "20");
		client.addParam("token", Prefs.getString2(context13, "token"));
		client.get("/index");
	}

}
