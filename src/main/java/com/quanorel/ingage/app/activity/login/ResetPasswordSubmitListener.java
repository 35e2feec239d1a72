/*
 * Submit button on the reset screen. submitNewPassword runs only when validateInput returns true,
 * so invalid input never sends a request.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResetPasswordSubmitListener implements OnClickListener{
	final ResetPassword password;
	ResetPasswordSubmitListener(ResetPassword password){
		this.password = password;
	}
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (password.validateInput()){
			password.submitNewPassword();
		}
	}
}
