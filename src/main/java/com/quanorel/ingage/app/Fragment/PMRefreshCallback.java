/*
 * Callback for a history page request. It appends the returned conversations, records whether more
 * exist in hasPendingLoad and in the per-user "has_history" preference, and sets the footer state.
 * On error it installs RetryClickListener and HistoryScrollListener, so a footer tap or scrolling
 * to the bottom tries again.
 */
package com.quanorel.ingage.app.Fragment;

import android.content.Context;

import com.quanorel.ingage.app.activity.privateMessage.JsonPMs;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

class PMRefreshCallback extends ResultHandler
{
	final MessageFragment listFragment;
	final boolean reloadFromStart;

	PMRefreshCallback(MessageFragment listFragment, Context context,
			boolean reloadFromStart)
	{
		super(context);
		this.listFragment = listFragment;
		this.reloadFromStart = reloadFromStart;
	}

	@Override
	protected void onSuccess(JsonElement resultObject)
	{
		JsonPMs pms = (JsonPMs) resultObject;
		// The server's hasMore is overridden to false when the page is empty, so an empty page
		// always ends the paging.
		listFragment.hasPendingLoad = pms.hasMore;
		listFragment.pmItems.addAll(pms.messages);
		/*
		 * 本次没有返回私信时，认为没有更多历史
		 */
		if (pms.messages.isEmpty())
			listFragment.hasPendingLoad = false;

		listFragment.prefs
				.edit()
				.putBoolean(listFragment.currentUserId + "has_history",
						listFragment.hasPendingLoad).commit();
		listFragment.adapter.notifyDataSetChanged();
		// With reloadFromStart the footer is only updated; otherwise a pending load immediately
		// chains the next page with loadHistory(false), continuing until a page reports no more.
		if (reloadFromStart)
		{
			if (listFragment.hasPendingLoad)
				listFragment.adapter.setState(0);
			else
				listFragment.adapter.setState(2);
		}
		else
		{
			if (listFragment.hasPendingLoad)
			{
				listFragment.adapter.setState(0);
				listFragment.loadHistory(false);
			}
			else
				listFragment.adapter.setState(2);
		}
		listFragment.showEmptyState();
		listFragment.adapter.notifyDataSetChanged();
	}

	@Override
	protected void onErrorHandled()
	{
		// The footer returns to state 0 only if more history was expected, which is the state in
		// which the retry scroll listener will act.
		if (listFragment.hasPendingLoad)
		{
			listFragment.adapter.setState(0);
		}
		listFragment.adapter.setFooterClickListener(new RetryClickListener(this));
		listFragment.listView.setOnListScrollListener(new HistoryScrollListener(this));
		listFragment.showEmptyState();
		listFragment.adapter.notifyDataSetChanged();
	}
}
