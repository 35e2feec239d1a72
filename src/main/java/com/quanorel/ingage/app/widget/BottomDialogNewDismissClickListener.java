/*
 * Click listener that records the tap and then sets its BottomDialogNew to INVISIBLE, without
 * calling the dialog's dismissListener.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BottomDialogNewDismissClickListener implements View.OnClickListener {
	final BottomDialogNew owner;

	BottomDialogNewDismissClickListener(BottomDialogNew owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		owner.setVisibility(View.INVISIBLE);
	}
}
