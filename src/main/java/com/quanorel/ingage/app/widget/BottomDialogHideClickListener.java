/*
 * Click listener that records the tap and then hides its BottomDialog by setting it INVISIBLE, the
 * same as the dismiss listener.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BottomDialogHideClickListener implements View.OnClickListener {
	final BottomDialog owner;

	BottomDialogHideClickListener(BottomDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		owner.setVisibility(View.INVISIBLE);
	}

}
