/*
 * Click handler that records the tap with NBSEventTrace and then opens the related-object chooser
 * through openRelatedChooser.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DetailBusinessClickListener implements View.OnClickListener
{
	final TaskDetail detail;

	DetailBusinessClickListener(TaskDetail detail)
	{
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		detail.openRelatedChooser();
	}
}
