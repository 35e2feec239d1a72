/*
 * Catches clicks on the stage text in OpportunityMain and only reports them to NBSEventTrace.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class StageTextNoopClickListener implements View.OnClickListener{
	final OpportunityMain main;
	
	StageTextNoopClickListener(OpportunityMain main){
		this.main = main;
	}
	
	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
	}
}
