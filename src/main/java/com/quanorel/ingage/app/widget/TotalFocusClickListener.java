/*
 * Moves input to the total field of the BottomProductDetail view on click: the field takes focus,
 * the soft keyboard is requested, and the caret goes to the end.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class TotalFocusClickListener implements View.OnClickListener{
	final Context context;
	final BottomProductDetail detail;

	TotalFocusClickListener(BottomProductDetail detail, Context context) {
		this.detail = detail;
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		detail.totalEdit.requestFocusFromTouch();  
		// The input service is taken from the context passed in, not from a layout view.
		// SHOW_IMPLICIT does not force the keyboard.
		InputMethodManager imm = (InputMethodManager) context
		        .getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(detail.totalEdit, InputMethodManager.SHOW_IMPLICIT);
		detail.totalEdit.setSelection(detail.totalEdit.getText().length());
	}
}
