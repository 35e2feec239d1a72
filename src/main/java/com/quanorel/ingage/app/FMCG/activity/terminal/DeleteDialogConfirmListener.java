/*
 * Confirm button of the delete dialog, which reaches TerMinalMain through the DeleteClickListener
 * that created it and releases the current terminal with two nulls and -100.
 */
package com.quanorel.ingage.app.FMCG.activity.terminal;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteDialogConfirmListener implements View.OnClickListener {

	final DeleteClickListener owner;

	DeleteDialogConfirmListener(DeleteClickListener deleteClickListener) {
		this.owner = deleteClickListener;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		owner.owner
				.releaseTerminal(owner.owner.objectTitle.id, null,
						null, -100);
	}

}
