/*
 * Click listener that traces the click and then makes the IosBottomDialog invisible
 * unconditionally, without checking its shown flag.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BottomDialogHideListener implements View.OnClickListener {
	final IosBottomDialog dialog;
	
	
	BottomDialogHideListener(IosBottomDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.setVisibility(View.INVISIBLE);
	}
}
