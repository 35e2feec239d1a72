/*
 * Handles the server reply to a tenant registration. Both outcomes clear RegisterTenant's
 * requesting flag, reset the HttpClientHolder timeouts and restore the submit state. A success
 * reply also reinstalls the retry handler given at construction. The reply's scode then picks the
 * reaction: "0" shows the registration success, "log002" a password alert, codes starting with
 * "pem" the cannot-use dialog, codes starting with "captcha" an alert whose confirm runs
 * SetupCompleteListener, and any other code an alert whose text is looked up by the code's name.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;

import com.quanorel.ingage.app.JsonElement.JsonLogin;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.app.util.StringResources;
import com.quanorel.ingage.app.util.UiHelper;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.ipc.http.HttpClientHolder;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import org.apache.http.client.HttpRequestRetryHandler;

class RegisterTenantCallback extends ResultHandler {
	final RegisterTenant tenant;
	/**
	 * Put back on HttpClientHolder in onSuccess only.
	 */
	final HttpRequestRetryHandler retryHandler;

	RegisterTenantCallback(RegisterTenant tenant, Context ctx,
			HttpRequestRetryHandler retryHandler) {
		super(ctx);
		this.tenant = tenant;
		this.retryHandler = retryHandler;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		// Clearing this lets the agreement toggle respond to clicks again.
		tenant.requesting = false;
		HttpClientHolder.resetTimeouts(tenant);
		HttpClientHolder.setRetryHandler(retryHandler);
		tenant.setSubmitState(true, false);
		JsonLogin jLogin = (JsonLogin) result;
		// With the constant first, a null scode cannot throw here. A null then skips the
		// null-checked prefix tests and reaches the last branch. For example, "captcha003" lands
		// in the captcha branch.
		if ("0".equals(jLogin.scode)) {
			tenant.showRegisterSuccess(jLogin);
		} else if ("log002".equals(jLogin.scode)) {
			UiHelper.showAlertDialog(
					tenant,
					LabelUtils.getTemplateString(tenant, R.string.error_alert),
					LabelUtils.getTemplateString(tenant, R.string.log002_pass),
					LabelUtils.getTemplateString(tenant, R.string.confirm),
					null);
		} else if (jLogin.scode != null && jLogin.scode.startsWith("pem")) {
			Login.showCannotUseDialog(tenant);
		} else if (jLogin.scode != null && jLogin.scode.startsWith("captcha")) {
			UiHelper.showAlertDialog(
					tenant,
					LabelUtils.getTemplateString(tenant, R.string.error_alert),
					LabelUtils.getTemplateString(tenant,
							R.string.captcha003_register),
					LabelUtils.getTemplateString(tenant, R.string.confirm),
					new SetupCompleteListener(this));
		} else {
			// Any other code, null included, is turned into a string resource by name. How an
			// unknown name resolves is up to StringResources.
			UiHelper.showAlertDialog(
					tenant,
					LabelUtils.getTemplateString(tenant, R.string.error_alert),
					LabelUtils.getTemplateString(tenant,
							StringResources.getStringByName(tenant,
									jLogin.scode)),
					LabelUtils.getTemplateString(tenant, R.string.confirm),
					null);
		}
	}

	/**
	 * Clears the same state as the success path but leaves the retry handler as it is.
	 */
	@Override
	protected void onErrorHandled() {
		tenant.requesting = false;
		HttpClientHolder.resetTimeouts(tenant);
		tenant.setSubmitState(true, false);
	}
}
