/*
 * Click handler that records the click with the NBSEventTrace instrumentation and then closes the
 * CreateLeads activity it was given.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishClickListener implements View.OnClickListener{

	final CreateLeads activity;
	
	FinishClickListener(CreateLeads activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.finish();
	}

}
