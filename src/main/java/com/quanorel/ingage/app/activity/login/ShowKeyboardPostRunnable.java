/*
 * When run, posts a ShowKeyboardRunnable to LoginExist's UI thread, so this runnable may itself
 * run on any thread.
 */
package com.quanorel.ingage.app.activity.login;

class ShowKeyboardPostRunnable implements Runnable {
	
	final LoginExist exist;
	
	ShowKeyboardPostRunnable(LoginExist exist) {
		this.exist = exist;
	}

	@Override
	public void run() {
		exist.runOnUiThread(new ShowKeyboardRunnable(this));
	}

}
