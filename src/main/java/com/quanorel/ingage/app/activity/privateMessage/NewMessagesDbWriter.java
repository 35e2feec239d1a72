/*
 * Background writer for NewMessagesCallback. In one writable database session it saves the
 * conversation record, then marks each given item read by setting hasRead to 1 and saving it, and
 * finally closes the helper. Every item is cast to JsonMessage, so another type would throw.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class NewMessagesDbWriter implements Runnable {
	final NewMessagesCallback callback;
	final ArrayList messages;

	NewMessagesDbWriter(NewMessagesCallback callback, ArrayList messages) {
		this.callback = callback;
		this.messages = messages;
	}

	@Override
	public void run() {
		PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(
				callback.applier.loader.detail);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		dbHelper.savePm(db, callback.applier.loader.detail.pm, false);
		for (final JsonElementTitle item : (ArrayList<JsonElementTitle>) messages) {
			JsonMessage itemMessage = (JsonMessage) item;
			itemMessage.hasRead = 1;
			dbHelper.saveMessage(db, itemMessage);
		}
		dbHelper.close();
	}
}
