/*
 * Click handler that repeats the tenant login in RegisterRepeat, using its currently selected
 * tenant.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResendCaptchaListener implements View.OnClickListener {

	final RegisterRepeat repeat;

	ResendCaptchaListener(RegisterRepeat repeat) {
		this.repeat = repeat;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		repeat.loginWithTenant(repeat.selectedTenant);
	}

}
