/*
 * Handles taps in the phone dialog. Position 0 dismisses it and passes the title to
 * IntentHelper.callNumber, position 1 dismisses it and passes the title to IntentHelper.sendSms,
 * and position 2 only dismisses.
 */
package com.quanorel.ingage.core.util;

import android.app.Activity;
import android.content.DialogInterface;

final class ChooserClickListener implements DialogInterface.OnClickListener {
	final Activity activity;
	final String title;

	ChooserClickListener(Activity activity, String title) {
		this.activity = activity;
		this.title = title;
	}

	@Override
	public void onClick(DialogInterface dialog, int position) {
		switch (position) {
		case 0:
			dialog.dismiss();
			IntentHelper.callNumber(activity, title);
			break;

		case 1:
			dialog.dismiss();
			IntentHelper.sendSms(activity, title, "");
			break;
		case 2:
			dialog.dismiss();
			break;
		}
	}
}
