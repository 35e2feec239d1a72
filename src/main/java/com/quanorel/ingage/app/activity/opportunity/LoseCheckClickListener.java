/*
 * On the sale process screen a click shows more feeds, unless the opportunity is already marked
 * lost, in which case it does nothing.
 */
package com.quanorel.ingage.app.activity.opportunity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class LoseCheckClickListener implements View.OnClickListener
{
	final SaleProcess process;

	LoseCheckClickListener(SaleProcess process)
	{
		this.process = process;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		if (!process.opportunityDetail.lose) {
			process.showMoreFeeds();
		}

	}
}
