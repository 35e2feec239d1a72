/*
 * Freezes the page-3 people animation on its people4 still image and, while page 3 is current,
 * starts the bookcase frame animation on view1.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.graphics.drawable.AnimationDrawable;

import com.quanorel.ingage.app.R;

class LeadPeopleStopRunnable implements Runnable
{
	final LeadPeopleRunnable parent;
	
	LeadPeopleStopRunnable(LeadPeopleRunnable parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void run()
	{
		parent.drawable.stop();
		
		// The still image is set even after a page change; only the bookcase step checks the page.
		parent.parent.view.setBackgroundResource(R.drawable.fast_sale_lead_four_people4);  
		
		if(parent.parent.lead.currentPage == 3)
		{
			parent.parent.view1.setBackgroundResource(R.anim.fast_sale_lead_four_bookcase);      
			AnimationDrawable draw = (AnimationDrawable)parent.parent.view1.getBackground();
			if(draw != null)
				draw.start();
		}
	}

}
