/*
 * Delayed task carrying a view and its TranslateAnimation; when run, it posts
 * LeadSlideStartRunnable to the UI thread, which shows the view and starts the slide.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

class LeadSlideRunnable implements Runnable
{
	final FastSaleLead lead;
	final ImageView view;
	final TranslateAnimation animation;
	
	LeadSlideRunnable(FastSaleLead lead, ImageView view, TranslateAnimation animation)
	{
		this.lead = lead;
		this.view = view;
		this.animation = animation;
	}
	
	@Override
	public void run()
	{
		lead.runOnUiThread(new LeadSlideStartRunnable(this));
	}

}
