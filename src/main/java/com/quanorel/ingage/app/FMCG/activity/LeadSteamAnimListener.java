/*
 * Acts when view2's fade-out starts, not when it ends: if page 3 is still current, it swaps view2
 * to the start_to_experience image, fades it in, makes a click on it open login, and starts the
 * steam animation on imageView5.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.quanorel.ingage.app.R;

class LeadSteamAnimListener implements Animation.AnimationListener
{
	final LeadFadeAnimListener parent;
	
	LeadSteamAnimListener(LeadFadeAnimListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
		// Four parent links lead back to LeadFourthAnimListener, which owns lead, view2 and
		// layout.
		if(parent.parent.parent.parent.lead.currentPage == 3)
		{
			parent.parent.parent.parent.view2.setBackgroundResource(R.drawable.start_to_experience);
		    AlphaAnimation alphaAnimation2 = new AlphaAnimation(0.0f, 1.0f);
		    alphaAnimation2.setDuration(1200);
		    // Starting this fade-in on view2 replaces the fade-out already running on it;
		    // fillAfter then holds view2 at full alpha.
		    alphaAnimation2.setFillAfter(true);
		    parent.parent.parent.parent.view2.startAnimation(alphaAnimation2);
		    parent.parent.parent.parent.view2.setOnClickListener(new LeadExperienceClickListener(this));
                
            Animation steamAmin = AnimationUtils.loadAnimation(parent.parent.parent.parent.lead, R.anim.fast_sale_lead_steam);
        
            ImageView image5 = (ImageView) parent.parent.parent.parent.layout.findViewById(R.id.imageView5);
            image5.setBackgroundResource(R.drawable.fast_sale_lead_four_steam);
		 
            image5.setVisibility(View.VISIBLE);
            image5.startAnimation(steamAmin);
		}
            
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{

	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}

}
