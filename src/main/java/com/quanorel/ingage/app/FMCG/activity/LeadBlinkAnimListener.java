/*
 * Last page-0 step: when the dialog scale-up ends, it shows imageView4 and starts its one_click
 * frame animation.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.quanorel.ingage.app.R;

class LeadBlinkAnimListener implements Animation.AnimationListener
{
	final LeadScaleAnimListener parent;
	
	LeadBlinkAnimListener(LeadScaleAnimListener parent)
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
        // The layout belongs to LeadStopAnimRunnable and is reached through LeadScaleAnimListener
        // and LeadTranslateRunnable.
        ImageView image4 = (ImageView) parent.parent.parent.layout.findViewById(R.id.imageView4);
        image4.setBackgroundResource(R.anim.fast_sale_lead_one_click);
        image4.setVisibility(View.VISIBLE);
        
        // The cast needs the anim resource to inflate to an AnimationDrawable; any other drawable
        // type throws ClassCastException.
        AnimationDrawable imageViewAnimation = (AnimationDrawable)image4.getBackground();
        imageViewAnimation.start();
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}

}
