/*
 * Runs when the reset success alert is confirmed. It sets the stored password flag to "0", then
 * either opens Login or returns RESULT_OK with the tenant info. ResetPassword is finished in both
 * cases.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.session.UserPrefs;

class ResetPasswordDoneListener implements OnClickListener {
	final ResetPasswordCallback callback;

	ResetPasswordDoneListener(ResetPasswordCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		UserPrefs.setPasswordFlag("0");
		if (!callback.fromFirstTime) {
			Intent intent = new Intent(callback.password, Login.class);
			callback.password.startActivity(intent);
		} else {
			Intent data = new Intent();
			// Stored under the extra key "object"; whoever reads the result must use that same
			// key.
			data.putExtra("object", callback.password.tenantInfo);
			callback.password.setResult(Activity.RESULT_OK, data);
		}
		callback.password.finish();
	}

}
