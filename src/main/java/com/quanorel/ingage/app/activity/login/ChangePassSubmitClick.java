/*
 * Click listener that records the click through NBSEventTrace and then starts the password change
 * in FengzhongChangePass.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ChangePassSubmitClick implements View.OnClickListener {

	final FengzhongChangePass changePass;

	ChangePassSubmitClick(FengzhongChangePass changePass) {
		this.changePass = changePass;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		changePass.changePassword();
	}
}
