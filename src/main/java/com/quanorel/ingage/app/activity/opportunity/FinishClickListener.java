/*
 * Closes the sale process screen on click, after reporting the tap to the event tracer, and sets
 * no result here.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FinishClickListener implements View.OnClickListener
{
	final SaleProcess process;

	FinishClickListener(SaleProcess process)
	{
		this.process = process;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		process.finish();
	}
}
