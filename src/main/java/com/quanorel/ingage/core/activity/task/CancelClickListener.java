/*
 * Cancel button for ClipPicture, which reports RESULT_CANCELED and closes the screen.
 */
package com.quanorel.ingage.core.activity.task;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelClickListener implements View.OnClickListener {
	final ClipPicture activity;

	CancelClickListener(ClipPicture owner) {
		activity = owner;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// setResult must come before finish for the caller's onActivityResult to receive the
		// result.
		activity.setResult(Activity.RESULT_CANCELED);

		activity.finish();
	}
}
