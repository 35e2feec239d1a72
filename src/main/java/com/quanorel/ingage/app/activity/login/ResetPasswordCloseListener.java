/*
 * Closes the password reset screen and reports RESULT_CANCELED to the activity that started it for
 * a result.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ResetPasswordCloseListener implements OnClickListener{

	final ResetPassword password;
	ResetPasswordCloseListener(ResetPassword password){
		this.password = password;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// Set before finish() so the cancel result is in place when the screen closes.
		password.setResult(Activity.RESULT_CANCELED);
		password.finish();
	}

}
