/*
 * Switches ScheduleDetail into message entry: the accept bar is hidden and the footer is shown.
 * Focus moves to messageInput, and the soft keyboard is asked to open on it.
 */
package com.quanorel.ingage.app.activity.schedule;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ScheduleDetailEditClick implements View.OnClickListener {

	final ScheduleDetail scheduleDetail;

	ScheduleDetailEditClick(ScheduleDetail scheduleDetail) {
		super();
		this.scheduleDetail = scheduleDetail;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		this.scheduleDetail.acceptLayout.setVisibility(View.GONE);
		this.scheduleDetail.footerLayout.setVisibility(View.VISIBLE);
		this.scheduleDetail.messageInput.requestFocus();
		// Setting the selection to the text length puts the cursor after any text already in the
		// field.
		this.scheduleDetail.messageInput.setSelection(this.scheduleDetail.messageInput.getText()
				.length());
		((InputMethodManager) this.scheduleDetail
				.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(this.scheduleDetail.messageInput, 2);
	}
}
