/*
 * Handles a page of the terminal list. It stops the pull-refresh indicator, clears the list on a
 * refresh, appends the page and sets the adapter's paging state.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.content.Context;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 请求终端列表的回调
 */
class TerminalListCallback extends ResultHandler
{
	final WorkSearchInventory activity;

	final boolean refresh;

	TerminalListCallback(WorkSearchInventory activity, Context c,
			boolean refresh)
	{
		super(c);
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	protected void onSuccess(JsonElement result)
	{
		activity.terminalList.onRefreshComplete();
		JsonTerminals data = (JsonTerminals) result;
		if (data.isResultOk())
		{
			if (refresh)
			{
				activity.terminals.clear();
			}
			activity.terminals.addAll(data.terminals);
			activity.terminalAdapter.notifyDataSetChanged();
			// State 3 when the list is empty, 0 after a full page of 20 so the scroll listener may
			// load more, and 2 for a shorter last page such as 12 rows.
			if(activity.terminals.isEmpty()){
				activity. terminalAdapter.setState(3);
			}
			else if (data.terminals.size() == 20)
			{
				activity.terminalAdapter.setState(0);
			} else
			{
				activity.terminalAdapter.setState(2);
			}
		}
	}

	@Override
	protected void onErrorHandled()
	{

	}
}
