/*
 * Confirm click handler that hands the editor's current value to its value listener and then hides
 * the editor.
 */
package com.quanorel.ingage.app.widget;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class NumberEditConfirmListener implements View.OnClickListener {

	final NumberEdit edit;

	NumberEditConfirmListener(NumberEdit _this) {
		edit = _this;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// With no listener set, the click does nothing and the editor stays open.
		if (edit.valueListener != null) {
			edit.valueListener.onValueChanged(edit.getValue());
			edit.setVisibility(View.GONE);
		}
	}

}
