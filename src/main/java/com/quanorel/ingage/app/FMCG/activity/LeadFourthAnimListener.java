/*
 * Runs page 3 once its entry animation ends: plays the people frame animation on view, then uses
 * two Handlers stored on FastSaleLead to schedule the follow-up steps. The five fields are shared
 * with LeadPeopleRunnable, LeadDeskRunnable and the listeners chained after them, which reach
 * view, view1, view2 and layout through their parent links.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quanorel.ingage.app.R;

class LeadFourthAnimListener implements Animation.AnimationListener
{
	final FastSaleLead lead;
	final ImageView view;
	final ImageView view1;
	final ImageView view2;
	final RelativeLayout layout;
	
	LeadFourthAnimListener(FastSaleLead lead, ImageView view, ImageView view1, ImageView view2, RelativeLayout layout)
	{
		this.lead = lead;
		this.view = view;
		this.view1 = view1;
		this.view2 = view2;
		this.layout = layout;
	}

	@Override
	public void onAnimationStart(Animation animation)
	{

	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		if(lead.currentPage == 3)
		{
		    view.setBackgroundResource(R.anim.fast_sale_lead_four_people);    
            AnimationDrawable imageViewAnimation = (AnimationDrawable)view.getBackground();
            imageViewAnimation.start();
            
            if(lead.page4Handler == null)
            	lead.page4Handler = new Handler();
            
            if(lead.page4Task == null)
            	lead.page4Task = new LeadPeopleRunnable(this, imageViewAnimation);
            
            // Timeline from this call: at 0 ms the people frames start, at 700 ms they stop and
            // the bookcase starts, and at 1500 ms the desk slides in.
            lead.page4Handler.postDelayed(lead.page4Task, 700); 
            
            if(lead.page5Handler == null)
            	lead.page5Handler = new Handler();
            
            if(lead.page5Task == null)
            	lead.page5Task = new LeadDeskRunnable(this);
            
            lead.page5Handler.postDelayed(lead.page5Task, 1500);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{

	}

}
