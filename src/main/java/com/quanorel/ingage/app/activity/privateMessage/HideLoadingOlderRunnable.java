/*
 * Runnable wrapper that calls hideLoadingOlder on the held screen when it is run.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class HideLoadingOlderRunnable implements Runnable{
	final PMDetail detail;

	HideLoadingOlderRunnable(PMDetail detail) {
		this.detail = detail;
		
	}

	public void run() {
		detail.hideLoadingOlder();
	}
}
