/*
 * Posts a HideKeyboardTask to the pager's UI thread, so it can be run from any thread.
 */
package com.quanorel.ingage.app.activity.bigData;

class HideKeyboardRunnable implements Runnable {

	final CompanyViewPager pager;

	HideKeyboardRunnable(CompanyViewPager pager) {
		this.pager = pager;
	}

	@Override
	public void run() {
		pager.runOnUiThread(new HideKeyboardTask(this));
	}
}
