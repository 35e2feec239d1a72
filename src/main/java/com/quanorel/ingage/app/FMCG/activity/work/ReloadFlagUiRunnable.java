/*
 * UI-thread step that reloads the visit list's records with true and then its schedules with
 * false.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

class ReloadFlagUiRunnable implements Runnable{

	final ReloadFlagRunnable parentRunnable;
	
	ReloadFlagUiRunnable(ReloadFlagRunnable parentRunnable)
	{
		this.parentRunnable = parentRunnable;
	}
	
	
	@Override
	public void run() {
		parentRunnable.activity.loadRecords(true);

		//刷新今日的日程
		parentRunnable.activity.loadSchedules(false);
		
	}

}
