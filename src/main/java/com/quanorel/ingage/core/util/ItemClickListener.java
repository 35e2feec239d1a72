/*
 * Handles the single-item phone dialog. Position 0 dismisses it and passes the title to
 * IntentHelper.callNumber, position 1 only dismisses, and other positions do nothing.
 */
package com.quanorel.ingage.core.util;

import android.app.Activity;
import android.content.DialogInterface;

final class ItemClickListener implements DialogInterface.OnClickListener {
	final Activity activity;
	final String title;

	ItemClickListener(Activity activity, String title) {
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
			break;
		}
	}
}
