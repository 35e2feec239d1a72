/*
 * Click handler that reaches the activity through the held RepeatCheckSubmitCallback and runs its
 * checkAndSubmitReport step after recording the click.
 */
package com.quanorel.ingage.app.activity.workreport;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class FooterActionClickListener implements OnClickListener
{
	final RepeatCheckSubmitCallback holder;
	
	FooterActionClickListener(final RepeatCheckSubmitCallback holder)
	{
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		holder.activity.checkAndSubmitReport();
	}
}
