package com.quanorel.ingage.app.activity.privateMessage;

/**
 * Started on its own thread after a reply prefix is put in the input: waits briefly, then asks for
 * the keyboard on the UI thread.
 */
class SoftInputDelayRunnable implements Runnable {
	final PMDetail detail;

	SoftInputDelayRunnable(PMDetail detail) {
		this.detail = detail;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(200);
		} catch (InterruptedException e) {
			return;
		}
		detail.runOnUiThread(new ShowSoftInputRunnable(this));
	}
}
