/*
 * Sends an app's rating as GET /test with action=rate, aid and rate, both passed through as
 * strings without checking their values.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

//请求评分应用(暂时没有如果校验登录)
public class RatingAppTask extends RestClientTask {

	private String appId;
	private String rate;
	
	public RatingAppTask(Context context, String appId, String rate) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
		this.appId = appId;
		this.rate = rate;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "rate");
		client.addParam("aid", appId);
		client.addParam("rate", rate);
		// Uses /test, as InstalledAppTask does, not /index.
		client.get("/test");
	}

}
