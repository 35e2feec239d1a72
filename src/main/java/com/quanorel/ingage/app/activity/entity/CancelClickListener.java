/*
 * Click handler that closes the ObjectList screen; RESULT_CANCELED is set before finish() so the
 * activity that started it receives a cancellation.
 */
package com.quanorel.ingage.app.activity.entity;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener {
	final ObjectList list;

	CancelClickListener(ObjectList list) {
		this.list = list;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		this.list.setResult(Activity.RESULT_CANCELED);
		this.list.finish();
	}
}
