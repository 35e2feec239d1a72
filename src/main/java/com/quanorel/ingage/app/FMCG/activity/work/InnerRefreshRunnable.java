/*
 * UI-thread step posted by OuterRefreshRunnable that reloads the visit list's schedules with
 * argument true.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

class InnerRefreshRunnable implements Runnable{

	final OuterRefreshRunnable parentRunnable;
	
	InnerRefreshRunnable(OuterRefreshRunnable parentRunnable)
	{
		this.parentRunnable = parentRunnable;
	}

	@Override
	public void run() {
		parentRunnable.activity.loadSchedules(true);		
	}
	

}
