/*
 * Page-0 step run when secondImageView's slide-in ends: it shows the lead_one_dialog image in
 * imageView3, grows it from zero to full size in 200 ms, then chains LeadBlinkAnimListener.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.quanorel.ingage.app.R;

class LeadScaleAnimListener implements Animation.AnimationListener
{
	final LeadTranslateRunnable parent;
	
	LeadScaleAnimListener(LeadTranslateRunnable parent)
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
        final ImageView image3 = (ImageView) parent.parent.layout.findViewById(R.id.imageView3);
        
        image3.setBackgroundResource(R.drawable.lead_one_dialog);
        image3.setVisibility(View.VISIBLE);
        
		// The pivot is 20% of the view's own width and height, e.g. (60, 40) for a 300 by 200 px
		// image, so the image grows out from near its top-left corner.
		ScaleAnimation scaleAnim = new ScaleAnimation(0.0f, 1.0f,
                0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF,
                0.2f,
                Animation.RELATIVE_TO_SELF,
                0.2f);
		scaleAnim.setDuration(200);
		image3.startAnimation(scaleAnim);
		scaleAnim.setAnimationListener(new LeadBlinkAnimListener(this));
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}

}
