/*
 * Closes the Alarm activity whenever the dialog this listener is attached to is dismissed, however
 * the dismissal happens.
 */
package com.quanorel.ingage.app.activity.others;

import android.content.DialogInterface;

class AlarmDismissListener implements DialogInterface.OnDismissListener
{
	final Alarm alarm;
	AlarmDismissListener(Alarm alarm) {
		super();
		this.alarm = alarm;
	}
	@Override
	public void onDismiss(DialogInterface dialog) {
		alarm.finish();
	}
}
