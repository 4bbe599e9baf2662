/*
 * Callback interface with one onFinish method, taking no arguments and returning nothing.
 */
package com.library.app.base.common.task;

public interface FinishListener {
	public void onFinish();
}
