/*
 * Fetches the app list of one category: runWork sends GET /index with action=allapp, the category
 * id, a fixed first page of 50, and the token read from Prefs.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

/**
 *<p class="detail">
 *功能:请求分类下的应用列表任务
 *</p>
 * @ClassName: CateDetailTask
 *
 */
public class CateDetailTask extends RestClientTask {

	private int cateId;
	/**
	 * Kept so runWork can read the token from Prefs when the request runs, not when the task is
	 * built.
	 */
	Context context6;
	
	public CateDetailTask(Context context ,int cateId) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
		this.context6 = context;
		this.cateId = cateId;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "allapp");
		client.addParam("cate", cateId);
		client.addParam("pnum", "1");
		client.addParam("psize", "50");
		client.addParam("token", Prefs.getString2(context6, "token"));
		client.get("/index");
	}

}
