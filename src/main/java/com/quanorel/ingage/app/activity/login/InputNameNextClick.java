/*
 * Click listener for InputName's next step, which runs only when validateInput passes.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class InputNameNextClick implements View.OnClickListener {
	
	InputNameNextClick(InputName inputName) {
		this.inputName = inputName;
	}

	final InputName inputName;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (inputName.validateInput()) {
			// If the countdown is between 0 and 59 and the name is unchanged, the check-code
			// screen opens without a new request. A changed name or a finished countdown requests
			// a new code.
			if (inputName.countdownSeconds >= 0
					&& inputName.countdownSeconds < 60
					&& inputName.input.getText().toString().equals(
							inputName.savedName)) {
				inputName.goToCheckCode();
			} else {
				inputName.requestCheckCode();
			}
		}
	}
}
