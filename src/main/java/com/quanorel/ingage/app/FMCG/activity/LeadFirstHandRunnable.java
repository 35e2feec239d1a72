/*
 * Delayed page-1 task holding the two_animation drawable; when it fires, it runs
 * LeadFirstHandStopRunnable on the UI thread.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.graphics.drawable.AnimationDrawable;

class LeadFirstHandRunnable implements Runnable
{
	final LeadFirstAnimListener parent;
	final AnimationDrawable drawable;
	
	LeadFirstHandRunnable(LeadFirstAnimListener parent, AnimationDrawable drawable)
	{
		this.parent = parent;
		this.drawable = drawable;
	}
	
	@Override
	public void run()
	{
		parent.lead.runOnUiThread(new LeadFirstHandStopRunnable(this));
	}

}
