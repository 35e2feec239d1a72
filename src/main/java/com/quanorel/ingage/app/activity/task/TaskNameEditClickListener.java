/*
 * Opens TaskTitleEdit to rename the task, prefilled with the current name under a localized title.
 */
package com.quanorel.ingage.app.activity.task;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class TaskNameEditClickListener implements View.OnClickListener
{
	final TaskDetail detail;

	TaskNameEditClickListener(TaskDetail detail)
	{
		this.detail = detail;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		Intent intent = new Intent(detail, TaskTitleEdit.class);
		intent.putExtra("value", detail.taskDetail.getName());
		intent.putExtra("title", LabelUtils.getTemplateString(detail, R.string.task_name_edit));
		// Names are capped at 30 characters and no can_be_null extra is sent, unlike the
		// description editor.
		intent.putExtra("max_length", 30);
		detail.startActivityForResult(intent, 26);
	}
}
