/*
 * Opens TaskTitleEdit to edit the task description, prefilled with the current text under a
 * localized title.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class TaskDescriptionEditClickListener implements View.OnClickListener
{
	final TaskDetail detail;

	TaskDescriptionEditClickListener(TaskDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		Intent	intent = new Intent(detail, TaskTitleEdit.class);
		intent.putExtra("value", detail.taskDetail.getDescription());
		intent.putExtra("title", LabelUtils.getTemplateString(detail, R.string.task_description_edit));
		// Unlike the name editor, the description may be left empty and may hold up to 500
		// characters.
		intent.putExtra("can_be_null", true);
		intent.putExtra("max_length", 500);
		// Request code 27 keeps this result apart from the name edit, which uses 26.
		detail.startActivityForResult(intent, 27);
	}
}
