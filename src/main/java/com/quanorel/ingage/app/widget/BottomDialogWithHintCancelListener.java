/*
 * Click listener that traces the click and hides the IosBottomDialogWithHint with INVISIBLE only
 * while its visible flag is set. Taps at other times do nothing.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BottomDialogWithHintCancelListener implements View.OnClickListener {
	final IosBottomDialogWithHint hintDialog;
	
	
	BottomDialogWithHintCancelListener(IosBottomDialogWithHint hint) {
		this.hintDialog = hint;
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		if (hintDialog.visible) {
			hintDialog.setVisibility(View.INVISIBLE);
		}
	}
}
