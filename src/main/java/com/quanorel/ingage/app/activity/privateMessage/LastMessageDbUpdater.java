/*
 * Background step that saves the conversation record through PrivateMessageDbHelper and closes the
 * helper. It then posts LastMessageRefresher to the UI thread, so the latest-message text is
 * refreshed only after the write.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;

class LastMessageDbUpdater implements Runnable{
	final NewMessagesCallback callback;
	LastMessageDbUpdater(NewMessagesCallback callback) {
		this.callback = callback;
	}

	public void run() {
		PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(
				callback.applier.loader.detail);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		dbHelper.savePm(db, callback.applier.loader.detail.pm, false);
		dbHelper.close();
		callback.applier.loader.detail.runOnUiThread(new LastMessageRefresher(this));
	}
}
