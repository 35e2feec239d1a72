/*
 * UI-thread step posted by ReloadRunnable that calls loadSchedules(true) on the visit list.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

class ReloadUiRunnable implements Runnable{

	final ReloadRunnable parentRunnable;
	
	ReloadUiRunnable(ReloadRunnable parentRunnable)
	{
		this.parentRunnable = parentRunnable;
	}
	@Override
	public void run() {
        parentRunnable.activity.loadSchedules(true);
	}

}
