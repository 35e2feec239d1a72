/*
 * Click listener that closes InputName with RESULT_CANCELED, so the caller's onActivityResult sees
 * a cancel with no data.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InputNameCancelClick implements View.OnClickListener {

	InputNameCancelClick(InputName inputName) {
		this.inputName = inputName;
	}

	final InputName inputName;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		inputName.setResult(Activity.RESULT_CANCELED);
		inputName.finish();
	}
}
