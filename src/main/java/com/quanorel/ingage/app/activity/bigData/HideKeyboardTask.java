/*
 * Hides the soft keyboard for the window that holds the pager's searchEdit. It reaches the pager
 * through the HideKeyboardRunnable that created it, which runs it on the UI thread.
 */
package com.quanorel.ingage.app.activity.bigData;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardTask implements Runnable {

	final HideKeyboardRunnable runnable;

	HideKeyboardTask(HideKeyboardRunnable runnable) {
		this.runnable = runnable;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) runnable.pager
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(runnable.pager.searchEdit.getWindowToken(),
				0);
	}
}
