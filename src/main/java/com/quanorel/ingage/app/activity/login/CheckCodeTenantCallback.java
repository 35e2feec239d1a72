/*
 * Handles the reply to a captcha check sent with a tenantKey value from InputCheckCode. Both a
 * reply and an error first reset the submit state through updateSubmitState(true, false). With
 * scode "0", handleCaptchaError inspects resultCode, and only when it returns false is the key
 * stored as captchaValue and passed along with the JsonTenants result to onCheckPassed.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonTenants;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class CheckCodeTenantCallback extends ResultHandler {

	CheckCodeTenantCallback(InputCheckCode inputCheckCode, Context context, String tenantKey) {
		super(context);
		this.checkCode = inputCheckCode;
		this.tenantKey = tenantKey;
	}

	final InputCheckCode checkCode;
	final String tenantKey;

	@Override
	protected void onSuccess(JsonElement result) {
		JsonTenants jsonTenants = (JsonTenants) result;
		checkCode.updateSubmitState(true, false);
		if ("0".equals(jsonTenants.scode)) {
			if (!(checkCode.handleCaptchaError(jsonTenants.resultCode))) {
				checkCode.captchaValue = tenantKey;
				checkCode.onCheckPassed(jsonTenants);
			}
		} else {
			// Any other scode shows an alert whose message is the string resource named by that
			// scode.
			UiHelper.showAlertDialog(
					checkCode,
					LabelUtils.getTemplateString(checkCode, R.string.error_alert),
					LabelUtils.getTemplateString(checkCode,
							StringResources.getStringByName(checkCode, jsonTenants.scode)),
					LabelUtils.getTemplateString(checkCode, R.string.confirm), null);
		}
	}

	@Override
	protected void onErrorHandled() {
		checkCode.updateSubmitState(true, false);
	}
}
