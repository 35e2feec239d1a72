/*
 * Click handler for the entity screen's edit control: traces the tap, then opens the detail info
 * view on the held EntityShow.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class EntityEditClickListener implements View.OnClickListener
{
	/**
	 * Set once in the constructor.
	 */
	final EntityShow entityShow;

	EntityEditClickListener(EntityShow entityShow_)
	{
		entityShow = entityShow_;
	}

	@Override
	public void onClick(View view)
	{
		// Records the click for tracing before delegating to edit().
		NBSEventTrace.onClickEvent(view);
		entityShow.openDetailInfo();
	}
}
