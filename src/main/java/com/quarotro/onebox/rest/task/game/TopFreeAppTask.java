/*
 * Sends GET /index with action=mdapp and type=1, fixed to the first page of 20, plus the token
 * read from Prefs through the stored context when runWork runs.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

//请求最热门免费应用
public class TopFreeAppTask extends RestClientTask {

	Context context17;
	public TopFreeAppTask(Context context) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
		this.context17 = context;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "mdapp");
		client.addParam("type", "1");
		client.addParam("pnum", "1");
		client.addParam("psize", "20");
		client.addParam("token", Prefs.getString2(context17, "token"));
		client.get("/index");
	}

}
