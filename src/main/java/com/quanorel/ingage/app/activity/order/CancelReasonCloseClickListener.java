/*
 * Closes the ChooseCancelReason screen on tap without setting a result here. The caller gets
 * RESULT_CANCELED unless a result was set earlier.
 */
package com.quanorel.ingage.app.activity.order;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelReasonCloseClickListener implements View.OnClickListener {
	final ChooseCancelReason activity;

	CancelReasonCloseClickListener(ChooseCancelReason chooseCancelReason) {
		activity = chooseCancelReason;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		activity.finish();
	}
}
