/*
 * Click handler that reports the click to NBSEventTrace and then shows the held dialog.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Dialog;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChooseConditionShowDialogClickListener implements View.OnClickListener {
	final ChooseTheCondition condition;
	final Dialog dialog;

	ChooseConditionShowDialogClickListener(ChooseTheCondition condition, Dialog dialog) {
		this.condition = condition;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// The isShowing check keeps a repeat tap from calling show() on a dialog that is already
		// on screen.
		if (!this.dialog.isShowing())
			this.dialog.show();
	}
}
