/*
 * Handles the reply to the newer-messages request started by PmLoadedApplier. On success it
 * appends pending items, lowers the global unread count, updates members and title, and cancels
 * notification 2000 while the window is active and in the foreground. It then merges the parsed
 * server messages: matching local copies and any header they leave orphaned are removed, a leading
 * server header may be dropped, and the rest are appended. Finally it refreshes the latest-message
 * text, persists through LastMessageDbUpdater unless the loader flag is set, resets multi-select
 * and repositions the list. Errors clear isLoadingNewer and hide the footer spinner.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.Fragment.AppPreferences;
import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;

import java.util.ArrayList;

class NewMessagesCallback extends ResultHandler {
	final PmLoadedApplier applier;

	NewMessagesCallback(PmLoadedApplier applier, Context context) {
		super(context);
		this.applier = applier;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		applier.loader.detail.hideFooterLoading();
		JsonMessages messages = (JsonMessages) result;
		if (messages.isResultOk()) {

			applier.loader.detail.pm.unreadCount = 0;
			// Pending items join the visible list here, and a copy is kept for the writer thread
			// because pendingItems is cleared below.
			applier.loader.detail.items.addAll(applier.loader.detail.pendingItems);
			final ArrayList<JsonElementTitle> itemsToMarkRead = new ArrayList<JsonElementTitle>();
			itemsToMarkRead.addAll(applier.loader.detail.pendingItems);
			if (!applier.loader.detail.pendingItems.isEmpty()) {
				// For example, a global count of 7 with 3 pending items gives 4; nothing changes
				// when nothing is pending.
				int count = AppPreferences.getPrivateMessageCount()
						- applier.loader.detail.pendingItems.size();
				AppPreferences.setPrivateMessageCount(count);
			}

			// The database write and the result intent happen only when the reply lists members.
			if (messages.members != null && messages.members.size() > 0) {
				applier.loader.detail.pm.users = messages.members;

				new Thread(new NewMessagesDbWriter(this, itemsToMarkRead))
						.start();
				applier.loader.detail.setResultIntent();
			}
			applier.loader.detail.pendingItems.clear();
			applier.loader.detail.updateConversation(messages.title,null);

			if (applier.loader.detail.getWindow().isActive()
					&& !applier.loader.detail.isInBackground) {
				NotificationManager notificationManager = (NotificationManager) applier.loader.detail
						.getSystemService(Context.NOTIFICATION_SERVICE);
				notificationManager.cancel(2000);

			}

			// The parsed messages come from the request's handler, not from the result object.
			ArrayList<JsonElementTitle> dbmessages = ((JsonMessageHandler) applier.loader.detail.latestReplyRequest.handler)
					.getTitles();
			// A local message matches a server message when both share the same positive compareId
			// or the same messageId. For image type 1 and voice type 3, the server copy takes the
			// local url. The local copy is then removed and i is stepped back, so the item shifted
			// into that slot is checked next.
			for (int i = 0; i < applier.loader.detail.items.size() && i >= 0; i++) {
				if (applier.loader.detail.items.get(i) instanceof JsonMessage) {
					JsonElementTitle item = applier.loader.detail.items.get(i);
					for (JsonElementTitle m : dbmessages) {
						if (m instanceof JsonMessage) {
							JsonMessage serverMsg = (JsonMessage) m;
							JsonMessage itemMsg = (JsonMessage) item;

							if ((itemMsg.compareId > 0L && itemMsg
									.compareId == serverMsg.compareId)
									|| itemMsg.messageId == serverMsg
											.messageId) {// 如果后来者的圖片加載出來了
																// 把之前发送的顯示消息替换掉
								if (itemMsg.type == 1) {
									serverMsg.url = itemMsg.url;
								}
								
								if (itemMsg.type == 3) {// 添加语音的src
									serverMsg.url = itemMsg.url;
								}

								applier.loader.detail.items.remove(itemMsg);
								--i;
								// headerIndex points at the item just before the removed message.
								// For example, in [h1, m1, h2, m2] removing m2 leaves h2 at index
								// 2 with nothing after it, so h2 goes too. Index 0 is never
								// removed, so i stays at least 0.
								int headerIndex = i;

								if (applier.loader.detail.items.size() > headerIndex
										&& headerIndex > 0
										&& !(applier.loader.detail.items.get(headerIndex) instanceof JsonMessage)
										&& (applier.loader.detail.items.size() <= headerIndex + 1
												|| !(applier.loader.detail.items.get(headerIndex + 1) instanceof JsonMessage))) {
									applier.loader.detail.items.remove(headerIndex);
									--i;
								}
								// Only the first matching server message is used for each local
								// item.
								break;
							}
						}
					}

				}
			}

			if (!dbmessages.isEmpty()) {
				// The element at index 1 of the server list is cast to JsonMessage and used as the
				// reference message below.
				JsonMessage latestReplyMessage = (JsonMessage) dbmessages
						.get(1);
				JsonMessage topMessage = null;

				// Finds the last message in the local list, scanning down to index 1 only; if none
				// is found, topMessage stays null and only the first condition below can apply.
				for (int i = applier.loader.detail.items.size() - 1; i > 0; i--) {
					if (applier.loader.detail.items.get(i) instanceof JsonMessage) {
						topMessage = (JsonMessage) applier.loader.detail.items.get(i);
						break;
					}

				}
				// drop the leading time header when it duplicates the current one
				if ((!applier.loader.detail.items.isEmpty() && !(applier.loader.detail.items
						.get(applier.loader.detail.items.size() - 1) instanceof JsonMessage))
						|| (topMessage != null && TimeHeaderAdder
										.isWithinTimeGap("" + latestReplyMessage.sendTime,
												"" + topMessage.sendTime))) {
					dbmessages.remove(0);

				}
			}

			// Runs when either list has content; the last merged item is then cast to JsonMessage
			// for the latest-message text.
			if ((dbmessages != null && !dbmessages.isEmpty())
					|| (applier.loader.detail.items != null && !applier.loader.detail.items
							.isEmpty())) {
				applier.loader.detail.items.addAll(dbmessages);
				JsonMessages dbMessages = new JsonMessages();

				for (int i = 0; i < applier.loader.detail.items.size(); i++) {
					if (applier.loader.detail.items.get(i) instanceof JsonMessage) {
						dbMessages.messages.add((JsonMessage) applier.loader.detail.items
								.get(i));
					}
				}

				JsonMessage latestMessage = (JsonMessage) applier.loader.detail.items
						.get(applier.loader.detail.items.size() - 1);
				applier.loader.detail.updateLastMessageText(latestMessage);

				applier.loader.detail.setResultIntent();
				// With flag unset, LastMessageDbUpdater saves the conversation and refreshes the
				// latest-message text after the write.
				if (!applier.loader.flag) {
					new Thread(new LastMessageDbUpdater(this)).start();

				}
				// Multi-select state is reset the same way as in the other merge paths, so the
				// title shows zero selected.
				if (PMDetail.sSelectMode) {
					for (int i = 0; i < applier.loader.detail.items.size(); i++) {
						if (applier.loader.detail.items.get(i) instanceof JsonMessage) {
							((JsonMessage) applier.loader.detail.items.get(i)).selected = false;
						}
					}
					applier.loader.detail.adapter.messageIds.clear();
					applier.loader.detail.adapter.fileIds.clear();
					if (applier.loader.detail.deleteBar.getVisibility() == View.VISIBLE) {
						applier.loader.detail.setDeleteBarGone(applier.loader.detail.deleteBar);
					}
					applier.loader.detail.adapter.selectedCount = 0;
					applier.loader.detail.titleView.setText(LabelUtils.getLabelFromApp(
							R.string.selected_messages).replace("N",
							"" + applier.loader.detail.adapter.selectedCount));
					applier.loader.detail.adapter.bundleCache.clear();
					applier.loader.detail.adapter.bundleExtras.clear();
					applier.loader.detail.confirmButton.setText(LabelUtils.getLabelFromApp(
							R.string.select_all));
				}
				applier.loader.detail.adapter.notifyDataSetChanged();
				applier.loader.detail.messageList.setVisibility(View.VISIBLE);
				// The list is repositioned only when the server returned items. A nonzero
				// readState selects readState - 1 if the adapter has more rows than readState;
				// otherwise the last adapter row is selected.
				if (dbmessages != null && !dbmessages.isEmpty()) {
					if (applier.loader.detail.pm.readState != 0) {
						if (applier.loader.detail.adapter.getCount() > applier.loader.detail.pm.readState) {
							applier.loader.detail.messageList
									.setSelection(applier.loader.detail.pm.readState - 1);

						}
					} else {
						applier.loader.detail.messageList
								.setSelection(applier.loader.detail.adapter.getCount() - 1);
					}
				}

				applier.loader.detail.pm.unreadCount = 0;
				applier.loader.detail.setResultIntent();
				applier.loader.detail.isLoadingNewer = false;
			} else {
				// When both lists are empty, only the adapter is notified.
				applier.loader.detail.adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onErrorHandled() {
		applier.loader.detail.isLoadingNewer = false;
		applier.loader.detail.hideFooterLoading();
	}

	@Override
	protected void handleError(JsonElement result) {
		onErrorHandled();
	}
}
