/*
 * Confirm button of the delete dialog, reaching the activity through the DeleteAccountListener it
 * was given.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteConfirmListener implements View.OnClickListener {
	final DeleteAccountListener deleteDialog;

	DeleteConfirmListener(DeleteAccountListener deleteAccountListener) {
		deleteDialog = deleteAccountListener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Passes no text, no sea id and -100L in the slot the back-to-sea flow uses for the reason
		// id.
		deleteDialog.activity.submitAccountAction(deleteDialog.activity.objectTitle.id, null, null, -100L);

	}
}
