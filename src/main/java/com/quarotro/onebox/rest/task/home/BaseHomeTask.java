/*
 * Home-client task with an empty, final runWork; it only adds logging of the finished result.
 */
package com.quarotro.onebox.rest.task.home;

import android.content.Context;
import android.util.Log;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class BaseHomeTask extends RestClientTask {
	private BaseHomeTask(Context c) {
		super(c, RestClientFactory.getInstance().createHomeClient(c));
	}

	@Override
	protected final void runWork() {
	}
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);

		// "" + result turns a null result into the text "null".
		Log.e("Result :", "" + result);
	}
}
