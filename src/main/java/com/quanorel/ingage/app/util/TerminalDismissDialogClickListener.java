/*
 * Reports the click, dismisses the dialog, and then invokes the optional follow-up listener, which
 * receives null as its view argument.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TerminalDismissDialogClickListener implements OnClickListener {
	final Dialog dialog;
	final OnClickListener listener;
	
	TerminalDismissDialogClickListener(Dialog dialog, OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
		if (null != listener) {
			listener.onClick(null);
		}
	}
}
