/*
 * Confirm button of the captcha alert raised by RegisterTenantCallback. It marks RegisterTenant's
 * result as RESULT_OK, then passes it to Setting.logoutAndExit with no Menu.
 */
package com.quanorel.ingage.app.activity.login;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.activity.Home.Menu;
import com.quanorel.ingage.app.activity.account_all.Setting;

class SetupCompleteListener implements OnClickListener {
	final RegisterTenantCallback callback;

	SetupCompleteListener(RegisterTenantCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		// The result is set first, so it is already in place when logoutAndExit runs.
		callback.tenant.setResult(Activity.RESULT_OK);
		Setting.logoutAndExit(callback.tenant, (Menu) null);
	}

}
