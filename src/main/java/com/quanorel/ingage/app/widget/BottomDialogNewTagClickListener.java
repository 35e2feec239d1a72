/*
 * Click listener for a choice in a BottomDialogNew. It hides the dialog and passes the tapped
 * view's tag to the dialog's dismissListener.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BottomDialogNewTagClickListener implements View.OnClickListener {
	final BottomDialogNew owner;

	BottomDialogNewTagClickListener(BottomDialogNew owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(final View v) {
		NBSEventTrace.onClickEvent(v);
		// The tag is read before the dialog is hidden, so the callback gets the value stored on
		// the tapped view, which may be null.
		final Object tag = v.getTag();
		owner.setVisibility(View.INVISIBLE);
		// The dismissListener is optional; with none set, the tap only hides the dialog.
		if (owner.dismissListener != null) {
			owner.dismissListener.onDismiss(tag);
		}
	}
}
