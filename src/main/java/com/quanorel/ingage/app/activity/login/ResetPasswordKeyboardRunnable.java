/*
 * Hands the keyboard request to ResetPassword's UI thread, so this may be run from any thread.
 */
package com.quanorel.ingage.app.activity.login;

class ResetPasswordKeyboardRunnable implements Runnable{
	final ResetPassword password;
	ResetPasswordKeyboardRunnable(ResetPassword password){
		this.password = password;
	}
	@Override
	public void run() {
		password.runOnUiThread(new ResetPasswordKeyboardPostRunnable(this));
	}
}
