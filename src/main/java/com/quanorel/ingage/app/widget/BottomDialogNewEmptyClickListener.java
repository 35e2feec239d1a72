/*
 * Click listener that only reports the tap to NBSEventTrace, so its BottomDialogNew keeps its
 * current visibility.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BottomDialogNewEmptyClickListener implements View.OnClickListener {
	final BottomDialogNew owner;

	BottomDialogNewEmptyClickListener(BottomDialogNew owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
