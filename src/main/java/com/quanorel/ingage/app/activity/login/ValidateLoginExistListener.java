/*
 * Click handler that calls LoginExist.submitLogin only when validatePassword returns true; a false
 * result stops here.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ValidateLoginExistListener implements View.OnClickListener {

	final LoginExist exist;

	ValidateLoginExistListener(LoginExist exist) {
		this.exist = exist;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		if (exist.validatePassword())
			exist.submitLogin();
	}

}
