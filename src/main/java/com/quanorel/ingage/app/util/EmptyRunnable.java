/*
 * A Runnable whose run does nothing, for callers that require a task.
 */
package com.quanorel.ingage.app.util;

public class EmptyRunnable implements Runnable{

	@Override
	public void run() {
		
	}

}
