/*
 * Cancel button of the delete confirmation dialog; it records the click for tracing and takes no
 * other action on the terminal.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteDialogCancelListener implements View.OnClickListener {

	final DeleteClickListener owner;

	DeleteDialogCancelListener(DeleteClickListener deleteClickListener) {
		this.owner = deleteClickListener;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
	}

}
