/*
 * Click handler that requests a new captcha from InputCheckCode.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CheckCodeResendClick implements View.OnClickListener {
	
	CheckCodeResendClick(InputCheckCode inputCheckCode) {
		this.checkCode = inputCheckCode;
	}

	final InputCheckCode checkCode;

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Clicks are ignored while remainingSeconds is between 0 and 59. Below 0 or from 60 up, a
		// new request is sent.
		if (checkCode.remainingSeconds < 0
				|| checkCode.remainingSeconds >= 60) {
			checkCode.requestCaptcha();
		}
	}
}
