/*
 * Click listener that traces the click with NBSEventTrace. It hides the IosBottomDialog with
 * INVISIBLE only while the dialog's shown flag is set; otherwise the tap does nothing.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class BottomDialogCancelListener implements View.OnClickListener {
	final IosBottomDialog dialog;
	
	
	BottomDialogCancelListener(IosBottomDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		if (dialog.shown) {
			dialog.setVisibility(View.INVISIBLE);
		}
	}
}
