/*
 * Drives page 1: when the entry animation ends and page 1 is still current, it starts the
 * two_animation frames on the view and schedules LeadFirstHandRunnable 800 ms later to switch to
 * the hand frames.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.quanorel.ingage.app.R;

class LeadFirstAnimListener implements Animation.AnimationListener
{
	final FastSaleLead lead;
	final ImageView view;
	
	LeadFirstAnimListener(FastSaleLead lead, ImageView view)
	{
		this.lead = lead;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{

	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		if(lead.currentPage == 1)
		{
			view.setBackgroundDrawable(null);			    
		    view.setBackgroundResource(R.anim.fast_sale_lead_two_animation);
		    
	        AnimationDrawable imageViewAnimation = (AnimationDrawable)view.getBackground();
	        imageViewAnimation.start();
	        
	        // Handler and task are created once and cached on FastSaleLead, so a later call reuses
	        // the task with the AnimationDrawable captured on the first call.
	        if(lead.page2Handler == null)
	        	lead.page2Handler = new Handler();
	        
	        if(lead.page3Task == null)
	        	lead.page3Task = new LeadFirstHandRunnable(this, imageViewAnimation);
	        
	        lead.page2Handler.postDelayed(lead.page3Task, 800);
		}
		
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}

}
