/*
 * Tapping the view shows the stored dialog; if the dialog is already showing, the tap has no
 * effect beyond the trace call.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ShowDialogOnClickListener implements View.OnClickListener {
	final EntityDataHolder owner;
	final Dialog dialog;
	ShowDialogOnClickListener(EntityDataHolder edh, Dialog dialog) {
		this.owner=edh;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (!dialog.isShowing()) {
			dialog.show();
		}
	}
}
