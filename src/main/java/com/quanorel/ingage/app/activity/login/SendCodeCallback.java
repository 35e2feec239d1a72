/*
 * Handles the reply to a send-code request made from InputName; in every case the send control is
 * first reset with updateSendState(true, false).
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;
import android.widget.Toast;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class SendCodeCallback extends ResultHandler {

	final InputName inputName;
	final String phone;

	SendCodeCallback(InputName inputName, Context context, String phone) {
		super(context);
		this.inputName = inputName;
		this.phone = phone;
	}

	@Override
	protected void onSuccess(JsonElement jsonElement) {
		inputName.updateSendState(true, false);
		JsonActionResult actionResult = (JsonActionResult) jsonElement;
		// An scode of "0" starts the countdown, stores the phone number in savedName and shows a
		// code-sent toast. "log003" only shows a toast and starts no countdown. Any other code
		// still starts the countdown, but shows no toast and leaves savedName unchanged.
		if ("0".equals(actionResult.scode)) {
			inputName.startCountdown();
			inputName.savedName = phone;
			LabelUtils.makeResToast(inputName, R.string.check_code_sent, Toast.LENGTH_SHORT)
					.show();
		} else if ("log003".equals(actionResult.scode)) {
			LabelUtils.makeResToast(inputName, R.string.log003_reset_pass, Toast.LENGTH_SHORT)
					.show();
		} else {
			inputName.startCountdown();
		}
	}

	@Override
	protected void onErrorHandled() {
		inputName.updateSendState(true, false);
	}
}
