/*
 * Opens the colleague picker from the task detail screen so a new owner can be chosen.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;

class ChangeOwnerClickListener implements View.OnClickListener
{
	final TaskDetail detail;

	ChangeOwnerClickListener(TaskDetail detail)
	{
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		Intent	intent = new Intent(detail, ColleagueSelect.class);
		// list_type 4 and request code 28 are the same values ColleagueSelectClickListener sends,
		// so the result reaches the detail activity's onActivityResult under code 28 either way.
		intent.putExtra("list_type", 4);
		detail.startActivityForResult(intent, 28);
	}
}
