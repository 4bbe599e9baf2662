/*
 * Sends a GET with format=json and a q query on weather.forecast for one woeid, through the
 * factory's "WHETHER" client, with error checking switched off in the constructor.
 */
package com.quarotro.onebox.rest.task.forecast;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class GetForecastTask extends RestClientTask {

	String woeid;
	
	public GetForecastTask(Context context, String woeid) {
		super(context, RestClientFactory.getInstance().createByType(context, "WHETHER"));
		this.woeid = woeid;
		this.setCheckError(false);
	}
	
	private static String buildQuery(String woeid) {
		
		// woeid is appended unquoted, so "123" gives "... and woeid=123".
		return "SELECT * FROM weather.forecast WHERE u='c' and woeid=" + woeid;
		
	}

	@Override
	protected final void runWork() {
		client.addParam("format", "json");
		client.addParam("q", buildQuery(this.woeid));
		client.get("");
	}

}
