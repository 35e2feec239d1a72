/*
 * Click listener that traces the click and then sets the IosBottomDialogWithHint to INVISIBLE
 * whether or not its visible flag is set.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BottomDialogWithHintHideListener implements View.OnClickListener {
	final IosBottomDialogWithHint hintDialog;
	
	
	BottomDialogWithHintHideListener(IosBottomDialogWithHint hint) {
		this.hintDialog = hint;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		hintDialog.setVisibility(View.INVISIBLE);
	}
}
