/*
 * Opens the colleague picker from the task detail screen, sending list_type 4.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.colleague.ColleagueSelect;

class ColleagueSelectClickListener implements View.OnClickListener
{
	final TaskDetail detail;

	ColleagueSelectClickListener(TaskDetail detail)
	{
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(detail, ColleagueSelect.class);
		intent.putExtra("list_type", 4);
		// Android delivers the picked result to the detail activity's onActivityResult with
		// request code 28, the same code ChangeOwnerClickListener uses, so both routes share one
		// result branch.
		detail.startActivityForResult(intent, 28);
	}
}
