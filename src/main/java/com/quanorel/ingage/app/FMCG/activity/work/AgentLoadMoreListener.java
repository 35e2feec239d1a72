/*
 * Pull-to-refresh handler for the agent list; it reloads from page 1, and the callback then
 * replaces the list instead of appending to it.
 */
package com.quanorel.ingage.app.FMCG.activity.work;

import com.quanorel.ingage.core.widget.ManualListView;

/**
 * 刷新代办列表时，重新读取第一页
 */
class AgentLoadMoreListener implements ManualListView.OnRefreshListener
{
	final WorkSearchInventory activity;

	AgentLoadMoreListener(WorkSearchInventory activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh()
	{
		activity.loadAgents(true);
	}
}
