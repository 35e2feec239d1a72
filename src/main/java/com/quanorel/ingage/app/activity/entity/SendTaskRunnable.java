/*
 * Saves the current objectTitle into RecentDatabase with arguments 0 and false, then closes the
 * database.
 */
package com.quanorel.ingage.app.activity.entity;

import com.quanorel.ingage.app.session.RecentDatabase;

class SendTaskRunnable implements Runnable {
	final ObjectMain main;

	SendTaskRunnable(ObjectMain main) {
		this.main = main;
	}

	public void run() {
		RecentDatabase database = new RecentDatabase(
				this.main);
		database.saveRecent(this.main.objectTitle, 0, false);
		database.close();
	}
}
