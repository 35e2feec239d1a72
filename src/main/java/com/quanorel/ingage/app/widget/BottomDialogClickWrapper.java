/*
 * Wraps a caller's click listener. The click is traced, the IosBottomDialog is made invisible, and
 * then the wrapped listener runs with the same view.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BottomDialogClickWrapper implements View.OnClickListener {
	final IosBottomDialog dialog;
	final View.OnClickListener listener;
	
	
	BottomDialogClickWrapper(IosBottomDialog dialog, View.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		dialog.setVisibility(View.INVISIBLE);
		// The wrapped listener is called without a null check, so it must be non-null or the click
		// throws after the dialog is already hidden.
		listener.onClick(v);
	}
}
