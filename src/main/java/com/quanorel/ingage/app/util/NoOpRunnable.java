/*
 * A Runnable whose run returns at once; WorkerLauncher uses it as a thread body.
 */
package com.quanorel.ingage.app.util;

final class NoOpRunnable implements Runnable {

	@Override
	public void run() {
		
	}
	
	
}
