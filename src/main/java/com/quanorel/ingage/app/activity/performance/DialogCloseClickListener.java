/*
 * Close-button handler that reports the click to NBSEventTrace, then hides the dialog only if it
 * is showing.
 */
package com.quanorel.ingage.app.activity.performance;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogCloseClickListener implements View.OnClickListener {
	final PerformationDialog dialog;

	DialogCloseClickListener(PerformationDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (dialog.getVisibility() == View.VISIBLE) {
			dialog.setVisibility(View.GONE);
		}
	}

}
