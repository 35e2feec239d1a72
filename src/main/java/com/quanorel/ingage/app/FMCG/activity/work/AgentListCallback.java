/*
 * Handles the response to a page request for the agent list. It stops the pull-refresh indicator,
 * clears the list first when the request was a refresh, appends the returned page and sets the
 * adapter's paging state.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import android.content.Context;

import com.quanorel.ingage.app.FMCG.JsonElement.JsonTerminals;
import com.quanorel.ingage.core.activity.task.ResultHandler;
import com.quanorel.ingage.core.jsonElement.JsonElement;

/**
 * 请求代办列表的回调
 */
class AgentListCallback extends ResultHandler
{
	final WorkSearchInventory activity;

	final boolean refresh;

	AgentListCallback(WorkSearchInventory activity, Context c,
			boolean refresh)
	{
		super(c);
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	protected void onSuccess(JsonElement result)
	{
		JsonTerminals data = (JsonTerminals) result;
		activity.agentList.onRefreshComplete();
		if (data.isResultOk())
		{
			if (refresh)
			{
				activity.agents.clear();
			}
			activity.agents.addAll(data.terminals);
			activity.agentAdapter.notifyDataSetChanged();
			// State 3 when nothing is listed, 0 after a full page of 20 so the scroll listener may
			// fetch the next page, and 2 for a shorter page such as 7 rows.
			if(activity.agents.isEmpty()){
				activity.agentAdapter.setState(3);
			}
			else if (data.terminals.size() == 20)
			{
				activity.agentAdapter.setState(0);
			} else
			{
				activity.agentAdapter.setState(2);
			}
		}
	}

	@Override
	protected void onErrorHandled()
	{
		
	}
}
