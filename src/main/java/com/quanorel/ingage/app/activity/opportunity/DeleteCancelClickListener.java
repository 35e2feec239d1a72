/*
 * Cancel button of the opportunity delete dialog; a click only reports the tap to the event tracer
 * and changes nothing else.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteCancelClickListener implements View.OnClickListener
{
	final DeleteClickListener parent;

	DeleteCancelClickListener(DeleteClickListener parent)
	{
		this.parent = parent;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
	}
}
