/*
 * Runs three seconds after a task-delete reply; if the adapter's callback yields an Activity, it
 * posts TaskDeleteRefreshRunnable to that activity's UI thread, and otherwise it does nothing.
 */
package com.quanorel.ingage.app.FMCG.actions;

import android.app.Activity;

class TaskDeleteDelayRunnable implements Runnable{
	final TaskDeleteCallback callback;
	
	TaskDeleteDelayRunnable(TaskDeleteCallback callback){
		this.callback = callback;
	}
	
	@Override
	public void run(){
		Activity ourActivity = null;
		if ( callback.clickListener.owner.adapter.callback!=null ){
			ourActivity = callback.clickListener.owner.adapter.callback.getActivity();
		}
		
		if ( ourActivity!= null ){
			ourActivity.runOnUiThread(new TaskDeleteRefreshRunnable(this));
		}
		
	}

}
