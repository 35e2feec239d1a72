/*
 * Background step that reads the conversation's last message id from the local database into
 * lastSeen and then posts PmLoadedApplier to the UI thread. flag travels with it; when set,
 * NewMessagesCallback skips LastMessageDbUpdater.
 */
package com.quanorel.ingage.app.activity.privateMessage;

class PmLoader implements Runnable {
	final PMDetail detail;
	final boolean flag;
	PmLoader(PMDetail detail,boolean flag) {
		this.detail = detail;
		this.flag = flag;
		
	}
	@Override
	public void run() {
		PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(
				detail);
		detail.lastSeen = PrivateMessageDbHelper
				.getLastMessageId(dbHelper.getWritableDatabase(),
						detail.pm);
		dbHelper.close();
		detail.runOnUiThread(new PmLoadedApplier(this));
	}
}
