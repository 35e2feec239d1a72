/*
 * Handles the reply to the history request for older messages. It updates the title, disables
 * further loading on an empty page and hides the top spinner. It then merges the fetched messages
 * into the front of the list: a redundant top header is dropped, local copies of fetched messages
 * are removed, and the fetched list is prepended. Multi-select state is reset and isLoadingMore
 * cleared. On error pageIndex is decremented and the list is shown again.
 */
package com.quanorel.ingage.app.activity.privateMessage;

import android.content.Context;
import android.view.View;

import com.quanorel.ingage.app.R;
import com.quanorel.ingage.app.util.LabelUtils;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;
import com.quanorel.ingage.core.jsonElement.JsonElementTitle;
import com.quanorel.ingage.core.jsonElement.JsonElementTitleHref;

import java.util.ArrayList;

class OlderMessagesCallback extends ResultHandler {
	final PMDetail detail;

	OlderMessagesCallback(PMDetail detail, Context context) {
		super(context);
		this.detail = detail;
	}

	@Override
	protected void onSuccess(JsonElement result) {
		JsonMessages messages = (JsonMessages) result;
		detail.updateConversation(messages.title,null);
		
		// An empty page sets canLoadMore to false, but the merge below still runs with the empty
		// list.
		if (messages.messages.isEmpty()) {
			detail.canLoadMore = false;
		}
		detail.hideLoadingOlder();
		// The parsed messages come from the history request's handler, not from the result object.
		ArrayList<JsonElementTitle> ms = ((JsonMessageHandler) detail.historyReplyRequest.handler)
				.getTitles();
		if (!ms.isEmpty()) {
			JsonElementTitle latest = ms.get(ms.size() - 1);
			// The fetched list goes above the current first item. When that item is a time header
			// (JsonElementTitleHref) whose title is within TimeHeaderAdder's gap of the newest
			// fetched sendTime, the header is removed so one period does not get two headers.
			if (!detail.items.isEmpty()
					&& detail.items.get(0) instanceof JsonElementTitleHref) {
				JsonElementTitle firstItem = detail.items.get(0);

				if (latest instanceof JsonMessage
						&& TimeHeaderAdder.isWithinTimeGap(
								""
										+ ((JsonMessage) latest)
												.sendTime, ""
										+ ((JsonElementTitleHref) firstItem)
												.title)) {
					detail.items.remove(0);

				}
			}

		}

		// A local message matches a fetched one by the same positive compareId or the same
		// messageId. For types 1 and 3, the fetched copy takes the local url. The local copy is
		// removed and i stepped back so the shifted item is checked; the i >= 0 test bounds the
		// loop.
		for (int i = 0; i < detail.items.size() && i >= 0; i++) {
			if (detail.items.get(i) instanceof JsonMessage) {
				JsonElementTitle item = detail.items.get(i);
				for (JsonElementTitle m : ms) {
					if (m instanceof JsonMessage) {
						JsonMessage serverMsg = (JsonMessage) m;
						JsonMessage itemMsg = (JsonMessage) item;
						if ((itemMsg.compareId > 0L && itemMsg
								.compareId == serverMsg.compareId)
								|| itemMsg.messageId == serverMsg
										.messageId) {
						
							if (itemMsg.type == 1 || itemMsg.type == 3) {
								serverMsg.url = itemMsg.url;
							}

							detail.items.remove(itemMsg);
							--i;
							int headerIndex = i;

							// A non-message entry at headerIndex with no message after it is removed
							// too, stepping i back again. Index 0 is never removed here.
							if (detail.items.size() > headerIndex
									&& headerIndex > 0
									&& !(detail.items.get(headerIndex) instanceof JsonMessage)
									&& (detail.items.size() <= headerIndex + 1
											|| !(detail.items.get(headerIndex + 1) instanceof JsonMessage))) {
								detail.items.remove(headerIndex);
								--i;
							}
							// Only the first matching fetched message is used for each local item.
							break;
						}
					}
				}
			}
		}
		// Prepending happens after the matching loop, so the loop compares only items shown before
		// this reply.
		detail.items.addAll(0, ms);
		// In multi-select mode, all selections, the selected id sets, the count and the caches are
		// cleared and a visible delete bar is hidden.
		if (PMDetail.sSelectMode) {
			for (int i = 0; i < detail.items.size(); i++) {
				if (detail.items.get(i) instanceof JsonMessage) {
					((JsonMessage) detail.items.get(i)).selected = false;
				}
			}
			detail.adapter.messageIds.clear();
			detail.adapter.fileIds.clear();
			detail.adapter.selectedCount = 0;
			detail.titleView.setText(LabelUtils.getLabelFromApp(
					R.string.selected_messages).replace("N",
					"" + detail.adapter.selectedCount));
			detail.adapter.bundleCache.clear();
			detail.adapter.bundleExtras.clear();
			if (detail.deleteBar.getVisibility() == View.VISIBLE) {
				detail.setDeleteBarGone(detail.deleteBar);
			}
			detail.confirmButton.setText(LabelUtils.getLabelFromApp(R.string.select_all));
			detail.titleView.setText(LabelUtils.getTemplateString(
					detail, R.string.selected_messages).replace("N",
					"" + detail.adapter.selectedCount));
			detail.confirmButton.setText(LabelUtils
					.getTemplateString(detail, R.string.select_all));
		}
		detail.adapter.notifyDataSetChanged();

		detail.messageList.setVisibility(View.VISIBLE);
		detail.isLoadingMore = false;
	}

	@Override
	protected void onErrorHandled() {
		detail.hideLoadingOlder();
		detail.adapter.notifyDataSetChanged();
		detail.messageList.setVisibility(View.VISIBLE);
		// The page index is stepped back on error, along with clearing isLoadingMore.
		--detail.pageIndex;
		detail.isLoadingMore = false;
	}
}
