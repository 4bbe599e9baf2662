/*
 * Callback interface whose single onError method takes no arguments and returns nothing.
 */
package com.library.app.base.common.task;

public interface ErrorListener {

	public void onError();
}
