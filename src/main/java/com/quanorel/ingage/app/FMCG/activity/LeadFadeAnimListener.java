/*
 * When the desk slide ends with page 3 still current, fades view2 out over 1200 ms and attaches
 * LeadSteamAnimListener to that fade.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

class LeadFadeAnimListener implements Animation.AnimationListener
{
	final LeadDeskSlideRunnable parent;
	
	LeadFadeAnimListener(LeadDeskSlideRunnable parent)
	{
		this.parent = parent;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{

	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		// The lead is reached via LeadDeskSlideRunnable, LeadDeskRunnable and
		// LeadFourthAnimListener.
		if(parent.parent.parent.lead.currentPage == 3)
		{            

    	    AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
    	    alphaAnimation.setDuration(1200);
    	    // fillAfter keeps view2 at alpha 0 once the fade ends instead of snapping back to
    	    // fully visible.
    	    alphaAnimation.setFillAfter(true);
    	    parent.parent.parent.view2.startAnimation(alphaAnimation);            	    
    	    alphaAnimation.setAnimationListener(new LeadSteamAnimListener(this));         
		}
		
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}

}
