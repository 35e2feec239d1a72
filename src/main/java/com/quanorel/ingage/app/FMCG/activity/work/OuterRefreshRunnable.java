/*
 * Posts InnerRefreshRunnable to the UI thread, so a schedule reload can be triggered from any
 * thread.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

class OuterRefreshRunnable implements Runnable
{
	final VisitWorkList activity;

	OuterRefreshRunnable(VisitWorkList activity)
	{
		this.activity = activity;
	}

	@Override
	public void run(){
        activity.runOnUiThread(new InnerRefreshRunnable(this));
	}
}
