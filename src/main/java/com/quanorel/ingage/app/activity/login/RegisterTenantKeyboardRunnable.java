/*
 * Posts the keyboard request to RegisterTenant's UI thread, so this may be run from any thread.
 */
package com.quanorel.ingage.app.activity.login;

class RegisterTenantKeyboardRunnable implements Runnable {
	final RegisterTenant tenant;

	RegisterTenantKeyboardRunnable(RegisterTenant tenant) {
		this.tenant = tenant;
	}

	@Override
	public void run() {
		tenant.runOnUiThread(new RegisterTenantKeyboardPostRunnable(this));
	}
}
