/*
 * Searches apps by keyword: GET /index with action=search, the keyword as s, the caller's page
 * number and size, and the token from Prefs.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

//按关键字搜索应用(分页)
public class SearchAppTask extends RestClientTask {

	private Context context15;
	private int pageNum;
	private int pageSize;
	private String keyword;
	public SearchAppTask(Context context, String keyword, int pageNum, int pageSize) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
		this.keyword = keyword;
		this.context15 = context;
		this.pageNum = pageNum;
		this.pageSize = pageSize;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "search");
		// The keyword goes in unchanged, so any trimming or empty check is left to the caller.
		client.addParam("s", keyword);
		client.addParam("pnum", pageNum);
		client.addParam("psize", pageSize);
		client.addParam("token", Prefs.getString2(context15, "token"));
		client.get("/index");
	}

}
