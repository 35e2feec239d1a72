/*
 * Click handler that closes the LoginExist screen with RESULT_CANCELED after recording the click
 * with NBSEventTrace.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class CancelLoginExistListener implements View.OnClickListener {

	final LoginExist exist;

	CancelLoginExistListener(LoginExist exist) {
		this.exist = exist;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The result is set before finish so the activity that started LoginExist receives the
		// cancel code.
		exist.setResult(Activity.RESULT_CANCELED);
		exist.finish();
	}

}
