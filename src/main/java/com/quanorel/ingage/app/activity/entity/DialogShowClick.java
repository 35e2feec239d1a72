/*
 * Shows a prepared dialog when a view is tapped.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogShowClick implements View.OnClickListener {
	final Dialog dialog;
	final EntityDataHolder holder;

	DialogShowClick(EntityDataHolder holder, Dialog dialog) {
		this.holder = holder;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// The isShowing test means repeated taps make no further show call while the dialog is
		// open.
		if (!this.dialog.isShowing()) {
			this.dialog.show();
		}
	}
}
