/*
 * Restarts the GPS location screen by launching a new LocationGPSActivity and then finishing the
 * current one.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.Intent;

class RestartLocationTask implements Runnable
{
	final LocationGPSActivity activity;
	RestartLocationTask(LocationGPSActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void run() {
		Intent intent = new Intent(activity, LocationGPSActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
