/*
 * Click handler that records the tap with NBSEventTrace and then opens the plan date picker
 * through showDatePicker.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailPlanDateClickListener implements View.OnClickListener
{
	final TaskDetail detail;
	
	DetailPlanDateClickListener(TaskDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		detail.showDatePicker();
	}
}
