/*
 * Cancel button of the delete dialog; it only reports the click to the tracing hook and leaves the
 * account untouched.
 */
package com.quanorel.ingage.app.activity.account;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DeleteCancelListener implements View.OnClickListener {
	final DeleteAccountListener deleteDialog;

	DeleteCancelListener(DeleteAccountListener deleteAccountListener) {
			deleteDialog = deleteAccountListener;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
