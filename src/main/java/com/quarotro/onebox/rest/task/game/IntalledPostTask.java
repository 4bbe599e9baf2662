/*
 * Uploads a caller-built data string with action=checkapp as a POST to /index; it is the only task
 * here that posts rather than gets.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

/**
 *<p class="detail">
 *功能:上传用户安装的应用列表类型任务
 *</p>
 * @ClassName: IntalledPostTask
 *
 */
public class IntalledPostTask extends RestClientTask {
	
	String data;
	Context context10;
	
	public IntalledPostTask(Context context,String data) {
		super(context, RestClientFactory.getInstance().createByType(context, "GAME"));
		this.data = data;
		this.context10 = context;
	}

	@Override
	protected final void runWork() {
		// data is sent as given, so its format is up to the caller.
		client.addParam("data", data);
		client.addParam("action", "checkapp");
		client.post("/index");
	}

}
