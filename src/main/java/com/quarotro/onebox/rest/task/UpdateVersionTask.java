/*
 * Asks for a version check of one package. The constructor stores the package name and version,
 * and runWork sends them as pak and ver with the checkVer action through the client inherited from
 * BaseMovieTask.
 */
package com.quarotro.onebox.rest.task;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientTask;
import com.quarotro.onebox.rest.RestClientTask.OnPostExecuteDelegate;
import com.quarotro.onebox.rest.RestClientTask.OnPreExecuteDelegate;
import com.quarotro.onebox.rest.task.movie.BaseMovieTask;

import org.json.JSONObject;

public class UpdateVersionTask extends BaseMovieTask implements OnPostExecuteDelegate, OnPreExecuteDelegate {

	private String pakName;
	private String version;
	
	private UpdateVersionTask(Context context, String pakName, String version) {
		super(context);
		this.pakName = pakName;
		this.version = version;
	}

	@Override
	protected final void runWork() {
		client.addParam("action", "checkVer");
		client.addParam("pak", pakName);
		client.addParam("ver", version);
		client.get("8080/ZTVAppStoreWeb/index");
	}
	
	/**
	 * Both delegate callbacks have empty bodies, so this class adds no work in either one.
	 */
	@Override
	public final void onPreExecute2(RestClientTask task) {			
	}

	@Override
	public final void onPostExecute2(RestClientTask task, JSONObject result) {		
	}
}
