/*
 * Dismisses the dialog on click, after reporting the click to NBSEventTrace, then runs the given
 * callback if there is one.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissDialogConfirmListener implements View.OnClickListener {
	final Dialog dialog;
	final View.OnClickListener listener;

	DismissDialogConfirmListener(Dialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
		// The callback gets a null view argument.
		if (listener != null)
			listener.onClick(null);
	}
}
