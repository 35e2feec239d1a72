/*
 * Posts ReloadUiRunnable to the UI thread, so schedules reload there from any calling thread.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

class ReloadRunnable implements Runnable{

	final VisitWorkList activity;

	ReloadRunnable(VisitWorkList activity)
	{
		this.activity = activity;
	}
	@Override
	public void run() {
        activity.runOnUiThread(new ReloadUiRunnable(this));
	}

}
