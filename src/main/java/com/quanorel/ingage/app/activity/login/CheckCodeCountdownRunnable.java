/*
 * Drives the resend countdown on the check-code screen. Each run reposts itself through the
 * activity's handler, advances remainingSeconds and writes the seconds left into the button text,
 * and -1 is the idle value.
 */
package com.quanorel.ingage.app.activity.login;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;

class CheckCodeCountdownRunnable implements Runnable {

	CheckCodeCountdownRunnable(InputCheckCode inputCheckCode) {
		this.checkCode = inputCheckCode;
	}

	final InputCheckCode checkCode;

	@Override
	public void run() {
		// Ticks once a second; the resend button is enabled again after 60 ticks
		if (checkCode.remainingSeconds > 60) {
			checkCode.remainingSeconds = -1;
			checkCode.submitButton.setText(LabelUtils.getTemplateString(checkCode,
					R.string.regain_check));
			checkCode.submitButton.setEnabled(true);
		} else {
			// Rescheduling happens before the update, so the chain keeps going until a later run
			// finds the count above 60.
			checkCode.handler.postDelayed(checkCode.countdownTask, 1000);
			checkCode.remainingSeconds++;
			if (checkCode.remainingSeconds < 0) {
				checkCode.remainingSeconds = 0;
			}
			// For example, a count of 59 becomes 60 and leaves 0 seconds, so the button is enabled
			// again. The next tick goes to 61, and the tick after that stops the chain.
			int secondsLeft = 60 - checkCode.remainingSeconds;
			if (secondsLeft > 0) {
				checkCode.submitButton.setText(LabelUtils.getTemplateString(checkCode,
						R.string.regain_check_code_after).replace("N", String.valueOf(secondsLeft)));
				checkCode.submitButton.setEnabled(false);
			} else {
				checkCode.submitButton.setText(LabelUtils.getTemplateString(checkCode,
						R.string.regain_check));
				checkCode.submitButton.setEnabled(true);
			}
		}
	}
}
