/*
 * Background task that reads this conversation's stored messages older than the earliest one
 * shown, adds time headers and posts the result to LocalMessagesApplier on the UI thread. With a
 * nonzero pm.readState it loads all messages. On the first page it also remembers the message at
 * that position and rewrites readState to that message's index in the headed list. needsRefresh is
 * set from whether the database holds messages earlier than the loaded ones.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.database.sqlite.SQLiteDatabase;

import com.quanorel.ingage.app.session.UserPrefs;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

class LocalMessagesLoader implements Runnable {
	final PMDetail detail;

	LocalMessagesLoader(PMDetail detail) {
		this.detail = detail;
		
	}

	public void run() {
		long time = System.currentTimeMillis();
		PrivateMessageDbHelper dbHelper = new PrivateMessageDbHelper(detail);
		long firstId = detail.getFirstMessageTime(detail.items);
		ArrayList<JsonMessage> localMessages;
		// A zero readState uses loadMessages; any other value uses loadAllMessages.
		if (detail.pm.readState == 0) {
			localMessages = dbHelper.loadMessages(detail.pm, firstId);
		} else {
			localMessages = dbHelper.loadAllMessages(
					detail.pm, firstId);
		}
		DebugLog.logError("getMessagesLocal",
				""
						+ (System.currentTimeMillis() - time));
		detail.collectUnreadMessages(localMessages);
		JsonMessages dbMessages = new JsonMessages();
		dbMessages.messages = localMessages;
		// readState is 1-based into the loaded messages: readState 3 picks index 2, and only when
		// at least 3 messages were loaded.
		if (detail.isFirstPage && detail.pm.readState != 0
				&& detail.pm.readState <= dbMessages.messages.size()) {
			// 存在新消息
			detail.pendingMessage = dbMessages.messages
					.get(detail.pm.readState - 1);

		}
		TimeHeaderAdder adder = new TimeHeaderAdder();
		ArrayList<JsonElementTitle> items = adder.addTimeHeaders(dbMessages);

		if (detail.pendingMessage != null && detail.pm.readState != 0
				&& detail.pm.readState <= dbMessages.messages.size()) {// 有新的消息时，从新定位位置
			// Converts the position to an index that counts headers; for example, message index 2
			// with one header before it becomes 3. indexOf gives -1 if the message is absent.
			detail.pm.readState = items.indexOf(detail.pendingMessage);

		}

		// Enable or disable loading more
		SQLiteDatabase writableDb = dbHelper.getWritableDatabase();
		long userId = detail.pm.createdBy;
		PrivateMessageDbHelper.fillPmUsers(detail.pm, userId,
				UserPrefs.loadUser().getUid(), false);
		// The earliest time is taken from the headed list just built and is used to ask
		// hasMoreMessages for this conversation.
		long localEarliest = detail.getFirstMessageTime(items);
		detail.needsRefresh = PrivateMessageDbHelper.hasMoreMessages(
				writableDb, localEarliest, detail.pm.id);
		writableDb.close();

		dbHelper.close();
		detail.runOnUiThread(new LocalMessagesApplier(this,items));
	}
}
