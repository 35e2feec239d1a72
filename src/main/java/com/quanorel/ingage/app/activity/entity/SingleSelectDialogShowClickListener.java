/*
 * Displays the bound single-select dialog on click, unless it is already showing.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class SingleSelectDialogShowClickListener implements View.OnClickListener {
	SingleSelectDialogShowClickListener(EntityDataHolder owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	final EntityDataHolder owner;
	final Dialog dialog;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Skipping show on a visible dialog keeps repeated taps from showing it again.
		if (!dialog.isShowing())
			dialog.show();
	}

}
