/*
 * Shows the bound dialog on click unless it is already on screen.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogShowClickListener implements View.OnClickListener {
	DialogShowClickListener(EntityDataHolder owner, Dialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	final EntityDataHolder owner;
	final Dialog dialog;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The isShowing check stops repeated taps from calling show again on a dialog that is
		// already visible.
		if (!dialog.isShowing())
			dialog.show();
	}

}
