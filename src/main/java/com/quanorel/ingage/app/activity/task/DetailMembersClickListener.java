/*
 * Click handler that records the tap with NBSEventTrace and then opens the member editor through
 * openMemberEditor.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailMembersClickListener implements View.OnClickListener
{
	final TaskDetail detail;
	
	DetailMembersClickListener(TaskDetail detail)
	{
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		detail.openMemberEditor();
	}
}
