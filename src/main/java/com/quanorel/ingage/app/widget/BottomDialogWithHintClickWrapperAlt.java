/*
 * Wraps a click listener so that each click is traced, hides the IosBottomDialogWithHint with
 * INVISIBLE, and then forwards the view to the wrapped listener.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BottomDialogWithHintClickWrapperAlt implements View.OnClickListener {
	final IosBottomDialogWithHint hintDialog;
	final View.OnClickListener listener;
	
	
	BottomDialogWithHintClickWrapperAlt(IosBottomDialogWithHint hint, View.OnClickListener listener) {
		this.hintDialog = hint;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		hintDialog.setVisibility(View.INVISIBLE);
		// Called after hiding, so the wrapped listener sees the dialog already invisible; a null
		// listener throws here.
		listener.onClick(v);
	}
}
