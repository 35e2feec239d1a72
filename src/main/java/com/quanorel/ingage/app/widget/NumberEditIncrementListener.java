/*
 * Plus button handler that raises the editor's number by one, with no upper bound in this code.
 */
package com.quanorel.ingage.app.widget;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NumberEditIncrementListener implements View.OnClickListener {
	final NumberEdit edit;

	NumberEditIncrementListener(NumberEdit _this) {
		edit = _this;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		long currentValue = 0;
		final String text = edit.numberInput.getText().toString();
		// Empty input counts as 0, so the first click shows 1.
		if (TextUtils.isEmpty(text)) {
			currentValue = Long.valueOf("0");
		} else {
			currentValue = Long.valueOf(text);
		}
		edit.numberInput
				.setText(String.valueOf(++currentValue));
		// Moves the cursor after the last digit.
		edit.numberInput
				.setSelection(edit.numberInput.getText().length());
	}
}
