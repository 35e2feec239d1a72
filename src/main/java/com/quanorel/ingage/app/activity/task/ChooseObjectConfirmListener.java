/*
 * Click handler that closes the ChooseObject screen with RESULT_OK and a new, empty result Intent,
 * so the caller receives no extras; the click is first reported to NBSEventTrace.
 */
package com.quanorel.ingage.app.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChooseObjectConfirmListener implements View.OnClickListener {
	final ChooseObject chooseObject;

	ChooseObjectConfirmListener(ChooseObject chooseObject) {
		this.chooseObject = chooseObject;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		Intent result = new Intent();
		chooseObject.setResult(Activity.RESULT_OK, result);
		chooseObject.finish();
	}
}
