/*
 * Handles the server reply to a mark-as-read request. On success with markAsRead set, it subtracts
 * the pending items from the conversation's unread count and from the global private-message
 * count. It then writes those items as read on a MarkReadDbWriter thread, merges them into the
 * visible list, repositions the list and reloads messages. Errors are ignored.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.JsonElement.JsonActionResult;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.util.DebugLog;

import java.util.ArrayList;

class MarkReadCallback extends ResultHandler {
	final PMDetail detail;
	final boolean markAsRead;

	MarkReadCallback(PMDetail detail, Context context, boolean markAsRead) {
		super(context);
		this.detail = detail;
		this.markAsRead = markAsRead;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonActionResult actionResult = (JsonActionResult) result;
		if (actionResult.isResultOk() && markAsRead) {
			int pendingSize = detail.pendingItems.size();
			// For example, unreadCount 5 with 2 pending items gives 3; the result is not clamped
			// at zero.
			int unread = detail.pm.unreadCount
					- pendingSize;
			DebugLog.logError("unread", detail.pm.unreadCount + "," + pendingSize + "," + unread);
			detail.pm.unreadCount = unread;
			// A copy is made because pendingItems is cleared below while the writer thread still
			// iterates these items.
			final ArrayList<JsonElementTitle> itemsToMarkRead = new ArrayList<JsonElementTitle>();
			itemsToMarkRead.addAll(detail.pendingItems);
			AppPreferences.setPrivateMessageCount(AppPreferences.getPrivateMessageCount()
					- detail.pendingItems.size());
			
			new Thread(new MarkReadDbWriter(this,itemsToMarkRead)).start();
			detail.setResultIntent();
			detail.mergeUnreadIntoItems();
			detail.adapter.notifyDataSetChanged();
			// A nonzero readState selects row readState - 1 only when the adapter has more rows
			// than readState; zero selects the last item.
			if (detail.pm.readState != 0) {
				if (detail.adapter.getCount() > detail.pm.readState) {
					detail.messageList
							.setSelection(detail.pm.readState - 1);

				}
			} else {
				detail.messageList.setSelection(detail.items.size() - 1);
			}
			detail.pendingItems.clear();
			detail.loadMessages(false);
		}
	}

	@Override
	protected void onErrorHandled() {

	}
}
