/*
 * Click listener that sends the captcha for verification only after InputCheckCode's validateInput
 * accepts the input. Otherwise the click does nothing beyond being traced.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CheckCodeVerifyClick implements View.OnClickListener {
	
	CheckCodeVerifyClick(InputCheckCode inputCheckCode) {
		this.checkCode = inputCheckCode;
	}

	final InputCheckCode checkCode;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (checkCode.validateInput()) {
			checkCode.verifyCaptcha();
		}
	}
}
