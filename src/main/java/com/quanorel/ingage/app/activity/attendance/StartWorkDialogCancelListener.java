/*
 * Runs when the start-work dialog is cancelled. It only makes the end-work button clickable again
 * and leaves the loading dialog alone.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.DialogInterface;

class StartWorkDialogCancelListener implements DialogInterface.OnCancelListener {
    final AttendanceStartWorkResult activity;

	StartWorkDialogCancelListener(AttendanceStartWorkResult activity) {
	  this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	  activity.endWorkButton.setClickable(true);
	}
}
