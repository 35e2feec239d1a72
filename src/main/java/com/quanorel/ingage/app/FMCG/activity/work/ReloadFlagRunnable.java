/*
 * Posts ReloadFlagUiRunnable to the UI thread, so records and schedules can be reloaded from any
 * thread.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

class ReloadFlagRunnable implements Runnable{

	final VisitWorkList activity;
	
	ReloadFlagRunnable(VisitWorkList activity)
	{
		this.activity = activity;
	}

	@Override
	public void run() {
		
		activity.runOnUiThread(new ReloadFlagUiRunnable(this));
	}

}
