/*
 * Opens the edit screen's card image full size through LargePicture when the view is tapped, after
 * reporting the click to NBSEventTrace.
 */
package com.quanorel.ingage.app.activity.cardCase;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.others.LargePicture;

class BusinessCardEditImageClickListener implements View.OnClickListener{
	final BusinessCardEdit activity;
	
	BusinessCardEditImageClickListener(BusinessCardEdit activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent( v );
        LargePicture.open(activity, activity.businessCard.getImageUrl(), false);
	}

}
