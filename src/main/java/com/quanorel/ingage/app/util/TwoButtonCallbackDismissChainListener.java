/*
 * Chains two actions on one click: the dialog is dismissed, then the supplied listener, if any, is
 * invoked.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class TwoButtonCallbackDismissChainListener implements View.OnClickListener {
	final Dialog dialog;
	final View.OnClickListener listener;

	TwoButtonCallbackDismissChainListener(Dialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
		// The chained listener is handed null instead of the clicked view.
		if (listener != null)
			listener.onClick(null);
	}
}
