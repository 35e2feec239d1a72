/*
 * Click listener that reports the click to NBSEventTrace and then dismisses the dialog given to
 * its constructor, with no further callback.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DismissOnClickListener implements View.OnClickListener {
	final Dialog dialog;

	DismissOnClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
