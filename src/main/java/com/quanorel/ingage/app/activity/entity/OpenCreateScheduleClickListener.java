/*
 * Click handler for EntityShow that hands each tap to the activity's schedule-creation path; it
 * holds no state beyond the EntityShow reference set in the constructor.
 */
package com.quanorel.ingage.app.activity.entity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OpenCreateScheduleClickListener implements View.OnClickListener
{
	final EntityShow entityShow;

	OpenCreateScheduleClickListener(EntityShow entityShow_)
	{
		entityShow = entityShow_;
	}

	@Override
	public void onClick(View view)
	{
		// Records the click for tracing before delegating to openCreateSchedule().
		NBSEventTrace.onClickEvent(view);
		entityShow.openCreateSchedule();
	}
}
