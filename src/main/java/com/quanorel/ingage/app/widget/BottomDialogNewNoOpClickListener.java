/*
 * Click listener that only reports the tap to NBSEventTrace and changes nothing in its
 * BottomDialogNew.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BottomDialogNewNoOpClickListener implements View.OnClickListener {
	final BottomDialogNew owner;

	BottomDialogNewNoOpClickListener(BottomDialogNew owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
	}
}
