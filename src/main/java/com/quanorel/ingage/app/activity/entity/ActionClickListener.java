/*
 * Click handler that records the tap with the NBS event tracer and then asks the owning EntityShow
 * to show its action menu.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ActionClickListener implements View.OnClickListener
{
	final EntityShow entityShow;

	ActionClickListener(EntityShow entityShow_)
	{
		entityShow = entityShow_;
	}

	@Override
	public void onClick(View view)
	{
		NBSEventTrace.onClickEvent(view);
		entityShow.showActionMenu();
	}
}
