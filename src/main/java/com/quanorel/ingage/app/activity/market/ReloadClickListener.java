/*
 * Click handler that records the click with NBSEventTrace and asks CreateLeads to load leads
 * again, without touching its page counter.
 */
package com.quanorel.ingage.app.activity.market;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ReloadClickListener implements View.OnClickListener{
	
	final CreateLeads activity;
	
	ReloadClickListener(CreateLeads activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		activity.loadLeads(0);
	}

}
