/*
 * When a dialog is cancelled, this re-enables the end-work button, the start-work button, or both,
 * as the detail's mode flags say, and then dismisses the detail's dialog.
 */
package com.quanorel.ingage.app.activity.attendance;

import android.content.DialogInterface;

class AttendanceDetailCancelListener implements DialogInterface.OnCancelListener {
    final AttendanceDetail detail;

	AttendanceDetailCancelListener(AttendanceDetail detail) {
	  this.detail = detail;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	  if (detail.endWorkMode) {
	    detail.btnEndWork.setClickable(true);
	  }
	  if (detail.startWorkMode) {
	    detail.btnStartWork.setClickable(true);
	  }
	  detail.dismissDialog();
	}
}
