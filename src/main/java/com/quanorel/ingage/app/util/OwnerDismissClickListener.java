/*
 * Click listener that logs the click through NBSEventTrace and dismisses the dialog it holds
 * alongside its UiHelper owner.
 */
package com.quanorel.ingage.app.util;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class OwnerDismissClickListener implements View.OnClickListener {
	final UiHelper owner;
	final Dialog dialog;

	OwnerDismissClickListener(UiHelper builder, Dialog dialog) {
		this.owner = builder;
		this.dialog = dialog;
	}

	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.dismiss();
	}
}
