/*
 * Requests one app's details: runWork sends GET /index with action=adt, a fixed pnum=1 and
 * psize=10, and the app id as aid, and adds no token.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

//请求应用详情，暂时没有如果校验登录
/**
 *<p class="detail">
 *功能:应用详情任务
 *</p>
 * @ClassName: AppDetailTask
 *
 */
public class AppDetailTask extends RestClientTask {

	private int appId = 0;
	
	public AppDetailTask(Context context ,int appid) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
		this.appId = appid;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "adt");
		client.addParam("pnum", "1");
		client.addParam("psize", "10");
		// aid is passed as the int field, not as a string.
		client.addParam("aid", appId);
		client.get("/index");
	}

}
