/*
 * Starts a new thread that runs a NoOpRunnable and returns without waiting for it to finish.
 */
package com.quanorel.ingage.app.util;

import android.content.Context;

public class WorkerLauncher {

	public static void launchWorker(Context ctx, String actions[], String jsonName, long delayMs) {

        Object obj = new Thread(new NoOpRunnable());
        ((Thread)(obj)).start();
	}
}
