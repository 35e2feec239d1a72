/*
 * Shows short or long toasts through one static Toast that is created on the first call and reused
 * afterwards. A new message therefore replaces the text and duration of the current toast instead
 * of queueing another. The int overloads take string resource ids, and showShortToast just
 * forwards to showToast.
 */
package com.quanorel.ingage.code.lock;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
	/**
	 * Built from the context of whichever call comes first and kept for the life of the process.
	 */
	static Toast toast = null;

	public static void showToast(Context context, String content) {
		if (toast == null) {
			toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		} else {
			toast.setText(content);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	public static void showToast(Context context, int content) {
		if (toast == null) {
			toast = Toast.makeText(context, content, Toast.LENGTH_SHORT);
		} else {
			toast.setText(content);
			toast.setDuration(Toast.LENGTH_SHORT);
		}
		toast.show();
	}

	public static void showShortToast(Context context, String content) {
		ToastHelper.showToast(context, content);
	}

	public static void showLongToast(Context context, String content) {
		if (toast == null) {
			toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
		} else {
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setText(content);
		}

		toast.show();
	}

	public static void showLongToast(Context context, int content) {
		if (toast == null) {
			toast = Toast.makeText(context, content, Toast.LENGTH_LONG);
		} else {
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setText(content);
		}
		toast.show();
	}
}
