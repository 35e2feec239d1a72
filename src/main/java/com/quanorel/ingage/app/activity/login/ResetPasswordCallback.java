/*
 * Handles the reply to a new-password submission on ResetPassword. The submit state is restored
 * first in both outcomes. An scode of "0" shows a success alert whose texts depend on
 * fromFirstTime and whose button runs ResetPasswordDoneListener. Any other code, null included,
 * shows an error alert whose text is looked up by the code's name.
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

class ResetPasswordCallback extends ResultHandler {
	final ResetPassword password;
	/**
	 * Picks the success texts here. In ResetPasswordDoneListener it decides whether to return a
	 * result instead of opening Login.
	 */
	final boolean fromFirstTime;

	ResetPasswordCallback(ResetPassword password, Context ctx,
			boolean fromFirstTime) {
		super(ctx);
		this.password = password;
		this.fromFirstTime = fromFirstTime;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		password.setSubmitState(true, false);
		JsonActionResult jResult = (JsonActionResult) result;
		if ("0".equals(jResult.scode)) {

			// fromFirstTime pairs reset_success_first_time with confirm; otherwise reset_success
			// is paired with re_login.
			UiHelper.showAlertDialog(
					password,
					LabelUtils.getTemplateString(password,
							R.string.operation_success),
					fromFirstTime ? LabelUtils.getTemplateString(password,
							R.string.reset_success_first_time)
							: LabelUtils.getTemplateString(password,
									R.string.reset_success),
					fromFirstTime ? LabelUtils.getTemplateString(password,
							R.string.confirm)
							: LabelUtils.getTemplateString(password,
									R.string.re_login),
					new ResetPasswordDoneListener(this));
		} else {
			UiHelper.showAlertDialog(
					password,
					LabelUtils.getTemplateString(password, R.string.error_alert),
					LabelUtils.getTemplateString(password, StringResources
							.getStringByName(password, jResult.scode)),
					LabelUtils.getTemplateString(password, R.string.confirm),
					null);
		}
	}

	@Override
	protected void onErrorHandled() {
		password.setSubmitState(true, false);
	}

}
