/*
 * Re-enables the end-work button of AttendanceEndWorkResult when the dialog this listener is
 * attached to is cancelled, so ending work can be tried again.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnCancelListener {
	final AttendanceEndWorkResult activity;
	CancelDialogListener(AttendanceEndWorkResult activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		activity.endWorkButton.setClickable(true);
	}
}
