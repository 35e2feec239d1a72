/*
 * Click handler for one user row in an owner-choice dialog. It makes that user the task's owner
 * through changeOwner with the flag true, then closes the dialog.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonUser;

class DialogUserPickClickListener implements View.OnClickListener
{
	final TaskDetail detail;
	final JsonUser user;
	final Dialog dialog;
	
	DialogUserPickClickListener(TaskDetail detail, JsonUser user, Dialog dialog)
	{
		this.detail = detail;
		this.user = user;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		// The owner change is started before the dismiss, so the dialog is still open while the
		// call begins.
		detail.changeOwner(detail.taskDetail.getId(), user, true);
		dialog.dismiss();
	}
}
