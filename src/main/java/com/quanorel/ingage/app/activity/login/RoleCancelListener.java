/*
 * Cancel button on ChooseRole. It reports RESULT_CANCELED, set before finish() so it is in place
 * when the screen closes, and starts no experience.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class RoleCancelListener implements OnClickListener {
	final ChooseRole chooseRole;

	RoleCancelListener(ChooseRole chooseRole) {
		this.chooseRole = chooseRole;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		chooseRole.setResult(Activity.RESULT_CANCELED);
		chooseRole.finish();
	}

}
