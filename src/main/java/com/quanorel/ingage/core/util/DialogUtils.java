/*
 * Builds list dialogs titled with a phone number or mail address. Their items come from string
 * resources, and each tap goes to a listener that holds the activity and that title. The dialogs
 * are returned unshown, so callers must show them.
 */
package com.quanorel.ingage.core.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.quanorel.ingage.app.R;

public class DialogUtils {
	/**
	 * Dialog for phone & message
	 */
	public static Dialog createTwoOptionDialog(Activity activity, String phone) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(phone);
		// Item order matters: positions 0 and 1 select the call and message cases in
		// ChooserClickListener.
		builder.setItems(new String[] {
				activity.getString(R.string.ViewContact_Phone_String),
				activity.getString(R.string.message_string) },
				new ChooserClickListener(activity, phone));
		return builder.create();
	}

	/**
	 * Single option dialog for 电话.
	 */
	public static Dialog createOneOptionDialog(Activity activity, String phone) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(phone);
		// With a single item, a tap reaches ItemClickListener as position 0.
		builder.setItems(new String[] { activity
				.getString(R.string.ViewContact_Phone_String), },
				new ItemClickListener(activity, phone));
		return builder.create();
	}

	/**
	 * Single option dialog for mail.
	 */
	public static Dialog createAltOptionDialog(Activity activity, String mail) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(mail);
		builder.setItems(new String[] { activity
				.getString(R.string.ViewContact_Mail_String), },
				new MailClickListener(activity, mail));
		return builder.create();
	}
}
