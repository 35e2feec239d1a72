/*
 * On click, shows an alert on CreateTask built from template strings: the dialog_hint title, the
 * task_business_binded message and a confirm button. The alert is given a null listener, and the
 * click is reported to the tracing instrumentation first.
 */
package com.quanorel.ingage.app.activity.task;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.UiHelper;

class BusinessBindedClickListener implements View.OnClickListener {

	final CreateTask createTask;

	BusinessBindedClickListener(CreateTask createTask) {
		this.createTask = createTask;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		UiHelper.showAlertDialog(
				createTask,
				LabelUtils.getTemplateString(createTask, R.string.dialog_hint),
				LabelUtils.getTemplateString(createTask, R.string.task_business_binded),
				LabelUtils.getTemplateString(createTask, R.string.confirm),
				null);
	}
}
