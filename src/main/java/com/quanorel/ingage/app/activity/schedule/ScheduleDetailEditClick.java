package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * Switches ScheduleDetail from display mode to edit mode and brings up the keyboard on inputEdit.
 */
class ScheduleDetailEditClick implements View.OnClickListener {

	final ScheduleDetail scheduleDetail;

	ScheduleDetailEditClick(ScheduleDetail scheduleDetail) {
		super();
		this.scheduleDetail = scheduleDetail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.scheduleDetail.displayLayout.setVisibility(View.GONE);
		this.scheduleDetail.editLayout.setVisibility(View.VISIBLE);
		// inputEdit gets focus before the keyboard is requested for it.
		this.scheduleDetail.inputEdit.requestFocus();
		// Moves the cursor to the end of the existing text, so typing appends to it.
		this.scheduleDetail.inputEdit.setSelection(this.scheduleDetail.inputEdit.getText()
				.length());
		((InputMethodManager) this.scheduleDetail
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(this.scheduleDetail.inputEdit, 2);
	}
}
