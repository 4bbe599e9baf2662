/*
 * Fetches one page of a category's app list: the caller's page and page size go into pnum and
 * psize of a GET /index with action=allapp, the category id and the Prefs token.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.common.Prefs;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class DataByCateTask extends RestClientTask {
	
	private int cateId;
	/**
	 * The default of 1 is replaced by the constructor's page, and setPage can change it before
	 * runWork reads it.
	 */
	private int page=1;
	private String pageSize;
	Context context8;
	
	private DataByCateTask(Context context ,int cateId, int page, String pageSize) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
		context8 = context;
		this.cateId = cateId;
		this.page = page;
		this.pageSize = pageSize;
		
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "allapp");
		client.addParam("cate", cateId);
		client.addParam("pnum", String.valueOf(page));
		client.addParam("psize", pageSize);
		client.addParam("token", Prefs.getString2(context8, "token"));
		client.get("/index");
	}
	public Integer getPage() {
		return page;
	}

	public void setPage(Integer page) {
		this.page = page;
	}

}
