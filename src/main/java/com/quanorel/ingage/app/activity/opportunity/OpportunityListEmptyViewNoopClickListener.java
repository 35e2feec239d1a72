/*
 * Catches clicks on OpportunityList's empty view and does nothing except report them to
 * NBSEventTrace.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpportunityListEmptyViewNoopClickListener implements View.OnClickListener{
	final OpportunityList list;
	
	OpportunityListEmptyViewNoopClickListener(OpportunityList list){
		this.list = list;
	}
	
	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
	}
}
