/*
 * On click, dismisses the dialog and then calls the optional listener, so the dialog is gone
 * before the callback runs.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ThreeButtonDismissCallbackListener implements View.OnClickListener {
	final Dialog dialog;
	final View.OnClickListener listener;

	ThreeButtonDismissCallbackListener(Dialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
		// null is passed as the view argument.
		if (listener != null)
			listener.onClick(null);
	}
}
