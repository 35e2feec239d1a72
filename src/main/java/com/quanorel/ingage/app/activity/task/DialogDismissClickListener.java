/*
 * Click handler that closes the dialog it was built with; the tap is recorded with NBSEventTrace
 * first.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogDismissClickListener implements View.OnClickListener
{
	final TaskDetail detail;
	final Dialog dialog;
	
	DialogDismissClickListener(TaskDetail detail, Dialog dialog)
	{
		this.detail = detail;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
