/*
 * Runs when the early end-work dialog is cancelled, for example by the back key. It restores the
 * same state as the dialog's back-out button: the end-work button is enabled and the loading
 * dialog dismissed.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.DialogInterface;

class ConfirmDialogDismissListener implements DialogInterface.OnCancelListener {
	final WorkEndCheckCallback owner;
	
	ConfirmDialogDismissListener(WorkEndCheckCallback owner) {
		this.owner = owner;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		owner.activity.endWorkButton.setClickable(true);
		owner.activity.dismissLoadingDialog();
	}
}
