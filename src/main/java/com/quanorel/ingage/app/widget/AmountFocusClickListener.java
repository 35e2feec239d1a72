/*
 * Moves input to the amount field of the BottomProductDetail view on click: the field takes focus,
 * the soft keyboard is requested, and the caret is placed.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class AmountFocusClickListener implements View.OnClickListener{
	final LinearLayout layout;
	final BottomProductDetail detail;
	
	AmountFocusClickListener(BottomProductDetail detail, LinearLayout layout) {
		this.detail = detail;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
    	detail.amountEdit.requestFocusFromTouch();  
		// The input service is looked up through the layout's context. SHOW_IMPLICIT asks for the
		// keyboard without forcing it.
		InputMethodManager imm = (InputMethodManager) layout.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(detail.amountEdit, InputMethodManager.SHOW_IMPLICIT);
		
		// Puts the caret after the last character so typing appends to the current amount.
		detail.amountEdit.setSelection(detail.amountEdit.getText().length());

	}
}
