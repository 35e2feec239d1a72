/*
 * Handles the reply to a captcha request from InputCheckCode. It disables the submit button, shows
 * an error dialog for any scode other than "0", and starts the resend countdown in either case.
 * When the base handler reports an error, the button is enabled again so the user can retry.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CheckCodeResultCallback extends ResultHandler {

	CheckCodeResultCallback(InputCheckCode inputCheckCode, Context context) {
		super(context);
		this.checkCode = inputCheckCode;
	}

	final InputCheckCode checkCode;

	@Override
	protected void onSuccess(JsonElement result) {
		checkCode.submitButton.setEnabled(false);
		JsonActionResult actionResult = (JsonActionResult) result;
		if (!("0".equals(actionResult.scode))) {
			// The message text is found by using the scode as a string resource name.
			UiHelper.showAlertDialog(
					checkCode,
					LabelUtils.getTemplateString(checkCode, R.string.error_alert),
					LabelUtils.getTemplateString(checkCode,
							StringResources.getStringByName(checkCode, actionResult.scode)),
					LabelUtils.getTemplateString(checkCode, R.string.confirm), null);
		}
		checkCode.startCountdown();
	}

	@Override
	protected void onErrorHandled() {
		checkCode.submitButton.setEnabled(true);
	}
}
