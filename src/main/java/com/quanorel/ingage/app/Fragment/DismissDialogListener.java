/*
 * Click listener that reports the clicked view to NBSEventTrace.onClickEvent and then dismisses
 * the Dialog passed to its constructor.
 */
package com.quanorel.ingage.app.Fragment;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DismissDialogListener implements View.OnClickListener
{
	final ViewFeed feed;
	final Dialog dialog;
	
	DismissDialogListener(ViewFeed feed, Dialog dialog)
	{
		this.feed = feed;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
