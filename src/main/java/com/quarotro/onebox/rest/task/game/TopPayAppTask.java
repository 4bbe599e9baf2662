/*
 * Same request as TopFreeAppTask but with type=2: GET /index, action=mdapp, first page of 20, and
 * the Prefs token read at run time.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

//请求最热门收费应用
public class TopPayAppTask extends RestClientTask {
	
	/**
	 * Stored so runWork can read the token from Prefs.
	 */
	Context context18;
	public TopPayAppTask(Context context) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
		this.context18 = context;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "mdapp");
		client.addParam("type", "2");
		client.addParam("pnum", "1");
		client.addParam("psize", "20");
		client.addParam("token", Prefs.getString2(context18, "token"));
		client.get("/index");
	}

}
