/*
 * Requests recommended apps with GET /index, action=recapp and a fixed first page of 10; unlike
 * the paged list tasks it adds no token.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

//首页应用推荐暂时没有如果校验登录
public class RecMainAppTask extends RestClientTask {

	Context context14;
	public RecMainAppTask(Context context) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
		this.context14 = context;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "recapp");
		client.addParam("pnum", "1");
		client.addParam("psize", "10");
		client.get("/index");
	}

}
