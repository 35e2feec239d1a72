/*
 * Click handler for the page-3 experience image: passes the click to NBSEventTrace, then calls
 * openLogin on FastSaleLead, reached through five parent links.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LeadExperienceClickListener implements View.OnClickListener
{
	final LeadSteamAnimListener parent;
	
	LeadExperienceClickListener(LeadSteamAnimListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onClick(View v)
	{
	    NBSEventTrace.onClickEvent(v);
		parent.parent.parent.parent.parent.lead.openLogin();
	}

}
