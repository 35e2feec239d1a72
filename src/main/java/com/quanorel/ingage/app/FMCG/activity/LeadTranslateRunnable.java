/*
 * UI-thread part of the page-0 step: it stops the first frame animation and, if page 0 is current,
 * sets the blink image and slides secondImageView in.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.quanorel.ingage.app.R;

class LeadTranslateRunnable implements Runnable
{
	final LeadStopAnimRunnable parent;
	
	LeadTranslateRunnable(LeadStopAnimRunnable parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void run()
	{
		parent.drawable.stop();
		if(parent.lead.currentPage == 0)
		{
		    parent.imageView.setBackgroundResource(R.drawable.lead_blink_1);
			// Starts a full screen width to the right and dp_200 pixels down, e.g. x = 1080 on a
			// 1080 px wide screen, and ends at (0, 0) after 200 ms.
			TranslateAnimation mTranslateAnimation = new TranslateAnimation(parent.lead.screenWidth, 0, parent.lead.getResources().getDimensionPixelSize(R.dimen.dp_200), 0);
			mTranslateAnimation.setDuration(200);
			parent.secondImageView.setVisibility(View.VISIBLE);
			parent.secondImageView.startAnimation(mTranslateAnimation);
			mTranslateAnimation.setAnimationListener(new LeadScaleAnimListener(this));
		}
	}

}
