/*
 * Page-2 step run when the hand drop ends: if page 2 is still current, it shows the selected image
 * in imageView3 and plays the animation LeadSecondAnimListener was built with.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.quanorel.ingage.app.R;

class LeadThirdAnimListener implements Animation.AnimationListener
{
	final LeadSecondAnimListener parent;
	
	LeadThirdAnimListener(LeadSecondAnimListener parent)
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
		if(parent.lead.currentPage == 2)
		{
	        ImageView image3 = (ImageView) parent.layout.findViewById(R.id.imageView3);
	        image3.setBackgroundResource(R.drawable.fast_sale_lead_three_selected);
	        image3.setVisibility(View.VISIBLE);
	        // The same Animation instance is restarted, so any listener already set on it fires
	        // again.
	        image3.startAnimation(parent.animation);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}

}
