/*
 * Moves input to the discount field of the BottomProductDetail view on click: the field takes
 * focus, the soft keyboard is requested, and the caret goes to the end.
 */
package com.quanorel.ingage.app.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RebateFocusClickListener implements View.OnClickListener{
	final LinearLayout layout;
	final BottomProductDetail detail;
	
	RebateFocusClickListener(BottomProductDetail detail, LinearLayout layout) {
		this.detail = detail;
		this.layout = layout;
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
    	detail.rebateEdit.requestFocusFromTouch();  
  		// The input service comes from the layout's context. SHOW_IMPLICIT requests the keyboard
  		// without forcing it.
  		InputMethodManager imm = (InputMethodManager) layout.getContext()
  				.getSystemService(Context.INPUT_METHOD_SERVICE);
  		imm.showSoftInput(detail.rebateEdit, InputMethodManager.SHOW_IMPLICIT);
  		detail.rebateEdit.setSelection(detail.rebateEdit.getText().length());	
	}
}
