/*
 * Sends GET /index with action=buyapp, the app id as aid, a fixed cid=1 and the second id as
 * adtid, and adds no token.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

//支付暂时(暂时没有如果校验登录)
public class PaymentTask extends RestClientTask {
	
	private String appId;
	/**
	 * Sent as the adtid parameter.
	 */
	private String adId;

	public PaymentTask(Context context, String appId, String adId) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
		this.appId = appId;
		this.adId = adId;
		
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "buyapp");
		client.addParam("aid", appId);
		client.addParam("cid", "1");
		client.addParam("adtid", adId);
		client.get("/index");
	}

}
