/*
 * Asks the input method to show the soft keyboard for LoginExist's password input. It reaches the
 * activity through the ShowKeyboardPostRunnable that posts it to the UI thread.
 */
package com.quanorel.ingage.app.activity.login;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardRunnable implements Runnable {
	
	final ShowKeyboardPostRunnable task;
	
	ShowKeyboardRunnable(ShowKeyboardPostRunnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		((InputMethodManager) task.exist.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(task.exist.passwordInput,
				InputMethodManager.SHOW_IMPLICIT);
	}

}
