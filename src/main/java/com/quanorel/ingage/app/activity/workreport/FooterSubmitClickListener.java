/*
 * Click handler that records the click and calls submitReport on the activity held by the
 * RepeatCheckSubmitCallback, unlike the footer action handler, which calls checkAndSubmitReport.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FooterSubmitClickListener implements OnClickListener
{
	final RepeatCheckSubmitCallback holder;
	
	FooterSubmitClickListener(final RepeatCheckSubmitCallback holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		holder.activity.submitReport();
	}
}
