/*
 * Ends the page-1 two_animation and, if page 1 is still showing, replaces it with the two_handing
 * frame animation.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.graphics.drawable.AnimationDrawable;

import com.quanorel.ingage.app.R;

class LeadFirstHandStopRunnable implements Runnable
{
	final LeadFirstHandRunnable parent;
	
	LeadFirstHandStopRunnable(LeadFirstHandRunnable parent)
	{
		this.parent =  parent;
	}
	
	@Override
	public void run()
	{
		// The stop happens whatever page is current; only the switch to the hand frames checks the
		// page.
		parent.drawable.stop();
        if(parent.parent.lead.currentPage == 1)
        {	        
        	parent.parent.view.setBackgroundDrawable(null);
        	parent.parent.view.setBackgroundResource(R.anim.fast_sale_lead_two_handing);
        	
            AnimationDrawable imageViewAnimation = (AnimationDrawable)parent.parent.view.getBackground();
            imageViewAnimation.start();
        }
	}

}
