/*
 * Background writer that, in one writable database session, saves the conversation record and then
 * each given item with hasRead set to 1, and closes the helper at the end. Every item is cast to
 * JsonMessage, so another type would throw.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;

import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class MarkReadDbWriter implements Runnable {
	final MarkReadCallback callback;
	final ArrayList messages;

	MarkReadDbWriter(MarkReadCallback callback, ArrayList messages) {
		this.callback = callback;
		this.messages = messages;
	}

	@Override
	public void run() {
		PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(
				callback.detail);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		dbHelper.savePm(db, callback.detail.pm, false);
		for (final JsonElementTitle item : (ArrayList<JsonElementTitle>) messages) {
			JsonMessage itemMessage = (JsonMessage) item;
			itemMessage.hasRead = 1;
			dbHelper.saveMessage(db, itemMessage);
		}
		dbHelper.close();
	}
}
