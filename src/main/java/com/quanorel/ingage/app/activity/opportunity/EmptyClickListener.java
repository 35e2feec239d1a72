/*
 * Click listener for the related-mail screen; a click only reports the tap to the event tracer and
 * has no other effect.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EmptyClickListener implements View.OnClickListener
{
	final OpportunityRelatedMail mail;

	EmptyClickListener(OpportunityRelatedMail mail)
	{
		this.mail = mail;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
	}
}
