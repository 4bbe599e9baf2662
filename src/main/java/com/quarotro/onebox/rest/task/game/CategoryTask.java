package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

/**
 *<p class="detail">
 *功能:请求应用分类(action=allcate)类型任务
 *</p>
 * @ClassName: CategoryTask
 *
 */
public class CategoryTask extends RestClientTask {
	
	Context context7;
	
	public CategoryTask(Context context) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
		this.context7 = context;
	}

	@Override
	protected final void runWork() {
		// Lists all app categories; unlike most game tasks here it sends no token and no paging
		// values.
		client.addParam("action", "allcate");
		client.get("/index");
	}

}
