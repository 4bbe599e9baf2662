/*
 * Fetches a page of top apps: GET /index with action=mdapp, type=3, the caller's page number and
 * size, and the Prefs token. TopFreeAppTask and TopPayAppTask use type 1 and 2 with a fixed first
 * page of 20.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

//请求最热门应用
public class TopAppTask extends RestClientTask {

	private Context context16;
	private int pageNum;
	private int pageSize;
	
	public TopAppTask(Context context, int pageNum, int pagaSize) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
		this.context16 = context;
		this.pageNum = pageNum;
		this.pageSize = pagaSize;
		
	}
	@Override
	protected final void runWork() {
		client.addParam("action", "mdapp");
		client.addParam("type", "3");
		client.addParam("pnum", pageNum);
		client.addParam("psize", pageSize);
		client.addParam("token", Prefs.getString2(context16, "token"));
		client.get("/index");
	}

}
