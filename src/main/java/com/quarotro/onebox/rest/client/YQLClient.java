/*
 * Task whose work step issues a GET with an empty path on a client that the factory builds from a
 * fixed type key.
 */
package com.quarotro.onebox.rest.client;

import android.content.Context;

import com.quarotro.onebox.rest.RestClientFactory;
import com.quarotro.onebox.rest.RestClientTask;

public class YQLClient  extends RestClientTask
{
	private YQLClient(Context currentContext) {
		super(currentContext, RestClientFactory.getInstance().createByType(currentContext, "WHETHER"));
	}
	@Override
	protected final void runWork()
	{
		client.get("");
	}
}
