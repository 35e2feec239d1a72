/*
 * Passes the JsonLogin captured at construction to RegisterTenant.proceedToLogin, so each click
 * reuses the same registration reply to log in.
 */
package com.quanorel.ingage.app.activity.login;

import android.view.View;
import android.view.View.OnClickListener;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quanorel.ingage.app.JsonElement.JsonLogin;

class RetryLoginListener implements OnClickListener {
	final RegisterTenant tenant;
	final JsonLogin login;

	RetryLoginListener(RegisterTenant tenant, JsonLogin login) {
		this.tenant = tenant;
		this.login = login;
	}

	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		tenant.proceedToLogin(login);
	}

}
