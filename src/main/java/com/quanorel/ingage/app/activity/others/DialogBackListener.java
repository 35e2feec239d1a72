/*
 * Click listener for the dialog's back control: it reports the click to the event-trace agent,
 * then finishes the DialogWithFromUrl activity.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogBackListener implements View.OnClickListener {

	final DialogWithFromUrl dialog;

	DialogBackListener(DialogWithFromUrl vthis) {
		this.dialog = vthis;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		
		this.dialog.finish();
	}

}
