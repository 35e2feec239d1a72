/*
 * On page 3, stops whatever frame animation view1 shows, sets the desk image, slides it up into
 * place, and hands on to LeadFadeAnimListener.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.animation.TranslateAnimation;

import com.quanorel.ingage.app.R;

class LeadDeskSlideRunnable implements Runnable
{
	final LeadDeskRunnable parent;
	
	LeadDeskSlideRunnable(LeadDeskRunnable parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void run()
	{
		// Does nothing if the user left page 3 while this task waited on its Handler.
		if(parent.parent.lead.currentPage == 3)
		{
			AnimationDrawable draw = (AnimationDrawable)parent.parent.view1.getBackground();
			if(draw != null)
				draw.stop();
         
			parent.parent.view1.setBackgroundResource(R.drawable.fast_sale_lead_four_desk); 
		
            // Starts 35% of screen height below its place, e.g. 700 px on a 2000 px screen, and
            // rises to 0 in 200 ms.
            TranslateAnimation mslideAnim = new TranslateAnimation(0, 0, (float)(parent.parent.lead.screenHeight * 0.35), 0);
            mslideAnim.setDuration(200);
            parent.parent.view1.startAnimation(mslideAnim); 
            mslideAnim.setAnimationListener(new LeadFadeAnimListener(this));
		}
	}

}
