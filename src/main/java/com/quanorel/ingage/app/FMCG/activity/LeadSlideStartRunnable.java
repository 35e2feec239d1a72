/*
 * Makes the view visible before starting the slide, so it is drawn while it moves into place.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.view.View;

class LeadSlideStartRunnable implements Runnable
{
	final LeadSlideRunnable parent;
	
	LeadSlideStartRunnable(LeadSlideRunnable parent)
	{
		this.parent = parent;
	}
	@Override
	public void run()
	{
		parent.view.setVisibility(View.VISIBLE);
		parent.view.startAnimation(parent.animation);
	}

}
