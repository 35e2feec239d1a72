/*
 * Delayed page-3 task that moves onto the UI thread and runs LeadDeskSlideRunnable there.
 */
package com.quanorel.ingage.app.FMCG.activity;

class LeadDeskRunnable implements Runnable
{
	final LeadFourthAnimListener parent;
	
	LeadDeskRunnable(LeadFourthAnimListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void run()
	{
		parent.lead.runOnUiThread(new LeadDeskSlideRunnable(this));
	}

}
