/*
 * Posts a progress-dialog dismissal onto the UI thread, so it can be run from any thread.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

class DismissDialogRunnable implements Runnable
{
	final FmcgAttendanceDatail activity;

	DismissDialogRunnable(FmcgAttendanceDatail activity)
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		activity.runOnUiThread(new DismissDialogUiRunnable(this));
	}
}
