/*
 * Abstract base for tasks with start and stop, whose priority defaults to 50.
 */
package com.library.app.base.common.task;

public abstract class BaseTask {

	protected int priority;
	
	 public BaseTask() {
		 priority = 50;
	}
	
	public abstract void start();
	public abstract void stop();
}
