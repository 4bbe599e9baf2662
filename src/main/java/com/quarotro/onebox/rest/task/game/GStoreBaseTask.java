/*
 * Builds its task on the factory's game store client rather than createByType, and its runWork
 * adds no parameters and sends no request.
 */
package com.quarotro.onebox.rest.task.game;

import android.content.Context;

import com.quarotro.onebox.rest.RestClient;
import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class GStoreBaseTask extends RestClientTask {

	static RestClient client2; 
	
	private GStoreBaseTask(Context context) {
		super(context, RestClientFactory.getInstance().createGameStoreClient(context));		
	}

	@Override
	protected final void runWork() {
		
	}

}
