/*
 * Click listener for the dialog's close control: reports the click to the event-trace agent, then
 * finishes the DialogWithFromUrl activity.
 */
package com.quanorel.ingage.app.activity.others;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class DialogCloseListener implements View.OnClickListener {

	final DialogWithFromUrl dialog;

	DialogCloseListener(DialogWithFromUrl vthis) {
		this.dialog = vthis;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);

		
		this.dialog.finish();
	}

}
