/*
 * Sends GET /test on the factory's "GAME" client with action parameters, paging pnum=1 and
 * psize=100, and cid=1, and adds no token.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

//请求已安装应用暂时没有如果校验登录
public class InstalledAppTask extends RestClientTask {

	private InstalledAppTask(Context context) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "myapp");
		client.addParam("pnum", "1");
		client.addParam("psize", "100");
		client.addParam("cid", "1");
		client.addParam("action", "allcate");
		// Goes to /test, while most game tasks here use /index.
		client.get("/test");
	}

}
