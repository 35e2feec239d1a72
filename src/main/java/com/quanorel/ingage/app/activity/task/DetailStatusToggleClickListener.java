/*
 * Flips the loaded task's status between STATE_ONE and STATE_TWO and sends the new value to the
 * detail activity.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;
import com.quanorel.ingage.app.constants.EntityHelper;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.constants.AppConstants;

class DetailStatusToggleClickListener implements View.OnClickListener
{
	final TaskDetail detail;

	DetailStatusToggleClickListener(TaskDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// toggles the task between the two states
		short status = detail.taskDetail.getStatus() == EntityHelper.STATE_TWO.shortValue()
				? EntityHelper.STATE_ONE : EntityHelper.STATE_TWO;
		// Any status other than STATE_TWO, including values other than the two states, is sent as
		// STATE_TWO.
		detail.changeStatus(detail.taskDetail.getId(), status);
	}
}
