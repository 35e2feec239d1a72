/*
 * When the attendance dialog is cancelled, re-enables whichever of the start-work and end-work
 * buttons is in use and dismisses the activity's dialog.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.content.DialogInterface;

/**
 * onCancel回调接口
 */
class AttendanceCancelListener implements DialogInterface.OnCancelListener
{
	final FmcgAttendanceDatail activity;

	AttendanceCancelListener(FmcgAttendanceDatail activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		if (activity.isEndWork)
		{
			activity.endWorkButton.setClickable(true);
		}
		if (activity.isStartWork)
		{
			activity.startWorkButton.setClickable(true);
		}
		activity.dismissDialog();
	}
}
