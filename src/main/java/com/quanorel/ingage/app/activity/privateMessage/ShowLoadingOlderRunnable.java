/*
 * Runnable wrapper that calls showLoadingOlder on the held screen when it is run.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class ShowLoadingOlderRunnable implements Runnable{
	final PMDetail detail;

	ShowLoadingOlderRunnable(PMDetail detail) {
		this.detail = detail;
		
	}

	public void run() {
		detail.showLoadingOlder();
	}
}
