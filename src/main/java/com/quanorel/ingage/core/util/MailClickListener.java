/*
 * Handles the mail dialog. Position 0 dismisses it and passes the address to
 * IntentHelper.shareText with empty texts and the message/rfc822 MIME type.
 */
package com.quanorel.ingage.core.util;

import android.app.Activity;
import android.content.DialogInterface;

final class MailClickListener implements DialogInterface.OnClickListener {
	final Activity activity;
	final String title;

	MailClickListener(Activity activity, String title) {
		this.activity = activity;
		this.title = title;
	}

	@Override
	public void onClick(DialogInterface dialog, int position) {
		switch (position) {
		case 0:
			dialog.dismiss();
			IntentHelper.shareText(activity, title, "", "", "message/rfc822");
		case 1:
			dialog.dismiss();
			break;
		}
	}
}
