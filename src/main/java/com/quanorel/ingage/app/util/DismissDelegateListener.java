/*
 * Click listener that first dismisses its dialog and then forwards the click to an optional
 * wrapped listener.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissDelegateListener implements View.OnClickListener {
	final Dialog dialog;
	final View.OnClickListener listener;

	DismissDelegateListener(Dialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
		// The wrapped listener receives null rather than the clicked view.
		if (listener != null)
			listener.onClick(null);
	}
}
