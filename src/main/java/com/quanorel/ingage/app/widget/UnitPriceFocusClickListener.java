/*
 * Moves input to the unit price field of the BottomProductDetail view on click: the field takes
 * focus, the soft keyboard is requested, and the caret is placed.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class UnitPriceFocusClickListener implements View.OnClickListener{
	final LinearLayout layout;
	final BottomProductDetail detail;

	UnitPriceFocusClickListener(BottomProductDetail detail, LinearLayout layout) {
		this.detail = detail;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		detail.priceEdit.requestFocusFromTouch();  
		InputMethodManager imm = (InputMethodManager) layout.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(detail.priceEdit, InputMethodManager.SHOW_IMPLICIT);
		// The caret goes after the last character so new digits append to the current price.
		detail.priceEdit.setSelection(detail.priceEdit.getText().length());
	}
}
