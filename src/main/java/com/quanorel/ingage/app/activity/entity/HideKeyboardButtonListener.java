/*
 * Closes the soft keyboard on tap, using the window token of the stored row view rather than that
 * of the tapped view.
 */
package com.quanorel.ingage.app.activity.entity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class HideKeyboardButtonListener implements View.OnClickListener {
	final EntityDataHolder owner;
	final View view;
	HideKeyboardButtonListener(EntityDataHolder edh, View recordView) {
		this.owner = edh;
		this.view = recordView;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		// A flags value of 0 hides the keyboard however it was opened.
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
