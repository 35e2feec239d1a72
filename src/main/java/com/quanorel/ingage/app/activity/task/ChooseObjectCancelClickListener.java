/*
 * Cancel handler for the ChooseObject screen that records the click and then closes that activity
 * with finish, returning to the previous screen.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChooseObjectCancelClickListener implements View.OnClickListener
{
	final ChooseObject	chooser;
	
	ChooseObjectCancelClickListener(ChooseObject chooser)
	{
		this.chooser = chooser;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		chooser.finish();
	}
}
