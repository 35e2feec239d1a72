/*
 * Forwards a click to an optional listener after closing the dialog and reporting the click to
 * NBSEventTrace.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TwoButtonCallbackDismissForwardListener implements View.OnClickListener {
	final Dialog dialog;
	final View.OnClickListener listener;

	TwoButtonCallbackDismissForwardListener(Dialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
		// The forwarded call passes null, so the listener cannot use its view argument.
		if (listener != null)
			listener.onClick(null);
	}
}
