/*
 * Stands in for a click listener: the dialog is closed first, and the wrapped listener runs
 * afterwards when it is non-null.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissProxyListener implements View.OnClickListener {
	final Dialog dialog;
	final View.OnClickListener listener;

	DismissProxyListener(Dialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
		// It is passed null, not v.
		if (listener != null)
			listener.onClick(null);
	}
}
