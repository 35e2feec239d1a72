/*
 * Click handler for EntityShow that hands each tap to the activity's task-creation path; its only
 * state is the EntityShow reference passed to the constructor.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenCreateTaskClickListener implements View.OnClickListener
{
	final EntityShow entityShow;

	OpenCreateTaskClickListener(EntityShow entityShow_)
	{
		entityShow = entityShow_;
	}

	@Override
	public void onClick(View view)
	{
		// Records the click for tracing before delegating to openCreateTask().
		NBSEventTrace.onClickEvent(view);
		entityShow.openCreateTask();
	}
}
