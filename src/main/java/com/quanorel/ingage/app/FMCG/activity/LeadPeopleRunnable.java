/*
 * Delayed page-3 task holding the people frame animation; when it fires, it runs
 * LeadPeopleStopRunnable on the UI thread.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.graphics.drawable.AnimationDrawable;

class LeadPeopleRunnable implements Runnable
{
	final LeadFourthAnimListener parent;
	final AnimationDrawable drawable;
	
	LeadPeopleRunnable(LeadFourthAnimListener parent, AnimationDrawable drawable)
	{
		this.parent = parent;
		this.drawable = drawable;
	}
	
	@Override
	public void run()
	{
		parent.lead.runOnUiThread(new LeadPeopleStopRunnable(this));
	}

}
