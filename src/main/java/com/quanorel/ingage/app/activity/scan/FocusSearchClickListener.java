/*
 * Click handler that records the tap, then moves focus into the item_type_value field and opens
 * the soft keyboard for it. The field is looked up inside the clicked view, so that view must
 * contain it.
 */
package com.quanorel.ingage.app.activity.scan;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.R;

class FocusSearchClickListener implements View.OnClickListener {
	final ScanDataRepeat repeat;
	
	FocusSearchClickListener(ScanDataRepeat repeat) {
		this.repeat = repeat;
	}
	
	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
		EditText search = (EditText)v.findViewById(R.id.item_type_value);
		search.requestFocusFromTouch();
		InputMethodManager imm = (InputMethodManager)v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(search, InputMethodManager.SHOW_IMPLICIT);
		// Puts the cursor after the existing text so typing appends.
		search.setSelection(search.getText().length());
	}
}
