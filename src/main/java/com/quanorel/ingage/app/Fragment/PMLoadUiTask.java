package com.quanorel.ingage.app.Fragment;

import com.quanorel.ingage.core.jsonElement.JsonElement;

import java.util.ArrayList;

/**
 * UI-thread half of PMLoadTask. It replaces the fragment's items with the loaded ones, sorts them,
 * updates the footer state and then starts a list request. Footer state 2 is set for any non-empty
 * list. It is raised to 0, with click and scroll listeners that load history, only when
 * preferences record more history for the current user.
 */
class PMLoadUiTask implements Runnable
{
	final PMLoadTask task;
	final ArrayList<JsonElement> items;

	PMLoadUiTask(PMLoadTask task, ArrayList<JsonElement> items)
	{
		this.task = task;
		this.items = items;
	}

	@Override
	public void run()
	{
		task.listFragment.pmItems.clear();
		task.listFragment.pmItems.addAll(items);
		task.listFragment.sortMessages();
		task.listFragment.adapter.notifyDataSetChanged();
		task.listFragment.isLoading = false;
		if (!task.listFragment.pmItems.isEmpty())
			task.listFragment.adapter.setState(2);
		// The per-user key is currentUserId followed by "has_history", the same key the refresh
		// and poll callbacks write.
		if (!task.listFragment.pmItems.isEmpty()
				&& task.listFragment.prefs.getBoolean(task.listFragment.currentUserId + "has_history", false))
		{
			task.listFragment.adapter.setState(0);
			task.listFragment.adapter.setFooterClickListener(new LoadMoreClickListener(this));
			task.listFragment.listView.setOnListScrollListener(new ScrollLoadListener(this));
		}
		// The loading flag is cleared before the refresh flag is raised, and the request below
		// runs only after the local list is already on screen.
		task.listFragment.isRefreshing = true;
		task.listFragment.showSearchBar();
		task.listFragment.requestPmList(false, false);
	}
}
