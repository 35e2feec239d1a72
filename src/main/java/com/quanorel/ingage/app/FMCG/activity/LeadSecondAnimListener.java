/*
 * Page-2 step: when its animation ends with page 2 current, it drops the hand image into
 * imageView2 from above and, through LeadThirdAnimListener, later plays the stored animation on
 * imageView3.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanorel.ingage.app.R;

class LeadSecondAnimListener implements Animation.AnimationListener
{
	final FastSaleLead lead;
	final RelativeLayout layout;
	/**
	 * Kept for LeadThirdAnimListener to replay on imageView3; inside onAnimationEnd the parameter
	 * of the same name hides this field.
	 */
	final Animation animation;
	
	LeadSecondAnimListener(FastSaleLead lead, RelativeLayout layout, Animation animation)
	{
		this.lead = lead;
		this.layout = layout;
		this.animation = animation;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{

	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		if(lead.currentPage == 2)
		{
	        ImageView image2 = (ImageView) layout.findViewById(R.id.imageView2);
	        image2.setBackgroundResource(R.drawable.fast_sale_lead_three_hand);
	        image2.setVisibility(View.VISIBLE);
	        // Starts 35% of screen height above its place, e.g. -672 px on a 1920 px screen, and
	        // falls to 0 over 800 ms.
	        TranslateAnimation mslideAnim = new TranslateAnimation(0, 0, (float) -(lead.screenHeight * 0.35), 0);
	        mslideAnim.setDuration(800);
	        image2.startAnimation(mslideAnim);
	        mslideAnim.setAnimationListener(new LeadThirdAnimListener(this));
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}

}
