/*
 * Timer task that, on the Timer's thread, asks the input method manager to force the soft keyboard
 * open for the activity's input view.
 */
package com.quanorel.ingage.core.activity.task;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

	final BaseActivity activity;

	ShowKeyboardTask(BaseActivity owner) {
		activity = owner;
	}

	@Override
	public void run() {
		InputMethodManager mgr = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr.showSoftInput(activity.getInputView(), InputMethodManager.SHOW_FORCED);
	}
}
