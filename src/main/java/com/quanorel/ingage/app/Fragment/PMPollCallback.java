/*
 * Merges a conversation list fetched from the server into the message fragment. When the local
 * list is empty, the result is taken as is, and the "has_history" preference and footer state are
 * set from the server's hasMore. Otherwise, local copies of the received conversations are
 * removed, and the new ones are inserted after any entries with drafts. Unread ones are saved on a
 * background thread. Each branch ends by re-sorting and notifying the adapter. A failed request
 * only ends the pull-to-refresh animation.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;
import android.text.TextUtils;

import com.quanorel.ingage.app.activity.privateMessage.JsonPM;
import com.quanorel.ingage.app.activity.privateMessage.JsonPMs;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

class PMPollCallback extends ResultHandler
{
	final MessageFragment listFragment;
	final boolean initialLoad;
	final boolean skipHistoryUpdate;

	PMPollCallback(MessageFragment listFragment, Context context,
			boolean initialLoad, boolean skipHistoryUpdate)
	{
		super(context);
		this.listFragment = listFragment;
		this.initialLoad = initialLoad;
		this.skipHistoryUpdate = skipHistoryUpdate;
	}

	@Override
	protected void onSuccess(JsonElement resultObject)
	{
		listFragment.listView.onRefreshComplete();
		JsonPMs pms = (JsonPMs) resultObject;
		if(listFragment.pmItems.isEmpty())
		{
			listFragment.pmItems.addAll(0, pms.messages);
			listFragment.sortMessages();
			// An empty first response during the initial load triggers one more request, with both
			// flags false.
			if (pms.messages.isEmpty() && initialLoad)
				listFragment.requestPmList(false, false);
			listFragment.adapter.setState(2);
			if (!skipHistoryUpdate)
			{
				// With skipHistoryUpdate set, neither hasPendingLoad nor the stored flag is
				// touched, and the footer stays at state 2.
				listFragment.hasPendingLoad = pms.hasMore;
				listFragment.prefs.edit()
						.putBoolean(listFragment.currentUserId + "has_history", listFragment.hasPendingLoad).commit();
				if (listFragment.hasPendingLoad)
				{
					listFragment.loadHistory(false);
					listFragment.adapter.setState(0);
				}
				else
					listFragment.adapter.setState(2);
			}
		listFragment.showEmptyState();
		listFragment.adapter.notifyDataSetChanged();
		}
		else if (!pms.messages.isEmpty())
		{
			// Example: local [A with draft, B, C] and received [B']. At index 0, A's draft sets
			// insertPoint to 1. At index 1, B matches by id and is removed, and the index steps
			// back so the shifted C is checked next. The loop ends with insertPoint 1, giving [A,
			// B', C] before sorting.
			ArrayList<JsonPM> msgList = pms.messages;
			int currentPoint = 0;
			int insertPoint = 0;
			// 移除本地已有的相同私信，新私信插在带草稿的私信之后
			while (true)
			{
				try {
					if (currentPoint >= listFragment.pmItems.size() || currentPoint<0)
						break;
					for (JsonPM receivedPm : msgList)
					{
						JsonPM localPm = (JsonPM)listFragment.pmItems.get(currentPoint);
						if (!TextUtils.isEmpty(localPm.draftContent))
							insertPoint = currentPoint + 1;
						// A match is an equal id, or an equal compareId when the local compareId
						// is positive.
						if (localPm instanceof JsonPM && 
								(receivedPm.id == localPm.id
								|| (localPm.compareId>0 && receivedPm.compareId==localPm.compareId)))
						{
							// Removing a draft entry that sits before the insertion point moves
							// that point back by one to keep it in range.
							if (!TextUtils.isEmpty(localPm.draftContent))
								insertPoint = insertPoint - 1;
							listFragment.pmItems.remove(currentPoint);
							currentPoint = currentPoint - 1;
							break;
						}
					}
					currentPoint = currentPoint + 1;
				}
				catch (Exception e) {
					break;
				}
			}
			ArrayList<JsonPM> unreadPms = new ArrayList<JsonPM>();
			for (JsonPM pm : msgList)
				if (pm.unreadCount > 0)
					unreadPms.add(pm);
			// Only conversations with unread messages are saved, on a separate thread that runs
			// while the list below is updated.
			new Thread(new PMSaveTask(this, unreadPms)).start();
			listFragment.pmItems.addAll(insertPoint, msgList);
			listFragment.sortMessages();
			listFragment.adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void onErrorHandled()
	{

	}
	@Override
	protected void handleError(JsonElement errorResponse)
	{
		// Ending the refresh animation is all that error handling does here, since onErrorHandled
		// is empty.
		listFragment.listView.onRefreshComplete();
		onErrorHandled();
	}
}
