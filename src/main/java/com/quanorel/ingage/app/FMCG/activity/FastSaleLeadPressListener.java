/*
 * Passes each click to NBSEventTrace, then calls openLogin on the FastSaleLead this listener was
 * built with.
 */
package com.quanorel.ingage.app.FMCG.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FastSaleLeadPressListener implements View.OnClickListener
{
	final FastSaleLead lead;
	
	FastSaleLeadPressListener(FastSaleLead lead)
	{
		this.lead = lead;
	}
	
	@Override
	public void onClick(View v)
	{
	    NBSEventTrace.onClickEvent(v);
		lead.openLogin();
	}

}
