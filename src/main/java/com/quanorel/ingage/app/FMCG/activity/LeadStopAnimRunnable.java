/*
 * Delayed page-0 task holding the first frame animation and its views; when run, it posts
 * LeadTranslateRunnable to the UI thread.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

class LeadStopAnimRunnable implements Runnable
{
	final FastSaleLead lead;
	final AnimationDrawable drawable;
	final ImageView imageView;
	final ImageView secondImageView;
	/**
	 * Later page-0 listeners look up imageView3 and imageView4 in this layout.
	 */
	final RelativeLayout layout;
	
	LeadStopAnimRunnable(FastSaleLead lead, AnimationDrawable drawable, ImageView imageView, ImageView secondImageView, RelativeLayout layout)
	{
		this.lead = lead;
		this.drawable = drawable;
		this.imageView = imageView;
		this.secondImageView = secondImageView;
		this.layout = layout;
	}
	
	@Override
	public void run()
	{
		lead.runOnUiThread(new LeadTranslateRunnable(this));
	}

}
